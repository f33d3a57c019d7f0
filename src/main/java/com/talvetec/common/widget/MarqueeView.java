/*
 * A ViewFlipper that cycles through lines of text, taking flip interval, animation type and
 * duration, text size, colour and alignment from XML styled attributes when it is built. Text
 * comes in two ways. showTextWhenLaidOut takes one string, waits for layout, and splits it into
 * lines that fit the measured width. setTextsAndRefresh and setTextLists take ready-made lists.
 * refreshViews turns the texts list into one horizontal row per entry. Each row holds a text view
 * and, when secondTexts is non-empty, a second text view for the same index. Rows are tagged with
 * their index, which getCurrentPosition and the click listener report back, and flipping starts by
 * itself once there are at least two rows.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvetec.common.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义跑马灯控件
 */
public class MarqueeView extends ViewFlipper {

    /**
     * 滚动出现方式
     **/
    private static final int ANIM_HORIZONTAL = 0;
    /**
     * Only the horizontal and vertical types load animations in initAttributes; these other two
     * values leave in and out animations unset, so rows switch without animating.
     */
    private static final int ANIM_VERTICAL_ALT = 1;
    private static final int ANIM_RESERVED = 2;
    private static final int ANIM_VERTICAL = 3;

    /**
     * 文字浮动方式
     **/
    private static final int ALIGN_START = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_END = 2;

    /**
     * 滚动间隔时间
     **/
    private int flipInterval = 2000;
    /**
     * 出入动画时间
     **/
    private int animDuration = 500;

    /**
     * 文字字号
     **/
    private int textSize = 14;
    /**
     * 文字颜色
     **/
    private int textColor = Color.WHITE;

    /**
     * 文字
     **/
    private List<String> texts;
    /**
     * Parallel to texts: when non-empty, entry i is shown beside texts entry i, so it needs at
     * least as many entries as texts.
     */
    private List<String> secondTexts;

    /**
     * 动画方式
     **/
    private int animType = ANIM_VERTICAL;
    /**
     * 开始的位置，居左、居中、居右
     **/
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * 是否设置了自定义的动画时间
     **/
    private boolean customDuration = false;
    /**
     * 是否是设置数据后刷新的控件
     **/
    private boolean ellipsize = false;

    /**
     * 点击事件监听器
     **/
    private OnItemClickListener itemClickListener;
    /**
     * Stored by initAttributes and used to build every child view and to read display metrics in
     * the unit conversions.
     */
    private Context context;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        // Both lists start empty so that splitAndAddText can append and refreshViews can read them
        // before any setter runs.
        if (texts == null) {
            texts = new ArrayList<>();
        }
        if (secondTexts == null) {
            secondTexts = new ArrayList<>();
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.marqueeView,
                defStyleAttr, 0);

        // Values missing from XML keep the field defaults: 2000 ms between flips and 500 ms per
        // animation.
        flipInterval = a.getInteger(AppResources.Styleable.marqueeViewInterval, flipInterval);

        // Records whether XML gave a duration, so the duration stored in the animation resources
        // is only overridden when one is set.
        customDuration = a.hasValue(AppResources.Styleable.marqueeViewAnimDuration);
        animDuration = a.getInteger(AppResources.Styleable.marqueeViewAnimDuration, animDuration);

        animType = a.getInteger(AppResources.Styleable.marqueeViewAnimType, ANIM_VERTICAL);

        if (a.hasValue(AppResources.Styleable.marqueeViewTextSize)) {
            //获取到大小并转化为sp
            textSize = (int) a.getDimension(AppResources.Styleable.marqueeViewTextSize, textSize);
            // getDimension returned pixels; spToPx divides by scaledDensity and rounds, so
            // textSize ends up in sp, the default unit of setTextSize. Example: 42 px at a scaled
            // density of 3 gives 14.
            textSize = spToPx(textSize);
        }
        textColor = a.getColor(AppResources.Styleable.marqueeViewTextColor, textColor);

        // Any other value leaves gravity at its initial left, vertically centred setting.
        switch (a.getInt(AppResources.Styleable.marqueeViewGravity, ALIGN_START)) {
            case ALIGN_START:
                // 左侧居中
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case ALIGN_CENTER:
                // 居中
                gravity = Gravity.CENTER;
                break;
            case ALIGN_END:
                // 右侧居中
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        a.recycle();

        setFlipInterval(flipInterval);

        Animation in;
        Animation out;
        // ANIM_VERTICAL is also the type used when XML gives none.
        switch (animType) {
            case ANIM_HORIZONTAL:
                // 水平出入
                in = AnimationUtils.loadAnimation(context, AppResources.AnimationRes.marqueeHorizontalIn);
                if (customDuration) {
                    in.setDuration(animDuration);
                }
                setInAnimation(in);

                out = AnimationUtils
                        .loadAnimation(context, AppResources.AnimationRes.marqueeHorizontalOut);
                if (customDuration) {
                    out.setDuration(animDuration);
                }
                setOutAnimation(out);
                break;
            case ANIM_VERTICAL:
                // 向上出入
                in = AnimationUtils.loadAnimation(context, AppResources.AnimationRes.marqueeVerticalIn);
                if (customDuration) {
                    in.setDuration(animDuration);
                }
                setInAnimation(in);

                out = AnimationUtils
                        .loadAnimation(context, AppResources.AnimationRes.marqueeVerticalOut);
                if (customDuration) {
                    out.setDuration(animDuration);
                }
                setOutAnimation(out);
                break;
        }
    }

    /**
     * 控件宽度布局完成之后再设置文字，否则控件的宽度无法获取
     * @param text 要显示的文字
     */
    public void showTextWhenLaidOut(final String text) {
        // Null or empty text registers nothing. The listener removes itself on its first call, so
        // the text is split once, against the width of the first completed layout, and is appended
        // to whatever texts already holds.
        if (!TextUtils.isEmpty(text)) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    splitAndAddText(text, getWidth());
                }
            });
        }
    }


    /**
     *
     * 设置数据刷新列表
     */
    public void setTextsAndRefresh(List<String> text, List<String> secondList){
        this.ellipsize = true;
        setTextLists(text, secondList);
        refreshViews();
    }

    public void stop() {
        stopFlipping();
    }

    public void start() {
        startFlipping();
    }

    /**
     * Appends the text to texts in chunks of charsLengthPerLine characters, then rebuilds the
     * rows. width is pixels from getWidth; dpToPx divides it by density, and that divided by
     * textSize in sp gives characters per line. Example: 1080 px at density 3 is 360, and 360 / 14
     * gives 25 characters per line.
     */
    private void splitAndAddText(String text, int width) {
        /**总字数**/
        int length = text.length();
        /**每行字符数=控件总长/单个字符的长度(由字号可知)**/
        int charsLengthPerLine = dpToPx((float) width) / textSize;
        // A converted width of zero means the view has no usable width to split against, so this
        // fails with a RuntimeException.
        if (dpToPx((float) width) == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        if (length <= charsLengthPerLine) {
            texts.add(text);
        } else {
            /**行数**/
            //换行数等于（文字总数/每行最多字数=分页数），如果有余数，则多出1页
            int lineNum = (length / charsLengthPerLine) + (length % charsLengthPerLine != 0 ? 1 : 0);
            for (int i = 0; i < lineNum; i++) {
                //0~15 16~31
                int xStart = i * charsLengthPerLine;
                // The last chunk is clipped to the text length: 60 characters at 25 per line give
                // chunks 0-25, 25-50 and 50-60.
                int xEnd = (i + 1) * charsLengthPerLine >= length ? length : (i + 1) * charsLengthPerLine;
                //逐行把换行的文字加进去
                texts.add(text.substring(xStart, xEnd));
            }
        }
        refreshViews();
    }

    /**
     * Returns false and keeps the current rows when texts is null or empty; otherwise it replaces
     * every child with freshly built rows and returns true.
     */
    public boolean refreshViews() {
        if (this.texts == null || this.texts.size() == 0)
            return false;

        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            LinearLayout layout = createRowLayout(i);
            final TextView textView = createTextView(texts.get(i), i);
            TextView secondTextView = null;
            // secondTexts.get(i) throws if secondTexts is non-empty but shorter than texts.
            if (!isListEmpty(secondTexts)) {
                secondTextView = createTextView(secondTexts.get(i), i);
            }
            // Weight 1 lets the first text view take whatever row width the second one leaves.
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

            final int position = i;
            // Only the first text view gets a click handler; the listener field is read at click
            // time, so a listener set after refreshing still fires.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, textView);
                    }
                }
            });

            layout.addView(textView);
            if (!isListEmpty(secondTexts)) {
                layout.addView(secondTextView);
            }
            addView(layout);


        }
        // A single row stays still; with more, the flipper advances every flipInterval until
        // stop() is called.
        if (this.texts.size() > 1) {
            start();
        }
        return true;
    }

    private TextView createTextView(String text, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine();
        // ellipsize is set only by setTextsAndRefresh and never cleared, so views built later,
        // including split text, also get an end ellipsis.
        if (ellipsize) {
            //宽度不够时末尾显示省略号
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setTag(position);
        return tv;
    }

    private LinearLayout createRowLayout(int index) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(gravity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setTag(index);
        return layout;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }


    /**
     * Reads the index tag that createRowLayout put on the row now on display; it needs at least
     * one row, since getCurrentView returns null without children.
     */
    public int getCurrentPosition() {
        return (int) getCurrentView().getTag();
    }

    public List<String> getTexts() {
        return texts;
    }

    /**
     * Stores the given list references without copying or refreshing; call refreshViews
     * afterwards, and later changes to the caller's lists appear on the next refresh.
     */
    public void setTextLists(List<String> texts, List<String> secondTexts) {
        this.texts = texts;
        this.secondTexts = secondTexts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Divides by density and rounds half up, which turns pixels into dp; splitAndAddText relies on
     * this to get the width in dp.
     */
    public int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp / scale + 0.5f);//将px值转化为dp值
    }

    /**
     * Same conversion with scaledDensity, turning a pixel text size into sp.
     */
    public int spToPx(float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp / scale + 0.5f);//将px值转化为sp值，保证文字的大小不变
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
