// Stand-in for the Tencent IM SDK (com.tencent.TIM*): one image of an image element; with no server its url is the local file.
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final String url;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String url, long width, long height) {
        this.type = type;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    /** The same for two images of the same file: its path. */
    public String getUuid() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
