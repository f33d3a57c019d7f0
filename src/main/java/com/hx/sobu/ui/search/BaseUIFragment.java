package com.hx.sobu.ui.search;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the search tabs: a support Fragment with the toast helpers they share.
 */
public class BaseUIFragment extends Fragment {

    public void showToast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
