/*
 * Request parameters pairing an id with a products string; the constructor leaves both at their
 * defaults.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddProductMeParams extends BaseRequest {

    public AddProductMeParams(Context context) {
        super(context);
       
    }
    
    public int id;
    
    public String products;

}
