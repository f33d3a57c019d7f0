/*
 * Click listener that holds a CustomerServiceTextView and the Context it was created with. On each
 * tap it calls callService with that stored context rather than the clicked view's.
 */
package com.hx.sobu.newlogin.view;

import android.content.Context;
import android.view.View;

final class CustomerServiceClickListener implements View.OnClickListener {
    private final CustomerServiceTextView view;
    private final Context context;

    private CustomerServiceClickListener(CustomerServiceTextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View clicked) {
        view.callService(context, clicked);
    }

    public static View.OnClickListener create(CustomerServiceTextView view, Context context) {
        return new CustomerServiceClickListener(view, context);
    }
}
