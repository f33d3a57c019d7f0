/*
 * Public-field holder pairing an integer id with a name; unlike PurchaseJsonParams, id here is an
 * int.
 */
package com.hx.sobu.data.params;

public class PurchaseStyleJsonParams {

    public int id;

    public String name;
}
