/*
 * Hides the soft keyboard and consumes the action when an editor action arrives with an Enter key
 * event.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talvetec.common.util.ActivityUtil;

public class MyEditorActionListener implements TextView.OnEditorActionListener {
    private Context context;
    
    public MyEditorActionListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions that come without a key event, or with another key, return false so the view's
        // default handling still runs.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            ActivityUtil.hideSoftKeyboard(context, v);
            return true;
        }
        return false;
    }
}
