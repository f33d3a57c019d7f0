/*
 * Download progress dialog. Callers set the maximum and the current progress in bytes; the
 * progress bar stores both, and a Handler created in onCreate redraws the size and percent labels
 * from the bar. The public setters do nothing until onCreate has built the views, so the dialog
 * must be created, for example by show(), before they are called.
 */
package com.hx.sobu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hx.sobu.R;

public class UpdateWidget extends Dialog {

    private ProgressBar progressBar;
    private TextView maxText;
    private TextView progressText;
    private TextView sizeText;
    /**
     * Created in onCreate with the no-argument constructor, so it is bound to that thread's looper
     * and label updates run there.
     */
    private Handler uiHandler;

    public UpdateWidget(Context context){

        super(context, R.style.updateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_view);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
        this.progressText = (TextView)this.findViewById(R.id.lblProgress);
        this.maxText = (TextView)this.findViewById(R.id.lblMax);
        this.sizeText = (TextView)this.findViewById(R.id.lblSize);

        uiHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String text = "";
                switch (msg.what){
                    // Redraws the total size, cut to four characters rather than rounded. For
                    // example, 12345678 bytes / 1048576 = 11.77... gives "11.7mb", while 5242880
                    // gives "5.0mb".
                    case 0: {
                        int max = UpdateWidget.this.progressBar.getMax();
                        float mbMax = ((float)max) / 1048576;
                        text = String.valueOf(mbMax);
                        if (text.length() >= 4) {
                            text = text.substring(0, 4);
                        }
                        text = text + "mb";
                        UpdateWidget.this.maxText.setText(text);
                        break;
                    }
                    case 1: {
                        int currentProgress = UpdateWidget.this.progressBar.getProgress();
                        int max = UpdateWidget.this.progressBar.getMax();
                        // Percent is progress * 100 / max, rounded; 2621440 of 5242880 gives 50%.
                        // With a max and progress of 0, the division is NaN and Math.round returns
                        // 0.
                        int percent = Math.round(((float)currentProgress) * 100 / ((float)max));
                        float mbCurrent = ((float)currentProgress) / 1048576;
                        String message = String.valueOf(mbCurrent);
                        if (message.length() >= 4) {
                            message = message.substring(0, 4);
                        }
                        text = message  + "mb";
                        UpdateWidget.this.sizeText.setText(text);

                        text = percent + "%";
                        UpdateWidget.this.progressText.setText(text);
                        break;
                    }
                }
            }
        };
    }

    private void refreshProgressText(){
        this.uiHandler.sendEmptyMessage(1);
    }

    private void refreshMaxText(){
        this.uiHandler.sendEmptyMessage(0);
    }

    public void setMaxProgress(int value){
        // Negative sizes are clamped to 0 before they reach the bar.
        if (value < 0){
            value = 0;
        }
        // progressBar stays null until onCreate, so a call made earlier is ignored entirely and
        // nothing is remembered.
        if (this.progressBar != null){
            this.progressBar.setMax(value);
            this.refreshMaxText();
        }
    }

    public void updateProgress(int value){
        if (this.progressBar != null){
            // ProgressBar clamps the value to its range before the label refresh is queued.
            this.progressBar.setProgress(value);
            this.refreshProgressText();
        }
    }

    /**
     * Returns 0 before onCreate.
     */
    private int getMaxProgress(){
        if (this.progressBar != null){
            return this.progressBar.getMax();
        }
        return 0;
    }

    private int getCurrentProgress(){
        if (this.progressBar != null){
            return this.progressBar.getProgress();
        }
        return 0;
    }
}
