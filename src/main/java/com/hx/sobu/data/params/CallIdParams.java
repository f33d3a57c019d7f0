/*
 * Call parameters extended with a callId string, while user id and phone are set by CallParams.
 */
package com.hx.sobu.data.params;

public class CallIdParams extends CallParams {
    public String callId;

    public CallIdParams(int user_id, String phone, String callId) {
        super(user_id, phone);
        this.callId = callId;
    }
}
