/*
 * Upload parameters whose type is set at construction, with file left null for the caller to
 * assign.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class ChatUploadParams extends BaseParams {


    public int type;        //type=1表示上传多张图片；type=2表示上传一个音频文件
    public String file;

    public ChatUploadParams(Context context, int type) {
        super(context);
        this.type = type;
    }

    private static final long serialVersionUID = 3824100509391129601L;

}
