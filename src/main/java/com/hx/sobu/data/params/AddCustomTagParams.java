/*
 * Request parameters holding one content string, built without a Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class AddCustomTagParams extends BaseRequest {

    public String content;
    
    public AddCustomTagParams() {
        super();
    }

}
