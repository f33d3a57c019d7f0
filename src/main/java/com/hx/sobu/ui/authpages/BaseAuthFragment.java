package com.hx.sobu.ui.authpages;

import android.support.v4.app.Fragment;

import com.hx.sobu.data.response.getauthinforesp.Result;

/**
 * Base Authentication Fragment
 */
public class BaseAuthFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the Result that onCreate later reads back.
     */
    public static final String ARG_DATA = "data";
    public Result result;


}
