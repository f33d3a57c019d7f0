package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class InviteContactParams extends BaseRequest {
    public String name;
    public String phone;
    public int type;

    /**
     * The contact to invite, and where the invitation comes from (the caller's relation type).
     */
    public InviteContactParams(String name, String phone, int type) {
        this.name = name;
        this.phone = phone;
        this.type = type;
    }
}
