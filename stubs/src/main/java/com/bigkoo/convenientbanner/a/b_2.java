// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): Holder, builds a page's view and fills it with its item.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    /** createView */
    View a(Context context);

    /** UpdateUI */
    void a(Context context, int position, T data);
}
