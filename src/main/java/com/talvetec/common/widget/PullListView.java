/*
 * A ListView that simulates pull-to-refresh using a header view, an anchor view and a content view
 * whose top padding is changed. The first scroll change after setPullViews records the header's
 * screen top, its size and the image size, and derives pullRange and the header's shrink ratio
 * from them. Later scroll changes shrink the header between its initial width and the image width
 * and show or hide the anchor. Touch moves push the content down by padding and mirror the offset
 * on the progress bar. A long enough release calls the refresh listener and starts a
 * self-reposting progress loop that runs until cancelProgressAnimation.
 */
package com.talvetec.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

public class PullListView extends ListView implements AbsListView.OnScrollListener {

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Each call registers one more scroll-change listener on the view tree, and every listener
	 * runs updatePullState, whose first run captures the geometry that touch handling reads.
	 */
	public void setPullViews(View viewToHide, View viewToPull) {
		anchorView = viewToHide;
		contentView = viewToPull;
		this.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				updatePullState();
			}
		});
	}

	public void setOnPullRefreshListener(OnPullRefreshListener listener) {
		refreshListener = listener;
	}

	/** 可下拉刷新的视图 */
    private View contentView;
    /** 顶部视图 */
    private View headerView;
    /** 占位view */
    private View anchorView;
    /** 进度条 */
    private RoundProgressBar progressBar;
    private ImageView imageView;
    private int headerTop;
    private int pullOffset = 0;
    /** 按下时的Y坐标 */
    private int touchDownY;
    /** LayoutParams */
    private ViewGroup.LayoutParams headerParams;
    private ViewGroup.LayoutParams imageParams;
    private int headerInitialWidth = 0;
    private int imageWidth = 0;
    private int headerScreenY;
    private boolean isDragging = false;
    private boolean isInitialized = false;
    private final int[] headerLocation = new int[2];
    private final int[] anchorLocation = new int[2];

    /**
     * Pixels of header width per pixel the content scrolls, set on the first run of
     * updatePullState.
     */
    private float scaleRatio = 0;
    /** 可下拉的范围 */
    private int pullRange;
    private int firstVisibleItem;

	/**
	 * Current value of the repeating progress animation, advanced by pullRange / progressStep
	 * every progressDelay ms.
	 */
	private int progressOffset = 0;
	private final int progressStep = 20;
	private final int progressDelay = 100;

	/** 下拉刷新回调接口 */
	private OnPullRefreshListener refreshListener;

	Handler handler = new Handler();
	/**
	 * Reposts itself on every run, so once posted it keeps going until removed. Example: pullRange
	 * 300 steps by 15, shows 315 on the 21st run, then restarts from 15; with pullRange under 20
	 * the step is 0 and progress stays at 0.
	 */
	Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			progressOffset += pullRange / progressStep;
			progressBar.setProgress(progressOffset);
			if (progressOffset > pullRange) {
				progressOffset = 0;
			}
			handler.postDelayed(progressRunnable, progressDelay);
		}
	};

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * firstVisibleItem, updated here, gates every drag: pulling only starts while the first list
     * item is visible.
     */
    @Override
    public void onScroll(AbsListView view, int ifirstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisibleItem = ifirstVisibleItem;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /** 顶部列表可见，初始化 */
                if (firstVisibleItem == 0 && !isDragging) {
                    // A drag already in progress keeps its original start point.
                    isDragging = true;
                    touchDownY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // This reset runs on every release, whether or not a refresh fires: the list is
                // enabled again and the content padding and progress bar go back to zero.
                isDragging = false;
                /** 松手时判断是否触发刷新 */
                int y = (int) ev.getY();
                this.setEnabled(true);
				contentView.setPadding(0,0,0,0);
                progressBar.setProgress(0);
				// Refresh needs a pull longer than pullRange with the content at or below its top.
				// Each one restarts the single progress runnable.
				if (y - touchDownY > pullRange && refreshListener != null && contentView.getTop() >= 0) {
					refreshListener.onRefresh();
					handler.removeCallbacks(progressRunnable);
					handler.postDelayed(progressRunnable, progressDelay);
				}
                break;
            case MotionEvent.ACTION_MOVE:
                // pullOffset below is the downward distance from the drag start, clamped at zero.
                // Example: down at 200, move to 350 gives 150; move to 150 gives 0.
                int moveY = (int) ev.getY();
                headerView.getLocationOnScreen(headerLocation);
                headerScreenY = headerLocation[1];
                /** 头部视图下移时恢复初始宽高 */
                if (headerScreenY > headerTop && headerParams != null) {
                    // Whenever the header sits below its recorded screen top, it is put back to
                    // full size, undoing any shrinking done by updatePullState.
                    headerParams.width = headerInitialWidth;
                    headerParams.height = headerInitialWidth;
                    headerView.setLayoutParams(headerParams);
                }
                /** 以下模拟下拉状态 */
                /** 顶部列表可见，初始化 */
                if (firstVisibleItem == 0 && !isDragging) {
                    // A drag that began away from the top starts here once the first item shows,
                    // using this move's Y as its start.
                    isDragging = true;
                    touchDownY = (int) ev.getY();
                }
                /** 计算Y轴移动偏移 */
                pullOffset = (moveY < touchDownY ? touchDownY : moveY) - touchDownY;
                /** 可下拉状态 */
                if (imageParams != null && pullOffset <= headerTop + imageParams.height && firstVisibleItem == 0
                        && contentView.getTop() >= 0) {
                    // Reached only while the offset is within headerTop plus the image height and
                    // the content is not scrolled above its top; the list stays disabled while the
                    // offset is positive.
                    if (pullOffset > 0) {
                        this.setEnabled(false);
                    } else {
                        this.setEnabled(true);
                    }
					progressBar.setProgress(pullOffset);
					contentView.setPadding(0,pullOffset,0,0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 更新模拟的下拉视图
     */
    private void updatePullState() {
        /** 初始化参数 */
        if (!isInitialized) {
            // pullRange is the screen distance from the anchor's top down to the header's top and
            // also becomes the progress maximum. Example: header width 300, image width 120 and
            // pullRange 200 give a ratio of 0.9.
            isInitialized = true;
            headerView.getLocationOnScreen(headerLocation);
            anchorView.getLocationOnScreen(anchorLocation);
            headerTop = headerLocation[1];
            final int anchorTop = anchorLocation[1];
            headerParams = headerView.getLayoutParams();
            imageParams = imageView.getLayoutParams();
            headerInitialWidth = headerParams.width;
            imageWidth = imageParams.width;
            pullRange = headerTop - anchorTop;
			progressBar.setMax(pullRange);
            scaleRatio = (float) (headerInitialWidth - imageWidth) / (float) pullRange;
        } else {
            final int top = contentView.getTop();
            // While a pull pads the content, or the content sits below its top, the header is left
            // alone.
            if (contentView.getPaddingTop() != 0 || top > 0) {
                return;
            }
            /** 底部列表view滚动到初始状态 */
            if (pullRange + top >= 0) {
                // Width changes linearly with top. With the example ratio, top 0 gives 300, -100
                // gives 210 and -200 gives 120. Widths outside the image and initial widths are
                // not applied.
                final int width = (int) ((top + pullRange) * scaleRatio) + imageWidth;
                if (width <= headerInitialWidth && width >= imageWidth && headerParams != null) {
                    headerParams.width = width;
                    headerParams.height = width;
                    headerView.setLayoutParams(headerParams);
                }
                if (contentView.getVisibility() == View.VISIBLE) {
                    anchorView.setVisibility(GONE);
                }
            } else {
                /** 显示指定view */
                anchorView.setVisibility(VISIBLE);
            }
        }
    }

	/**
	 * Stops the progress loop started on release, which otherwise never ends, and zeroes the bar.
	 */
	public void cancelProgressAnimation() {
		if (handler != null) {
			// Removes all pending posts of the runnable.
			handler.removeCallbacks(progressRunnable);
			progressBar.setProgress(0);
		}
	}

	public interface OnPullRefreshListener {
		void onRefresh();
	}
}
