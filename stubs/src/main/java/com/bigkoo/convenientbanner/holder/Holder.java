// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): Holder, builds a page's view and fills it with its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
