/*
 * Reads sizes from resources: the theme's action bar height and a default dimension, both
 * truncated to whole pixels.
 */
package com.talvetec.common.widget.listener;

import android.content.Context;
import android.content.res.TypedArray;

import com.talvetec.common.AppResources;

public class DimenUtils {
	public static int getActionBarHeight(Context context) {
		int[] attribute = new int[] {AppResources.Attr.actionBarSize};
		TypedArray array = context.getTheme().obtainStyledAttributes(attribute);
		// Gives 0 when the theme lacks the attribute. The array is recycled before returning.
		int height = (int) array.getDimension(0, 0);
		array.recycle();
		return height;
	}

	public static int getDefaultDimension(Context context) {
		return (int) context.getResources().getDimension(AppResources.Dimen.default_dimension);
	}
}
