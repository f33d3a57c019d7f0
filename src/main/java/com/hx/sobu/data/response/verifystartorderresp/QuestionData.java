/*
 * One question with its answer and question_id, all read from JSON. There are no setters, so a
 * parsed instance is read-only to callers; absent keys give null strings or 0.
 */
package com.hx.sobu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionData {

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }
}
