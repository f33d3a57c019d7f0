/*
 * Declares no fields, so Gson reads none of the JSON keys when it builds an instance.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

public class HotBuy {
}
