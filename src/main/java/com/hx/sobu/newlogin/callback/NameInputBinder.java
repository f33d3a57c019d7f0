/*
 * Wires text watchers that enable or disable a button as an input changes, with a pluggable
 * InputChecker deciding. bindClearTextButton watches a ClearEditNameText through its
 * addTextWatcher. bindColorAndButton watches an EditText and also tints an underline view. Both
 * start with the button disabled, and on each text change set shape_main with enabled when the
 * check passes, or shape_gray_deep with disabled when it fails.
 */
package com.hx.sobu.newlogin.callback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditNameText;
import com.talvetec.common.util.LogUtil;

public class NameInputBinder {
    public static NameInputBinder create() {
        return new NameInputBinder();
    }

    /**
     * The count handed to the checker is the whole text length, not the callback's count of
     * changed characters, so a MinLengthChecker compares against total length.
     */
    public void bindClearTextButton(ClearEditNameText phone, final TextView cleanInput,final InputChecker checker) {
        cleanInput.setEnabled(false);
        phone.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int counts = s.length();
                LogUtil.log("count=" + counts);
                cleanInput.setBackgroundResource(checker.check(s, start, before, counts) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
                cleanInput.setEnabled(checker.check(s, start, before, counts));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void bindColorAndButton(EditText input, final View colorLine, final TextView button, final InputChecker checker) {
        final Context context = input.getContext();
        button.setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int counts = s.length();
                // The underline shows the divider colour only when the input is empty and the
                // highlight colour for any text, whatever the checker decides.
                int lineColor = (counts == 0) ? context.getResources().getColor(R.color.divider_E3E3E3) : context.getResources().getColor(R.color.color_ff6500);
                colorLine.setBackgroundColor(lineColor);
                button.setBackgroundResource(checker.check(s, start, before, counts) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
                button.setEnabled(checker.check(s, start, before, counts));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Receives the text and the start and before values from onTextChanged, plus a count that the
     * binders replace with their own text length.
     */
    public interface InputChecker {
        boolean check(CharSequence s, int start, int before, int count);
    }

    public static class MinLengthChecker implements InputChecker {
        private int minLength = 0;

        public MinLengthChecker(int minLength) {
            this.minLength = minLength;
        }

        @Override
        public boolean check(CharSequence s, int start, int before, int count) {
            // Passes once the length reaches minLength; with minLength 2, one character fails and
            // two pass.
            return count >= minLength;
        }
    }
}
