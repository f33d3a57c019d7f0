/*
 * Holds the chat id Gson reads from c_id; the setter lets code build or change the value locally.
 */
package com.hx.sobu.data.response.newmodgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 编辑聊天添加对象id实体类
 */
public class Result {
    @Expose
    @SerializedName("c_id")
    private int cId;//聊天id

    public int getCId() {
        return cId;
    }
    public void setCId(int id) {
        this.cId = id;
    }
}
