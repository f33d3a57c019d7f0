/*
 * One assistant message parsed by Gson. It does not extend BaseResponse, so it binds only its own
 * keys: text fields, an int type, and three lists whose elements are built as RecommendShop, Datum
 * and ShowData, each list null when its key is missing.
 */
package com.hx.sobu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.publishpurchaseresp.RecommendShop;

import java.util.List;

public class FabricAssistantMsgResp {

    /**
     * commend_user elements reuse RecommendShop from the publish-purchase reply package rather
     * than a type of this package.
     */
    @SerializedName("commend_user")
    @Expose
    private List<RecommendShop> commendUser;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("msg_title")
    @Expose
    private String msgTitle;

    /**
     * result is a plain string here, not a nested object as in the BaseResponse subclasses.
     */
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("show_data")
    @Expose
    private List<ShowData> showData;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    public List<RecommendShop> getCommendUser() {
        return commendUser;
    }

    public String getContent() {
        return content;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getResult() {
        return result;
    }

    public List<ShowData> getShowData() {
        return showData;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
