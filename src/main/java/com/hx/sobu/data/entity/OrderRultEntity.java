/*
 * Read-only pair of a rule id and its text, both strings that default to "".
 */
package com.hx.sobu.data.entity;

public class OrderRultEntity {
    private String ru_id = "";
    private String ru_content = "";

    public String getId() {
        return ru_id;
    }

    public String getContent() {
        return ru_content;
    }
}
