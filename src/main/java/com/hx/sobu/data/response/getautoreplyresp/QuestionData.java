/*
 * Gson model for one auto-reply entry that pairs a question with its answer, id, status code and a
 * reason text. Every field is read-only after Gson fills it.
 */
package com.hx.sobu.data.response.getautoreplyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionData {

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * questionId and status are ints, so an absent key reads as 0 rather than null.
     */
    @SerializedName("question_id")
    @Expose
    private int questionId;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("status")
    @Expose
    private int status;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }
}
