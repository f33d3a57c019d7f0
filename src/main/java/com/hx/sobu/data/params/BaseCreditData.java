/*
 * Empty class with no fields or methods of its own.
 */
package com.hx.sobu.data.params;

public class BaseCreditData {
}
