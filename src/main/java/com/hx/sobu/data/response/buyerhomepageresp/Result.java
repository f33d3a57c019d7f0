/*
 * Top-level result of a homepage response, which Gson fills with a header string, a DataStatistics
 * object and two lists, one of WaitHandleAffair and one of HomePageAds. Callers read all four
 * through the getters.
 */
package com.hx.sobu.data.response.buyerhomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("home_page_show_words")//头部的那一行字
    @Expose
    private String homePageShowWords;
    /**
     * This is null when the key is absent, so callers must check it before reading any counts.
     */
    @SerializedName("data_statistics")//数据统计
    @Expose
    private DataStatistics dataStatistics;
    /**
     * Both lists start empty, so a response that leaves out either key yields an empty list rather
     * than null. The getters return the stored lists themselves, so changes a caller makes to them
     * also change this object.
     */
    @SerializedName("wait_handle_affair")//底部的待处理数据,可能没有
    @Expose
    private List<WaitHandleAffair> waitHandleAffairs = new ArrayList<>();
    @SerializedName("home_page_ads")//底部的轮播图片数据
    @Expose
    private List<HomePageAds> homePageAds = new ArrayList<>();

    public String getHomePageShowWords() {
        return homePageShowWords;
    }

    public void setHomePageShowWords(String homePageShowWords) {
        this.homePageShowWords = homePageShowWords;
    }

    public DataStatistics getDataStatistics() {
        return dataStatistics;
    }

    public void setDataStatistics(DataStatistics dataStatistics) {
        this.dataStatistics = dataStatistics;
    }

    public List<WaitHandleAffair> getWaitHandleAffairs() {
        return waitHandleAffairs;
    }

    public void setWaitHandleAffairs(List<WaitHandleAffair> waitHandleAffairs) {
        this.waitHandleAffairs = waitHandleAffairs;
    }

    public List<HomePageAds> getHomePageAds() {
        return homePageAds;
    }

    public void setHomePageAds(List<HomePageAds> homePageAds) {
        this.homePageAds = homePageAds;
    }

}
