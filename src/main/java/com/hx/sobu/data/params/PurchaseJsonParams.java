/*
 * Public-field holder: a string id, a name and an integer parent_id, with no behaviour.
 */
package com.hx.sobu.data.params;

public class PurchaseJsonParams {

    public String id;

    public String name;

    public int parent_id;
}
