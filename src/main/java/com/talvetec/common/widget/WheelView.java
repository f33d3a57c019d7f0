package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of a picker (province, city): a TosGallery whose selected row sits in the middle.
 */
public class WheelView extends TosGallery {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
