/*
 * Holds one selectable rule entry with its id, name and selection flag. Only the flag has a
 * setter, and all fields default to 0 or empty.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

public class RuleListEntity implements Serializable {
    private int ru_id=0;
    private int isSelcted=0;
    private String rule_name="";


    public int getIsSelcted() {
        return isSelcted;
    }

    public int getRu_id() {
        return ru_id;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setIsSelcted(int isSelcted) {
        this.isSelcted = isSelcted;
    }
}
