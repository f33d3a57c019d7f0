/*
 * Supplies a fragment whose view is inflated from the product_comment_header layout without being
 * attached to the container.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;

public class ProductCommentHeaderFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.product_comment_header, container,false);
	}
}
