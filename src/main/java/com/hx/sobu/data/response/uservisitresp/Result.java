/*
 * Gson model for a user-visit result: a Datum list, totals, a visibility flag and two texts tied
 * by name to the not-visible case. Gson fills each field by its @SerializedName key, and the
 * accessors store and return values without checks.
 */
package com.hx.sobu.data.response.uservisitresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts empty, so an absent data key yields an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * total and all_clicks are kept as strings while today_clicks is an int, so callers must parse
     * the first two before any arithmetic with the third.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("all_clicks")
    @Expose
    private String allClicks;
    @SerializedName("today_clicks")
    @Expose
    private int todayClicks;
    /**
     * Read as an int that defaults to 0 when absent. The getter and setter keep the underscored
     * name.
     */
    @SerializedName("is_can_see")
    @Expose
    private int is_can_see;
    @SerializedName("not_can_see_error_msg")
    @Expose
    private String notCanSeeErrorMsg;
    @SerializedName("not_can_see_goto_link")
    @Expose
    private String notCanSeeGotoLink;

    public int getIs_can_see() {
        return is_can_see;
    }

    public void setIs_can_see(int is_can_see) {
        this.is_can_see = is_can_see;
    }

    public String getNotCanSeeErrorMsg() {
        return notCanSeeErrorMsg;
    }

    public void setNotCanSeeErrorMsg(String notCanSeeErrorMsg) {
        this.notCanSeeErrorMsg = notCanSeeErrorMsg;
    }

    public String getNotCanSeeGotoLink() {
        return notCanSeeGotoLink;
    }

    public void setNotCanSeeGotoLink(String notCanSeeGotoLink) {
        this.notCanSeeGotoLink = notCanSeeGotoLink;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAllClicks() {
        return allClicks;
    }

    public void setAllClicks(String allClicks) {
        this.allClicks = allClicks;
    }

    public int getTodayClicks() {
        return todayClicks;
    }

    public void setTodayClicks(int todayClicks) {
        this.todayClicks = todayClicks;
    }
}
