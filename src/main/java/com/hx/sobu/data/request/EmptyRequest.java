/*
 * A type with no fields or methods; its instances carry no data.
 */
package com.hx.sobu.data.request;

public class EmptyRequest {
}
