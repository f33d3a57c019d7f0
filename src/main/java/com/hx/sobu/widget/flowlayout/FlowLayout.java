package com.hx.sobu.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    // 需要自动完成的textview的索引(因最后一行为添加标签的textview故需要另外做处理)
    private int autoCompleteIndex = -1;

    private List<List<View>> rows = null;
    private List<Integer> rowHeights = null;

    public FlowLayout(Context context) {
        super(context);

        initLists();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLists();
    }

    /**
     * 初始化数组
     */
    private void initLists() {
        rows = new ArrayList<List<View>>();
        rowHeights = new ArrayList<Integer>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count <= 0) {
            return;
        }

        int t1 = getPaddingTop();
        final int lp = getPaddingLeft();
        final int rp = getPaddingRight();

        rows.clear();
        rowHeights.clear();

        int width = getWidth();
        int specWidth = width - lp - rp;
        int specWidthEx = getWidth() - rp;

        int widthLine = 0;
        int heightLine = 0;

        List<View> rowViews = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            LayoutParams lp0 = child.getLayoutParams();
            MarginLayoutParams mlp0 = null;
            if (lp0 != null && lp0 instanceof MarginLayoutParams) {
                mlp0 = (MarginLayoutParams) lp0;
                childw += mlp0.leftMargin + mlp0.rightMargin;
                childh += mlp0.topMargin + mlp0.bottomMargin;
            }


            boolean newLine = (childw + widthLine) > specWidth;
            if(newLine) {
                rowHeights.add(heightLine);
                rows.add(rowViews);

                widthLine = 0;
                heightLine = 0;

                rowViews = new ArrayList<>();
            }
            widthLine += childw;
            heightLine = Math.max(childh, heightLine);
            rowViews.add(child);
        }
        rowHeights.add(heightLine);        // 保存最后一行的高度以及每行的view
        rows.add(rowViews);

        int size = rows.size();
        for (int i = 0; i < size; i++) {
            List<View> views = rows.get(i);
            int h = rowHeights.get(i);
            int viewSize = views.size();
            int l0 = lp;
            int r0;
            int t0;
            for (int j = 0; j < viewSize; j++) {
                View childView = views.get(j);
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }

                // 摆放view
                LayoutParams layoutParams = childView.getLayoutParams();
                MarginLayoutParams lp0 = null;
                if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
                    lp0 = (MarginLayoutParams) layoutParams;
                    l0 += lp0.leftMargin;
                }

                t0 = t1 + (h - childView.getMeasuredHeight()) / 2;
                r0 = l0 + childView.getMeasuredWidth();

                if (lp0 != null && r0 > specWidthEx - lp0.rightMargin) {
                    r0 = specWidthEx - lp0.rightMargin;
                }

                childView.layout(l0, t0, r0, t0 + childView.getMeasuredHeight());

                if (lp0 != null) {
                    r0 += lp0.rightMargin;
                }

                l0 = r0;
            }

            t1 += h;
        }
    }

    public void moveChildToEnd(int index) {
        if (index >= getChildCount() || index < 0) {
            return;
        }

        View child = getChildAt(index);
        removeView(child);
        addView(child);
    }

    @Override
    public void addView(View child) {
        int count = getChildCount();
        if(count > 0 && getChildAt(count - 1) instanceof AutoCompleteTextView) {

            if(count == autoCompleteIndex) {    // 当新添加的textview的索引==最后一行的textview的索引时，说明需要移除原来的最后一行
                super.removeViewAt(autoCompleteIndex - 1);
            }

            super.addView(child, count - 1);    // 索引提前一位
        } else {
            super.addView(child);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    public void setAutoCompleteIndex(int autoCompleteIndex) {
        this.autoCompleteIndex = autoCompleteIndex;
    }

    // 计算出所有的childView的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int b = getPaddingBottom();
        int t = getPaddingTop();
        int lp = getPaddingLeft();
        int rp = getPaddingRight();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - lp - rp;

        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int totalWidth = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            LayoutParams layoutParams = child.getLayoutParams();
            MarginLayoutParams mlp = null;
            if (child.getLayoutParams() != null && layoutParams instanceof MarginLayoutParams) {
                mlp = (MarginLayoutParams) layoutParams;
                childWidth += mlp.leftMargin + mlp.rightMargin;
                childHeight += mlp.topMargin + mlp.bottomMargin;
            }

            if (lineWidth + childWidth > sizeWidth) {
                totalWidth = Math.max(totalWidth, Math.max(lineWidth, childWidth));

                totalHeight += lineHeight;
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(childHeight, lineHeight);
            }
        }
        // 最后一行也会记录
        totalHeight += lineHeight;

        int totalWidthConsiderPadding = Math.max(totalWidth, lineWidth) + lp + rp;
        int totalHeightConsiderPadding = totalHeight + t + b;

        setMeasuredDimension(resolveSize(totalWidthConsiderPadding, widthMeasureSpec), resolveSize(totalHeightConsiderPadding, heightMeasureSpec));
    }
}
