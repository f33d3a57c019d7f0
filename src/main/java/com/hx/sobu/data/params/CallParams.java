/*
 * Request parameters pairing a user id with a phone number, built without a Context; CallIdParams
 * extends it.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class CallParams extends BaseRequest {

    public int user_id;
    public String phone;

    public CallParams(int user_id, String phone) {
        this.user_id = user_id;
        this.phone = phone;
    }

}
