/*
 * Empty type: Gson builds it from a JSON object, keeping no keys.
 */
package com.hx.sobu.data.response.applyrecordresp;

public class Detail {}
