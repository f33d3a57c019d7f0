/*
 * Gson model for a response's guess block: a status code and a GuessInfo list, read through plain
 * accessors.
 */
package com.hx.sobu.data.response.updatefrontlabelresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Guess {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Stays null when guessInfo is absent, so callers must check before iterating.
     */
    @SerializedName("guessInfo")
    @Expose
    private List<GuessInfo> guessInfo = null;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GuessInfo> getGuessInfo() {
        return guessInfo;
    }

    public void setGuessInfo(List<GuessInfo> guessInfo) {
        this.guessInfo = guessInfo;
    }

}
