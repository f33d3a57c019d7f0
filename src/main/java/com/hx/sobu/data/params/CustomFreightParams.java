/*
 * Request holding a freight status code and caption, both supplied by the sole constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class CustomFreightParams extends BaseRequest{
    public CustomFreightParams(int status, String caption) {
        this.status = status;
        this.caption = caption;
    }

    public int status;
    public String caption;
}
