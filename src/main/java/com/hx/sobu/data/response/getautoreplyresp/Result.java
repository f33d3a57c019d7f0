/*
 * Maps an auto-reply response: the shop's reply text, its reply status and false-reason text, and
 * the list of questions; the fields keep the snake_case JSON names while the accessors use
 * camelCase.
 */
package com.hx.sobu.data.response.getautoreplyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("shop_reply")
    @Expose
    private String shop_reply;
    /**
     * reply_status is a plain int, so a missing key reads as 0 and cannot be told apart from an
     * explicit 0 sent by the server.
     */
    @SerializedName("reply_status")
    @Expose
    private int reply_status;
    @SerializedName("reply_false_reason")
    @Expose
    private String reply_false_reason;
    /**
     * question_list has no default, so getQuestionList returns null when the key is absent.
     */
    @SerializedName("question_list")
    @Expose
    private List<QuestionData> question_list;

    public String getShopReply() {
        return shop_reply;
    }

    public void setShopReply(String shop_reply) {
        this.shop_reply = shop_reply;
    }

    public int getReplyStatus() {
        return reply_status;
    }

    public void setReplyStatus(int reply_status) {
        this.reply_status = reply_status;
    }

    public String getReplyFalseReason() {
        return reply_false_reason;
    }

    public void setReplyFalseReason(String reply_false_reason) {
        this.reply_false_reason = reply_false_reason;
    }

    public List<QuestionData> getQuestionList() {
        return question_list;
    }

    public void setQuestionList(List<QuestionData> question_list) {
        this.question_list = question_list;
    }
}
