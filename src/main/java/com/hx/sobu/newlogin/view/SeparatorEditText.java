package com.hx.sobu.newlogin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * EditText with three modes: 2 formats a phone number as 3-4-4 digits joined by dashes, 3 masks
 * input as a password, anything else is plain text.
 */
@SuppressLint("AppCompatCustomView")
public class SeparatorEditText extends EditText {

    private static final String SEPARATOR = "-";

    private ArrayList<Integer> separatorPositions = new ArrayList<>();
    private String separator; // Separator symbol
    private int maxLength; // Max number of characters
    private int previousLength = 0; // Used to store length and detect whether deleting or entering text

    private int inputMode = 1;

    public SeparatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call with mode 2 at most once: each call appends positions 3 and 8 again and adds another
     * watcher.
     */
    public void setInputMode(int mode) {
        this.inputMode = mode;
        if (mode == 2) { //手机号
            configureSeparators();
        } else if (mode == 3) { //密码
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Sets up phone number input: numeric keyboard, separator positions and the watcher that inserts them.
     */
    private void configureSeparators() {
        // Defines numeric input type
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Define separator symbol
        separator = SEPARATOR;
        // Specify separator positions and maximum number of characters
        separatorPositions.add(3);
        // Positions count the dashes already inserted, so the second dash sits at index 8:
        // "138-1234-5678".
        separatorPositions.add(8);
        // 11 digits plus 2 separators gives 13.
        maxLength = 11 + separatorPositions.size();

        setMaxWidth(maxLength);
        // Insert or remove separators while typing
        addTextChangedListener(new SeparatorTextWatcher());
    }

    public String getRawText() {
        String text = getText().toString().trim();
        // Only the phone number mode defines a separator
        return separator == null ? text : text.replace(separator, "");
    }

    /**
     * Expects bare digits; text that already has dashes gets extra ones. Example: "13812345678"
     * becomes "138-12345678", then "138-1234-5678".
     */
    public void setFormattedText(String text) {
        if (inputMode == 2) {
            for (int i = 0; i < separatorPositions.size(); i++) {
                if (text.length() > separatorPositions.get(i)) {
                    text = text.substring(0, separatorPositions.get(i)) + separator + text.substring(separatorPositions.get(i));
                }
            }
        }

        setText(text);
    }

    /**
     * Judges text changing after user input and if position is a separator position, add or delete a
     * separator according to previousLength, length changing and separator positions. Check if the maximum character limit is respected.
     */
    private class SeparatorTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                if (s.length() <= maxLength) {

                    // After the field was empty, the first change only records the length, so it
                    // counts as neither typing nor deleting.
                    if (previousLength == 0) {
                        previousLength = s.length();
                    }

                    // Acts only when the new last character sits at a dash index, that is at
                    // length 4 or 9.
                    if (separatorPositions.contains(s.length() - 1)) {
                        // Deleting down to a trailing dash removes the dash too: "123-" becomes
                        // "123".
                        if (s.length() < previousLength) { //删除
                            s = s.toString().substring(0, s.length() - 1);
                            setText(s.toString());
                        } else if (s.length() > previousLength) {    //新增加的Text加上分隔符
                            s = s.toString().substring(0, s.length() - 1) +
                                    separator + s.toString().substring(s.length() - 1);
                            setText(s.toString());
                        }
                    }

                } else {    //超过一次性最大长度。返回前一长度，禁止再输入。
                    // Drops the last character; setText re-enters the watcher, which keeps
                    // trimming until the length fits.
                    s = s.toString().substring(0, s.length() - 1);
                    setText(s.toString());
                }

                // Keeps the cursor at the end after any rewrite.
                setSelection(s.length()); // Set position
                previousLength = s.length();//更新length
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
