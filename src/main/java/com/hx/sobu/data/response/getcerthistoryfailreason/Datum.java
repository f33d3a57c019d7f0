/*
 * Holds one entry of a certification failure history: the failure cause and the audit time, both
 * strings taken as sent without any date parsing.
 */
package com.hx.sobu.data.response.getcerthistoryfailreason;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    @SerializedName("audit_time")
    @Expose
    private String auditTime;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

}
