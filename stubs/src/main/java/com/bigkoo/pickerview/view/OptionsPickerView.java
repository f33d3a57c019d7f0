// Stand-in for Android-PickerView (com.bigkoo.pickerview): OptionsPickerView, a bottom dialog with a wheel
// (android.widget.NumberPicker) over the options; confirming hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays out cancel, title and OK over a single NumberPicker column in a plain Dialog pinned to the
 * bottom, not the library's own wheel views and layout.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private List<T> items = new ArrayList<>();
    private int selected;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        final Context context = options.getContext();
        final NumberPicker wheel = new NumberPicker(context);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(options.getCancelColor());
        cancel.setBackgroundColor(Color.TRANSPARENT);
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setTextColor(options.getSubmitColor());
        submit.setBackgroundColor(Color.TRANSPARENT);
        TextView title = new TextView(context);
        title.setText(options.getTitle());
        // The content text size is applied to the title here, and the wheel keeps NumberPicker's
        // own text size; in the library this size sets the wheel's item text.
        title.setTextSize(options.getTextSizeSp());
        title.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = wheel.getValue();
                dialog.dismiss();
                if (options.getListener() != null) {
                    options.getListener().onOptionsSelect(selected, 0, 0, v);
                }
            }
        });
        dialog.show();
    }

    /** An item's getPickerViewText() when it has one, else its toString(). */
    private static String textOf(Object item) {
        try {
            Method text = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(text.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
