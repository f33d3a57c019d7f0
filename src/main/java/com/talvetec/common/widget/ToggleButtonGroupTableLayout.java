package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;

/**
 * A radio group laid out as a table: the RadioButtons in all its rows form one group, so checking
 * one unchecks the others, and the listener hears of each button the user checks.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public interface OnCheckedListener {
        void onButtonChecked(View checkedView);
    }

    private RadioButton checkedButton;
    private OnCheckedListener listener;

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bind(this);
    }

    /** Makes the RadioButtons under the given view members of this group. */
    protected void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setOnClickListener(this);
                if (((RadioButton) child).isChecked()) {
                    checkedButton = (RadioButton) child;
                }
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        check((RadioButton) v);
        if (listener != null) {
            listener.onButtonChecked(v);
        }
    }

    public void check(RadioButton button) {
        if (checkedButton != null && checkedButton != button) {
            checkedButton.setChecked(false);
        }
        if (button != null) {
            button.setChecked(true);
        }
        checkedButton = button;
    }

    public void clearChecked() {
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        checkedButton = null;
    }

    public RadioButton getCheckedButton() {
        return checkedButton;
    }
}
