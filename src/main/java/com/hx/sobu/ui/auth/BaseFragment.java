/*
 * Fragment base class whose toast helpers still work when the fragment is detached.
 */
package com.hx.sobu.ui.auth;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.hx.sobu.App;

public class BaseFragment extends Fragment {

    @Override
    public Context getContext() {
        // Falls back to App.getInstance() when the fragment has no host context, so the toast
        // helpers never pass a null context.
        return super.getContext() == null ? App.getInstance() : super.getContext();
    }


    public void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_LONG).show();
    }

    public void showToastRes(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

}
