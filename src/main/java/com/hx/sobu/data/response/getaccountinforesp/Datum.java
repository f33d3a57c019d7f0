/*
 * Declares no fields, so each parsed element keeps no data.
 */
package com.hx.sobu.data.response.getaccountinforesp;

public class Datum {
}
