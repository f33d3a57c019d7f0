/*
 * Gates a submit click on every required input being non-empty, using pairs of a label view and an
 * input view. On each click, checkAllFilled recolours each required label red when its input is
 * empty and dark grey otherwise. It then either forwards the click to the caller's listener, or
 * shows a toast and attaches text watchers. Those watchers are attached once per validator and
 * keep recolouring each required label as the user types.
 */
package com.hx.sobu.newlogin.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.App;
import com.talvetec.circle.image.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FormValidator {
    /**
     * Each pair holds the label to recolour as key and the input whose text is checked as value.
     */
    private List<KeyValuePair<TextView, TextView>> requiredFields;
    private List<KeyValuePair<TextView, TextView>> optionalFields;

    public FormValidator() {
        requiredFields = new ArrayList<>();
        optionalFields = new ArrayList<>();
    }

    public static FormValidator create() {
        return new FormValidator();
    }


    /**
     * Returns this so calls can be chained; fields are checked in insertion order, and adding the
     * same pair twice only repeats its check.
     */
    public FormValidator addRequiredField(TextView labelTv, TextView editText) {
        requiredFields.add(new KeyValuePair<>(labelTv, editText));

        return this;
    }

    public FormValidator addOptionalField(TextView labelTv, TextView editText) {
        optionalFields.add(new KeyValuePair<>(labelTv, editText));

        return this;
    }

    public void bindSubmitButton(TextView submit, View.OnClickListener onClickListener) {
        bindSubmitClick(submit, onClickListener);
    }

    /**
     * Replaces any click listener already set on submit; the caller's listener runs only when
     * checkAllFilled returns true.
     */
    public void bindSubmitClick(TextView submit, final View.OnClickListener onClickListener) {
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkAllFilled()) {
                    onClickListener.onClick(v);
                } else {
                    ToastUtil.showShort(App.getInstance(),"请填写必填信息");
                    // change color
                    attachColorWatchers();
                }
            }
        });
    }

    /**
     * Package-visible flag set on the first failed click, so repeated failed clicks don't stack
     * more watchers on the same inputs.
     */
    boolean watchersAttached = false;

    private void attachColorWatchers() {
        // avoid duplicate attach
        if (watchersAttached) {
            return;
        }

        watchersAttached = true;

        // Only required fields registered before the first failed click get live watchers; fields
        // added later are still checked on click but are not recoloured while typing.
        for (KeyValuePair<TextView, TextView> field : requiredFields) {
            final TextView label = field.getKey();
            TextView input = field.getValue();
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        label.setTextColor(0xFFFF3A32);
                    } else {
                        label.setTextColor(0xFF333333);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * Checks every required field instead of stopping at the first empty one, so all empty labels
     * turn red in one pass. With no required fields it returns true, and whitespace-only text
     * counts as filled because only an empty string fails.
     */
    private boolean checkAllFilled() {
        boolean result = true;

        for (KeyValuePair<TextView, TextView> field : requiredFields) {
            TextView label = field.getKey();
            TextView input = field.getValue();

            if (input.getText().toString().isEmpty()) {
                result = false;
                label.setTextColor(0xFFFF3A32);
            } else {
                label.setTextColor(0xFF333333);
            }
        }

        return result;
    }
}
