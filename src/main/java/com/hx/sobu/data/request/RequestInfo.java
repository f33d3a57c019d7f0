/*
 * Plain mutable holder for a set of request fields, with a getter and setter for each and no
 * checks or other logic.
 */
package com.hx.sobu.data.request;

public class RequestInfo {

    /**
     * No constructor is declared, so a new instance has kind, count and state at 0 and every
     * string field at null until a setter runs.
     */
    private int kind;
    private String summary;
    private String title;
    private String url;
    private String token;
    private String name;
    private int count;
    private int state;
    private String label;
    private String extra;

    /**
     * Each getter returns exactly what the last setter stored, so null or empty values pass
     * through unchanged.
     */
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
