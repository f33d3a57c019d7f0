package com.hx.sobu.product;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.login.Screens;

import java.util.function.Predicate;

/** What a page shows: the texts of its views now on screen. */
public final class Screen {

    private Screen() {
    }

    public static boolean shows(Activity page, String text) {
        return find(page.getWindow().getDecorView(), text);
    }

    /** Whether a view showing the text is in sight once scrolled to, as a user sees it. */
    static boolean seen(Activity page, String text) {
        View label = label(page.getWindow().getDecorView(), text);
        return label != null && Screens.seen(label);
    }

    /** Whether a view showing the text is on the screen as the page stands, without scrolling. */
    static boolean inSight(Activity page, String text) {
        View label = label(page.getWindow().getDecorView(), text);
        return label != null && label.isShown() && label.getGlobalVisibleRect(new Rect());
    }

    /** Whether the whole view is on the screen as the page stands, without scrolling. */
    public static boolean whole(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    /** The view that shows the text. */
    static View label(Activity page, String text) {
        View label = label(page.getWindow().getDecorView(), text);
        if (label == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        return label;
    }

    /**
     * The view with the id in the row (or group) that shows the text, a row on the screen first: the pages of a pager
     * beside the shown one may list the same words.
     */
    public static View near(Activity page, String text, int id) {
        View label = label(page.getWindow().getDecorView(), v -> true, t -> t.getText().toString().contains(text) && t.getGlobalVisibleRect(new Rect()));
        label = label != null ? label : label(page.getWindow().getDecorView(), text);
        for (View v = label; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing with id " + id + " near \"" + text + "\"");
    }

    /** The list's row (or the group's child) that holds the view. */
    public static View row(View view, View list) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the second view starts on the same line as the first, to its right. */
    public static boolean beside(View root, int first, int second) {
        int[] a = new int[2];
        int[] b = new int[2];
        root.findViewById(first).getLocationOnScreen(a);
        root.findViewById(second).getLocationOnScreen(b);
        return a[1] == b[1] && a[0] < b[0];
    }

    /** Whether the second view lies wholly below the first. */
    public static boolean below(View root, int first, int second) {
        int[] a = new int[2];
        int[] b = new int[2];
        root.findViewById(first).getLocationOnScreen(a);
        root.findViewById(second).getLocationOnScreen(b);
        return a[1] + root.findViewById(first).getHeight() <= b[1];
    }

    private static View label(View view, String text) {
        return label(view, v -> true, t -> t.getText().toString().contains(text));
    }

    /** The first text view in the tree that the match takes, walking only into views that into lets in. */
    public static View label(View view, Predicate<View> into, Predicate<TextView> match) {
        if (!into.test(view)) {
            return null;
        }
        if (view instanceof TextView && match.test((TextView) view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), into, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the page shows the first text above (or before) the second, as a list in that order does. */
    public static boolean before(Activity page, String first, String second) {
        View firstLabel = label(page.getWindow().getDecorView(), first);
        View secondLabel = label(page.getWindow().getDecorView(), second);
        if (firstLabel == null || secondLabel == null) {
            return false;
        }
        int[] firstAt = new int[2];
        int[] secondAt = new int[2];
        firstLabel.getLocationOnScreen(firstAt);
        secondLabel.getLocationOnScreen(secondAt);
        return firstAt[1] < secondAt[1] || firstAt[1] == secondAt[1] && firstAt[0] < secondAt[0];
    }

    /** Whether the view, or a visible view inside it, shows the text. */
    public static boolean find(View view, String text) {
        return label(view, v -> v.getVisibility() == View.VISIBLE, t -> t.getText().toString().contains(text)) != null;
    }
}
