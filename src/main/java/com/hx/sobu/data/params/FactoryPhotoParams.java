/*
 * BaseParams request carrying a single work image id passed to its constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class FactoryPhotoParams extends BaseParams{
    public FactoryPhotoParams(Context context, int work_img_id) {
        super(context);
        this.work_img_id = work_img_id;
    }

    private static final long serialVersionUID = 7288976123584314566L;

    public int work_img_id;//0表示允许浏览实拍图
}
