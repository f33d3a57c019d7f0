/*
 * Lays out children left to right in rows, starting a new row when the next child plus its margins
 * would pass the width inside the padding. onMeasure runs this wrapping to size the group from the
 * summed row heights, and onLayout runs it again to fill rows and rowHeights, then places each
 * child centred vertically in its row. An AutoCompleteTextView placed last is kept at the end,
 * because addView inserts new views before it. generateLayoutParams gives XML children
 * MarginLayoutParams, so margins take part in both passes.
 */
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

    /**
     * Rebuilt on each onLayout call; index i of rows pairs with index i of rowHeights.
     */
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

        int rowTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        rows.clear();
        rowHeights.clear();

        int width = getWidth();
        int specWidth = width - paddingLeft - paddingRight;
        // The right content edge in this view's own coordinates, used to clip a child that is too
        // wide.
        int specWidthEx = getWidth() - paddingRight;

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
            LayoutParams childParams = child.getLayoutParams();
            MarginLayoutParams marginParams = null;
            if (childParams != null && childParams instanceof MarginLayoutParams) {
                marginParams = (MarginLayoutParams) childParams;
                childw += marginParams.leftMargin + marginParams.rightMargin;
                childh += marginParams.topMargin + marginParams.bottomMargin;
            }


            // Example: specWidth 300, row already 250 wide, child 80 wide gives 330 > 300, so the
            // child opens a new row. If the very first child is wider than specWidth, an empty row
            // of height 0 is recorded first.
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
        // The last row is always added, even when it holds no views.
        rowHeights.add(heightLine);        // 保存最后一行的高度以及每行的view
        rows.add(rowViews);

        int size = rows.size();
        for (int i = 0; i < size; i++) {
            List<View> views = rows.get(i);
            int rowHeight = rowHeights.get(i);
            int viewSize = views.size();
            int childLeft = paddingLeft;
            int childRight;
            int childTop;
            for (int j = 0; j < viewSize; j++) {
                View childView = views.get(j);
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }

                // 摆放view
                LayoutParams layoutParams = childView.getLayoutParams();
                MarginLayoutParams marginParams = null;
                if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
                    marginParams = (MarginLayoutParams) layoutParams;
                    childLeft += marginParams.leftMargin;
                }

                // rowHeight includes margins, so a 40 px child in a 60 px row gets its top at
                // rowTop + 10, and its own top margin is not added.
                childTop = rowTop + (rowHeight - childView.getMeasuredHeight()) / 2;
                childRight = childLeft + childView.getMeasuredWidth();

                // A child wider than the remaining space is narrowed to end at the right margin
                // instead of running past the padding.
                if (marginParams != null && childRight > specWidthEx - marginParams.rightMargin) {
                    childRight = specWidthEx - marginParams.rightMargin;
                }

                childView.layout(childLeft, childTop, childRight, childTop + childView.getMeasuredHeight());

                if (marginParams != null) {
                    childRight += marginParams.rightMargin;
                }

                // childRight already includes the right margin here, so the next child starts
                // after it.
                childLeft = childRight;
            }

            rowTop += rowHeight;
        }
    }

    public void moveChildToEnd(int index) {
        if (index >= getChildCount() || index < 0) {
            return;
        }

        View child = getChildAt(index);
        // Removing and re-adding goes through the addView override, so with an
        // AutoCompleteTextView last the moved child lands just before it.
        removeView(child);
        addView(child);
    }

    @Override
    public void addView(View child) {
        int count = getChildCount();
        if(count > 0 && getChildAt(count - 1) instanceof AutoCompleteTextView) {

            // Here index count - 1 is the AutoCompleteTextView itself, so it is removed and the
            // new child then takes its slot at the end. Example: 4 children, autoCompleteIndex 4,
            // so index 3 is removed and the new view goes to index 3.
            if(count == autoCompleteIndex) {    // 当新添加的textview的索引==最后一行的textview的索引时，说明需要移除原来的最后一行
                super.removeViewAt(autoCompleteIndex - 1);
            }

            // Otherwise the new view goes just before the trailing AutoCompleteTextView.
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
        // Only sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;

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
            // measureChild subtracts this view's padding but not the child's margins, which are
            // added separately below.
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

            // This wrapping test should match onLayout's, or the measured height will differ from
            // the rows actually placed.
            if (lineWidth + childWidth > sizeWidth) {
                // totalWidth tracks the widest finished row, or a lone child wider than the space.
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

        // The last row is never closed inside the loop, so its width is compared here.
        int totalWidthConsiderPadding = Math.max(totalWidth, lineWidth) + paddingLeft + paddingRight;
        int totalHeightConsiderPadding = totalHeight + paddingTop + paddingBottom;

        // resolveSize uses the exact size for EXACTLY, caps the content size at the limit for
        // AT_MOST, and uses the content size for UNSPECIFIED.
        setMeasuredDimension(resolveSize(totalWidthConsiderPadding, widthMeasureSpec), resolveSize(totalHeightConsiderPadding, heightMeasureSpec));
    }
}
