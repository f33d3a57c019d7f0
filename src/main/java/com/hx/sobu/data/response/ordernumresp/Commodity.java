/*
 * Serializable type with no fields, so an object mapped into it carries no data.
 */
package com.hx.sobu.data.response.ordernumresp;

import java.io.Serializable;

public class Commodity implements Serializable {
}
