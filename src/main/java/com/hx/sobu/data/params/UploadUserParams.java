/*
 * Wraps a contacts string given at construction.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class UploadUserParams extends BaseRequest {
    public String contacts;

    public UploadUserParams(String contacts) {
        this.contacts = contacts;
    }
}
