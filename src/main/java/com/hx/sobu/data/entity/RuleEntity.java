/*
 * Holds the result of a rule lookup: either a status code with an empty cause, or a list of
 * strings.
 */
package com.hx.sobu.data.entity;

import java.util.List;

public class RuleEntity {

    public List <String> getList() {
        return list;
    }

    private List<String>list;

    public int getStatus() {
        return status;
    }

    private int status;
    private String cause;

    public RuleEntity(int status)
    {
        this.status=status;
        cause="";
    }

    /**
     * Only the list is set here, so status stays 0 and cause stays null rather than empty.
     */
    public RuleEntity(List <String>list)
    {
        this.list=list;
    }
    public String getCause() {
        return cause;
    }
}
