/*
 * Collects a quote on purchase request bid: price, units, cut price, label type, source, images
 * and product ids. Only bid is set by the constructor; the rest stay null or 0 until the caller
 * fills them, and an image list object and an image string field both exist.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class QuoteParams extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -1075034567119189925L;
    public int bid;// 采购需求id
    public int type;
    public String price;// 报价
    public String oss_img_list;// 报价图片
    public ArrayList<UploadImageEntity> imagelist;
    public int label_type;//标签 0：生产 ，1,加工  ,2定制  3 现货
    public int offer_source; //报价来源0：app报价  1，网页报价 (webh5)
    public String cut_units;
    public String units;
    public int offer_id;
    public String offer_content;
    public String cut_price;
    public String pro_ids;

    public QuoteParams(Context context, int bid) {
        super(context);
        this.bid = bid;
    }
}
