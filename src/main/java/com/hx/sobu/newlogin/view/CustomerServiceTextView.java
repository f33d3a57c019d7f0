/*
 * Text view that shows a two-part prompt, a grey lead-in followed by orange contact text, built
 * with SpannableBuilder. A tap anywhere on the view starts a phone call to a fixed customer
 * service number.
 */
package com.hx.sobu.newlogin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.callback.SpannableBuilder;
import com.hx.sobu.util.ContactUtils;

@SuppressLint("AppCompatCustomView")
public class CustomerServiceTextView extends TextView {

    private String phoneNumber = "400-555-0199";

    /**
     * Only the attribute-set constructor exists, so the view is built by layout inflation. The
     * text set here replaces any text given in the layout attributes.
     */
    public CustomerServiceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText(SpannableBuilder.of(context)
                .append("遇到问题？您可以", R.dimen.sp14, R.color.text_999999)
                .append("联系客服", R.dimen.sp14, R.color.color_ff6500)
                .build());
        setOnClickListener(CustomerServiceClickListener.create(this, context));
    }

    /**
     * The clicked view is not used; the number always comes from the phoneNumber field.
     */
    final void callService(Context context, View it) {
        ContactUtils.callPhone(context, phoneNumber);
    }
}
