/*
 * Spaces the cells of a store grid in which item 0 stands alone at the top and later items fall
 * into columns by position modulo 3. Each cell starts with store_column_width on every side, then
 * its position decides which sides drop to zero so the outer columns sit flush with the edges.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

import java.util.List;

public class StoreMarginDecoration extends RecyclerView.ItemDecoration {
	List items;
	private int spacing;


	public StoreMarginDecoration(Context context, List items) {

		this.items = items;
		spacing = context.getResources().getDimensionPixelSize(R.dimen.store_column_width);


    }

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;
		outRect.top = spacing;



		// With spacing 8 px, position 2 gets left 8, right 8, top 16 and bottom 8. A position of
		// -1 gives -1 % 3 == -1 in Java, so no branch matches and all four sides keep the full
		// spacing.
		int position = parent.getChildAdapterPosition(view);
		if (position == 0) {
			outRect.left = 0;
			outRect.right = 0;
			outRect.bottom = spacing;
			outRect.top = 0;
		}
		else if(position%3 == 1){
			outRect.left = 0;
			outRect.right = spacing;
			outRect.bottom = spacing;
			outRect.top = spacing;

			if (position == 1) {
				outRect.top = spacing * 2;
			}
		}
		else if(position%3 == 2){
			outRect.left = spacing;
			outRect.right = spacing;
			outRect.bottom = spacing;
			outRect.top = spacing;

			if (position == 2) {
				outRect.top = spacing * 2;
			}
		}
		else if(position%3 == 0){
			outRect.left = spacing;
			outRect.right = 0;
			outRect.bottom = spacing;
			outRect.top = spacing;

			if (position == 3) {
				outRect.top = spacing * 2;
			}
		}
	}



}
