package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

/**
 * A table radio group whose choice can be taken back: tapping the checked button unchecks it, so
 * the group may have no button checked. Rows added in code join the group with bindRadioButtons.
 */
public class ToggleCancelButtonGroupTableLayout extends ToggleButtonGroupTableLayout {

    public ToggleCancelButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRadioButtons(TableRow row) {
        bind(row);
    }

    @Override
    public void onClick(View v) {
        if (v == getCheckedButton()) {
            clearChecked();
        } else {
            super.onClick(v);
        }
    }
}
