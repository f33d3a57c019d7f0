/*
 * Parameters on BaseParams for changing a product's quantity and pickup method; all three values
 * are set in the constructor, and num and cover have getters.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class ChangeNumParams extends BaseParams {

    private static final long serialVersionUID = 161661816948970796L;

    public int pid;    //商品id
    public String num;    //商品数量
    public int cover;    //	领取方式

    public ChangeNumParams(Context context, int pid, String num, int cover) {
        super(context);
        this.pid = pid;
        this.num = num;
        this.cover = cover;
    }

    /**
     * Returns the quantity exactly as given, as a String with no numeric check here.
     */
    public String getNum() {
        return num;
    }

    public int getCover() {
        return cover;
    }
}
