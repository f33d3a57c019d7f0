package com.hx.sobu.data.response.productdetailresp;

/**
 * Model type with no fields, so Gson mapping an object into it keeps none of its keys.
 */
public class OtherShopRecProduct {
}
