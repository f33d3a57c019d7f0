/*
 * Request parameters for an offer_id with type and content strings.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AdoptFeedbackParams extends BaseRequest {

    /**
     * Sets type and content to empty strings, so neither is null when only offer_id is known.
     */
    public AdoptFeedbackParams(Context context, int offer_id) {
        super(context);
        this.offer_id = offer_id;
        type ="";
        content="";
    }

    public AdoptFeedbackParams(Context context, int offer_id,String type,String content) {
        super(context);
        this.offer_id = offer_id;
        this.type = type;
        this.content = content;
    }
    
    public int offer_id;
    
    public String type;
    
    public String content;
    
    

}
