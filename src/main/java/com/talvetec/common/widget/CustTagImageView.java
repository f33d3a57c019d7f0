package com.talvetec.common.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView that remembers its index among the images of a page.
 */
public class CustTagImageView extends ImageView {
    private int tagIndex;

    public CustTagImageView(Context context) {
        super(context);
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    public int getTagIndex() {
        return tagIndex;
    }
}
