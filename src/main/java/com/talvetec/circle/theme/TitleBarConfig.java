package com.talvetec.circle.theme;

import android.view.View;

/**
 * The title bar that a {@link ThemeActivity} shows above its content: the bar's layout, and
 * what the activity tells it.
 */
public interface TitleBarConfig {

    int getLayoutId();

    /** Called once with the inflated bar. */
    void initView(View rootView);

    /** Called when the page resumes or is asked to refresh its red dots. */
    void refresh();

    void setTitle(String title);

    String getTitle();
}
