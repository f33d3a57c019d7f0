/*
 * A class with no fields, so Gson ignores every JSON key when filling it.
 */
package com.hx.sobu.data.response.fundinglistresp;

public class Data {
}
