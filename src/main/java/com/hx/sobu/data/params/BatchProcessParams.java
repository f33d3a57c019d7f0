/*
 * Request parameters for a pro_ids string, a type and a c_id, built by the implicit no-argument
 * constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class BatchProcessParams extends BaseRequest {

    public String pro_ids;
    
    public int type;
    
    public int c_id;

}
