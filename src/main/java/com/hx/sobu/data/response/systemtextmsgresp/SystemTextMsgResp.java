/*
 * Holds a system text message and does not extend BaseResponse. It has title, content and url
 * strings, an is_rich flag, and three lists (CommendUser, Datum and ShowDatum items), each of
 * which Gson builds from its own key.
 */
package com.hx.sobu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemTextMsgResp {

    @SerializedName("commend_user")
    @Expose
    private List<CommendUser> commendUser;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    /**
     * isRich is an int, not a boolean, and reads 0 when "is_rich" is absent.
     */
    @SerializedName("is_rich")
    @Expose
    private int isRich;

    @SerializedName("msg_content")
    @Expose
    private String msgContent;

    @SerializedName("msg_title")
    @Expose
    private String msgTitle;

    @SerializedName("msg_url")
    @Expose
    private String msgUrl;

    /**
     * result is a plain String here, whereas the classes in this document that extend BaseResponse
     * read "result" into a Result object.
     */
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("show_data")
    @Expose
    private List<ShowDatum> showData;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The list getters return the stored lists themselves, and each list is null when its key is
     * absent from the JSON.
     */
    public List<CommendUser> getCommendUser() {
        return commendUser;
    }

    public String getContent() {
        return content;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsRich() {
        return isRich;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getResult() {
        return result;
    }

    public List<ShowDatum> getShowData() {
        return showData;
    }

    public String getTitle() {
        return title;
    }
}
