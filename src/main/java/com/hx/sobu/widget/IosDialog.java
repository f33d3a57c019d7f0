/*
 * Wrapper that builds a Dialog from one layout with a title, a message and up to three buttons.
 * Each button click goes to its listener or, if none is set, dismisses the dialog. Every
 * constructor stores the text and type, then calls setupButtons, which runs createDialog to
 * inflate and bind the default views and then adjusts visibility for the type. Setters write
 * straight into the views, so they work any time after construction. show() hides an empty message
 * and displays the dialog only when the context is an Activity that is not finishing.
 */
package com.hx.sobu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;

/**
 * 美化Dialog
 */
public class IosDialog implements View.OnClickListener {
    /**
     * Type codes passed to the constructors; constructors without a type use TYPE_SINGLE, for
     * which setupButtons leaves the inflated layout unchanged.
     */
    public static final int TYPE_SINGLE = 0x01;
    public static final int TYPE_TWO_BUTTONS = 0x02;
    public static final int TYPE_THREE_BUTTONS = 0x03;

    /* 按钮点击监听器 */
    public interface ButtonClickListener {
        /**
         * Receives the dialog and the clicked view. A set listener replaces the default dismiss,
         * so it must dismiss the dialog itself when that is wanted.
         */
        void onButtonClick(IosDialog dialog, View v);
    }

    private Dialog dialog;
    private Context context;
    private int type;               // 提示类型
    private String title;           // 提示标题
    /**
     * Kept so that show() can decide whether the message view is visible.
     */
    private String message;         // 提示框主体内容

    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;            // 左键
    private TextView rightButton;           // 右键
    private TextView middleButton;          // 中键

    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;
    private ButtonClickListener middleListener;

    public IosDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        this.title = "";
        this.message = "";
        setupButtons();
    }

    public IosDialog(Context context, String title) {
        this.context = context;
        this.type = TYPE_SINGLE;
        this.title = title;
        this.message = "";
        setupButtons();
    }

    public IosDialog(Context context, String title, String message) {
        this.context = context;
        this.type = TYPE_SINGLE;
        this.title = title;
        this.message = message;
        setupButtons();
    }

    public IosDialog(Context context, int type, String title) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.message = "";
        setupButtons();
    }

    public IosDialog(Context context, int type, String title, String message) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.message = message;
        setupButtons();
    }

    /**
     * Changes only the view; the title field is read once, in createDialog.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Updates both the field and the view, because show() checks the field to decide the message
     * visibility.
     */
    public void setMessage(String message) {
        this.message = message;
        this.messageView.setText(message);
    }

    public void setTitleColor(int titleColor) {
        this.titleView.setTextColor(titleColor);
    }

    public void setMessageColor(int messageColor) {
        this.messageView.setTextColor(messageColor);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            this.dialog.setCancelable(cancelable);
        }
    }

    /**
     * Does nothing when the context is not an Activity or the activity is finishing, so the dialog
     * is never shown over an activity that is closing.
     */
    public void show() {
        if (this.dialog != null) {
            if (TextUtils.isEmpty(this.message)) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setVisibility(View.VISIBLE);
            }

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    this.dialog.show();
                }
            }
        }
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void setLeftText(String leftText) {
        this.leftButton.setText(leftText);
    }

    public void setLeftButton(String leftText, ButtonClickListener leftListener) {
        this.leftButton.setText(leftText);
        this.leftListener = leftListener;
    }

    public void setLeftListener(ButtonClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setMiddleButton(String middleText, ButtonClickListener listener) {
        this.middleButton.setText(middleText);
        this.middleListener = listener;
    }

    public void setRightText(String rightText) {
        this.rightButton.setText(rightText);
    }

    public void setRightButton(String rightText, ButtonClickListener rightListener) {
        this.rightButton.setText(rightText);
        this.rightListener = rightListener;
    }

    public void setRightListener(ButtonClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Aliases: the negative and cancel names map to the left button, while the positive, confirm
     * and generic click-listener names map to the right button. showDialog and dismissDialog
     * forward to show and dismiss.
     */
    public void setNegativeButton(String text, ButtonClickListener listener) { setLeftButton(text, listener); }
    public void addCancelButton(String text) { setLeftText(text); }
    public void setPositiveButton(String text, ButtonClickListener listener) { setRightButton(text, listener); }
    public void setConfirmButton(String text, ButtonClickListener listener) { setRightButton(text, listener); }
    public void addConfirmButton(String text, ButtonClickListener listener) { setRightButton(text, listener); }
    public void setConfirmListener(ButtonClickListener listener) { setRightListener(listener); }
    public void setButtonClickListener(ButtonClickListener listener) { setRightListener(listener); }
    public void showDialog() { show(); }
    public void dismissDialog() { dismiss(); }

    /**
     * Runs only after type is set. createDialog binds default left, middle and right views; the
     * two-button type then rebinds leftButton to text_left and switches to the two-button row.
     */
    private void setupButtons() {
        createDialog();
        switch (type) {
            case TYPE_TWO_BUTTONS:
                // From here on, setLeftText and setLeftButton target text_left. The previously
                // bound third-line view keeps its listener.
                this.leftButton = (TextView) this.dialog.findViewById(R.id.text_left);
                this.leftButton.setOnClickListener(this);
                this.dialog.findViewById(R.id.layout_left).setVisibility(View.VISIBLE);
                this.dialog.findViewById(R.id.layout_three_button).setVisibility(View.GONE);
                break;
            case TYPE_THREE_BUTTONS:
                this.dialog.findViewById(R.id.layout_left).setVisibility(View.GONE);
                this.dialog.findViewById(R.id.layout_three_button).setVisibility(View.VISIBLE);
                // In the three-button layout, the right view gets the gray background color.
                this.rightButton.setBackgroundColor(this.context.getResources().getColor(R.color.gray_background));
                break;
        }
    }

    private void createDialog() {
        this.dialog = new Dialog(this.context, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_ios, null);
        this.dialog.setContentView(view);

        this.titleView = (TextView) view.findViewById(R.id.text_title);
        this.messageView = (TextView) view.findViewById(R.id.text_message);
        this.rightButton = (TextView) view.findViewById(R.id.text_right);
        this.middleButton = (TextView) view.findViewById(R.id.text_button_line_2);
        // leftButton starts as the third line of the three-button layout; the two-button type
        // replaces it in setupButtons.
        this.leftButton = (TextView) view.findViewById(R.id.text_button_line_3);

        this.titleView.setText(title);
        this.messageView.setText(this.message);

        this.middleButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // text_left and text_button_line_3 both count as the left button, matching the two views
        // that leftButton can point to.
        switch (v.getId()) {
            case R.id.text_left:
            case R.id.text_button_line_3:
                if (this.leftListener != null) {
                    this.leftListener.onButtonClick(this, v);
                } else {
                    this.dismiss();
                }

                break;
            case R.id.text_right:
                if (this.rightListener != null) {
                    this.rightListener.onButtonClick(this, v);
                } else {
                    this.dismiss();
                }

                break;
            case R.id.text_button_line_2:
                if (this.middleListener != null) {
                    this.middleListener.onButtonClick(this, v);
                } else {
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
