/*
 * Enables or disables a button as a phone-style input changes, with an InputChecker deciding.
 * bindClearTextButton watches a ClearEditText and counts characters after removing dashes and
 * trimming. bindColorAndButton also tints an underline view by whether the input is empty, and
 * bindButton only toggles the button. Each starts with the button disabled, then on every change
 * sets shape_main and enabled when the check passes, or shape_gray_deep and disabled when it
 * fails.
 */
package com.hx.sobu.newlogin.callback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.talvetec.common.util.LogUtil;

public class PhoneInputBinder {
    public static PhoneInputBinder create() {
        return new PhoneInputBinder();
    }

    public void bindClearTextButton(ClearEditText phone, final TextView cleanInput,final InputChecker checker) {
        cleanInput.setEnabled(false);
        phone.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters without dash separators, so formatted text 138-1234-5678 gives
                // 11, not 13.
                int counts = s.toString().replace("-", "").trim().length();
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
                // Unlike bindClearTextButton, this length includes any dashes and spaces in the
                // text.
                int counts = s.length();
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
     * Works like bindColorAndButton without the underline; the button stays disabled until the
     * first text change is checked.
     */
    public void bindButton(EditText input, final TextView button, final InputChecker checker) {
        final Context context = input.getContext();
        button.setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int counts = s.length();

                button.setBackgroundResource(checker.check(s, start, before, counts) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
                button.setEnabled(checker.check(s, start, before, counts));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Separate from the like-named interface in NameInputBinder, so checkers for one binder can't
     * be passed to the other.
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
            // Judges the count supplied by the binder, not s itself; with minLength 11, a stripped
            // count of 11 passes.
            return count >= minLength;
        }
    }
}
