package com.hx.sobu.util.callback;

/**
 * What the feedback entry of a page's menu does.
 */
public interface FeedbackAction {
    void onFeedback();
}
