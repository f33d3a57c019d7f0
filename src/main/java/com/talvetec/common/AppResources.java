/*
 * Maps the app's generated resource ids onto constants grouped by resource kind. Each value is
 * copied from R when the nested class is first used; nothing is computed.
 */
package com.talvetec.common;

import com.hx.sobu.R;

/**
 * The resources the shared widgets and helpers of com.talvetec.common use, under the names they
 * use for them.
 */
public class AppResources {

    public static class Layout {
        public static final int loading_footer = R.layout.loading_footer;
        public static final int loading_footer_compact = R.layout.loading_footer_compact;
    }

    public static class Id {
        public static final int loading_stub = R.id.loading_stub;
        public static final int end_stub = R.id.end_stub;
        public static final int network_error_stub = R.id.network_error_stub;
        public static final int loading_progress = R.id.loading_progress;
        public static final int loading_text = R.id.loading_text;
    }

    public static class Styleable {
        /**
         * marqueeView is the attribute array to pass to obtainStyledAttributes; the ints after it
         * are indexes into the TypedArray that call returns, not attribute ids.
         */
        public static final int[] marqueeView = R.styleable.MarqueeView;
        public static final int marqueeViewInterval = R.styleable.MarqueeView_marqueeInterval;
        public static final int marqueeViewAnimDuration = R.styleable.MarqueeView_marqueeAnimDuration;
        public static final int marqueeViewAnimType = R.styleable.MarqueeView_marqueeAnimType;
        public static final int marqueeViewTextSize = R.styleable.MarqueeView_marqueeTextSize;
        public static final int marqueeViewTextColor = R.styleable.MarqueeView_marqueeTextColor;
        public static final int marqueeViewGravity = R.styleable.MarqueeView_marqueeGravity;
    }

    public static class AnimationRes {
        public static final int marqueeHorizontalIn = R.anim.marquee_horizontal_in;
        public static final int marqueeHorizontalOut = R.anim.marquee_horizontal_out;
        public static final int marqueeVerticalIn = R.anim.marquee_vertical_in;
        public static final int marqueeVerticalOut = R.anim.marquee_vertical_out;
    }

    public static class ColorIds {
        public static final int highlightDefault = R.color.highlight_default;
        public static final int highlightSelected = R.color.highlight_selected;
    }

    public static class Drawable {
        /**
         * Both share drawables point at the same launcher icon, so changing one image here does
         * not change the other.
         */
        public static final int appShareIcon = R.drawable.ic_launcher_release;
        public static final int shareThumbFallback = R.drawable.ic_launcher_release;
    }

    public static class Attr {
        /**
         * An attribute id, not a size; resolve it through the theme, for example with a
         * TypedValue, to get pixels.
         */
        public static final int actionBarSize = R.attr.actionBarSize;
    }

    public static class Dimen {
        /**
         * A dimension resource id; getDimensionPixelSize turns it into pixels.
         */
        public static final int default_dimension = R.dimen.default_dimension;
    }
}
