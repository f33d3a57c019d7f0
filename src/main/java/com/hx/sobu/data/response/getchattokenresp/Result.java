/*
 * Carries the two tokens from a chat-token response; unlike most responses here, the JSON keys
 * imToken and chatToken are camelCase and match the field names exactly.
 */
package com.hx.sobu.data.response.getchattokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("imToken")
    @Expose
    private String imToken;
    @SerializedName("chatToken")
    @Expose
    private String chatToken;

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

}
