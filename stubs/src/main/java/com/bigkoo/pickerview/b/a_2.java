// Stand-in for Android-PickerView (com.bigkoo.pickerview): OptionsPickerBuilder, sets the title, text size and button colours.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;

public class a_2 {
    final Context context;
    final e_2 listener;
    String title = "";
    int textSizeSp = 18;
    int submitColor = 0xFF057DFF;
    int cancelColor = 0xFF057DFF;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a_2 c(String text) {
        title = text;
        return this;
    }

    /** setContentTextSize, in sp */
    public a_2 h(int sizeSp) {
        textSizeSp = sizeSp;
        return this;
    }

    /** setSubmitColor */
    public a_2 a(int color) {
        submitColor = color;
        return this;
    }

    /** setCancelColor */
    public a_2 b(int color) {
        cancelColor = color;
        return this;
    }

    /** build */
    public <T> com.bigkoo.pickerview.view.a_2<T> a() {
        return new com.bigkoo.pickerview.view.a_2<>(this);
    }

    public Context getContext() {
        return context;
    }

    public e_2 getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public int getTextSizeSp() {
        return textSizeSp;
    }

    public int getSubmitColor() {
        return submitColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }
}
