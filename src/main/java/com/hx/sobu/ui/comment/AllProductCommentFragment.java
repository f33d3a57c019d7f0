/*
 * A fragment that only inflates fragment_all_product_comment with attachToRoot false and returns
 * it, leaving the container to the fragment manager.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;

public class AllProductCommentFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_product_comment, container, false);
    }

}
