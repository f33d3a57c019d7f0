/*
 * Request parameters for images tied to a pid, with an image list string and two cover fields.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddPhotoParams extends BaseRequest {
    private static final long serialVersionUID = 2938032296325156685L;
    
    public String oss_img_list;
    
    public int pid;
    
    public String cover;
    
    public String cover_img;
    

    public AddPhotoParams(Context context, int pid ) {
        super(context);
        this.pid = pid;
        // cover_img starts as an empty string instead of null. oss_img_list and cover stay null
        // until set.
        this.cover_img = "";
    }


}
