/*
 * Empty type; parsing JSON into it keeps no values.
 */
package com.hx.sobu.data.response.getuiresp;

public class Grinfo {
}
