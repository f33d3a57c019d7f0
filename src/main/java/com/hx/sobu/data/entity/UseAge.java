/*
 * Public-field pair of a use id and its name.
 */
package com.hx.sobu.data.entity;

public class UseAge {

    public int uses_id;

    public String uses_name;
}
