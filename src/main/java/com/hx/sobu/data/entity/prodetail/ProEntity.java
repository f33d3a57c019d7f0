/*
 * An empty class with no fields or methods, so it holds no values.
 */
package com.hx.sobu.data.entity.prodetail;

public class ProEntity {
}
