package com.hx.sobu.ui.authpages;

import android.support.v4.app.Fragment;

import com.hx.sobu.data.response.getauthinforesp.Result;

import butterknife.Unbinder;

/**
 * Base Authentication Fragment
 */
public class BaseAuthFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the Result that onCreate later reads back.
     */
    public static final String ARG_DATA = "data";
    public Result result;
    /** Set by each page's ButterKnife.bind and released when its view goes. */
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
