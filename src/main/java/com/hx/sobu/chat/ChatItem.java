package com.hx.sobu.chat;

/**
 * One cell of the emoji panel: status holds the drawable resource id, title the emoji code
 * (e.g. "/:001") and content the drawable name. A cell with an empty title is blank.
 */
public class ChatItem {

    private int status;
    private String title;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
