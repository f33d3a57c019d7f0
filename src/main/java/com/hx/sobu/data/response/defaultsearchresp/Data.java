/*
 * Maps a JSON object whose members are keyed by the strings 1, 2 and 3 onto three separately typed
 * section fields, so Gson parses each key into its own class.
 */
package com.hx.sobu.data.response.defaultsearchresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * If any of the three keys is missing from the response, its field is left null.
     */
    @Expose
    @SerializedName("1")
    private SectionOne sectionOne;
    @Expose
    @SerializedName("2")
    private SectionTwo sectionTwo;
    @Expose
    @SerializedName("3")
    private SectionThree sectionThree;

    public SectionOne getSectionOne() {
        return sectionOne;
    }

    public void setSectionOne(SectionOne sectionOne) {
        this.sectionOne = sectionOne;
    }

    public SectionTwo getSectionTwo() {
        return sectionTwo;
    }

    public void setSectionTwo(SectionTwo sectionTwo) {
        this.sectionTwo = sectionTwo;
    }

    public SectionThree getSectionThree() {
        return sectionThree;
    }

    public void setSectionThree(SectionThree sectionThree) {
        this.sectionThree = sectionThree;
    }
}
