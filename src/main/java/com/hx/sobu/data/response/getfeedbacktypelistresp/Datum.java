/*
 * One feedback type entry read from JSON (id, title and prompt), plus a selection flag that the
 * client sets on the object itself.
 */
package com.hx.sobu.data.response.getfeedbacktypelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("feedback_type_id")
    @Expose
    private int feedbackTypeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("prompt")
    @Expose
    private String prompt;

    /**
     * Has no Gson annotations and starts false for every parsed entry. It changes only through
     * setmSelest, so the selection state lives on this object.
     */
    private boolean mSelest = false;

    public boolean ismSelest() {
        return mSelest;
    }

    public void setmSelest(boolean mSelest) {
        this.mSelest = mSelest;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedbackTypeId(int feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
