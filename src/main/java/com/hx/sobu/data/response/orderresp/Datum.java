/*
 * Model type with no fields, so Gson mapping an object into it keeps none of its keys.
 */
package com.hx.sobu.data.response.orderresp;

public class Datum {
}
