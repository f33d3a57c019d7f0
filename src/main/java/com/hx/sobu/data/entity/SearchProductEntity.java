/*
 * Carries a search keyword with an integer type; neither field has a setter here.
 */
package com.hx.sobu.data.entity;

public class SearchProductEntity extends BaseEntity {
    private int type;
    private String keyword;

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }
}
