/*
 * BaseParams subclass carrying two image list strings, both null until callers assign them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class AddPlantImgParams extends BaseParams {
    public AddPlantImgParams(Context context) {
        super(context);
    }

    public String oss_img_first_list;

    public String oss_img_second_list;
}
