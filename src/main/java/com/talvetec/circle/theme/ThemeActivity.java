package com.talvetec.circle.theme;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * An activity that shows the title bar of {@link #createThemeDelegate()} above the content it is
 * given, unless {@link #createTheme(int)} answers null. The bar shows the activity's title.
 */
public class ThemeActivity extends RxAppCompatActivity {

    private TitleBarConfig themeDelegate;

    /**
     * @param layoutResID the content layout the activity is about to show
     * @return null when the page shows no title bar
     */
    protected PageTheme createTheme(int layoutResID) {
        return new PageTheme();
    }

    protected TitleBarConfig createThemeDelegate() {
        return null;
    }

    public TitleBarConfig getThemeDelegate() {
        return themeDelegate;
    }

    @Override
    public void setContentView(int layoutResID) {
        themeDelegate = createTheme(layoutResID) == null ? null : createThemeDelegate();
        if (themeDelegate == null) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = getLayoutInflater().inflate(themeDelegate.getLayoutId(), root, false);
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(root);
        themeDelegate.initView(bar);
        themeDelegate.setTitle(getTitle() == null ? "" : getTitle().toString());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (themeDelegate != null) {
            themeDelegate.setTitle(title == null ? "" : title.toString());
        }
    }

    /** Lets the title bar show the current unread counts. */
    public void refreshRedDot() {
        if (themeDelegate != null) {
            themeDelegate.refresh();
        }
    }
}
