/*
 * Child account details in a verify-start-order reply: child_id, name and phone. The field
 * child_id keeps the JSON spelling, hence the getter getChild_id.
 */
package com.hx.sobu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildInfo {

    @SerializedName("child_id")
    @Expose
    private int child_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    public int getChild_id() {
        return child_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
