// Stand-in for hongyang flowlayout (com.zhy.view.flowlayout): the wrapping row layout under TagFlowLayout; it lays
// children out as cn.lankton.flowlayout.FlowLayout does.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends cn.lankton.flowlayout.FlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
