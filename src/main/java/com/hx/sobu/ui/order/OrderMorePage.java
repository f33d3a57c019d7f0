/*
 * Shows three help links for orders, each opening WebViewActivity with a URL taken from
 * App.getWebList(). initView reads the caller's extras and sets the process label, and onClick
 * logs a click event and picks the URL. For the first two links the URL depends on the "type"
 * extra; the third is the same for everyone.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

/**
 * @class OrderMorePage
 * @description 订单更多
 */

public class OrderMorePage extends Page{
    private int cId;
    private int uid;
    private String nickName;
    private String phone;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.order_more_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        this.setPageTitle("更多");
        findViewById(R.id.process).setOnClickListener(this);
        findViewById(R.id.benefits).setOnClickListener(this);
        findViewById(R.id.brush_the_single).setOnClickListener(this);
        // Missing extras default to 0 for ints and null for strings, so an absent "type" takes the
        // non-1 links below.
        cId = getIntent().getIntExtra("c_id", 0);
        uid = getIntent().getIntExtra("uid", 0);
        nickName = getIntent().getStringExtra("nick_name");
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 0);

        TextView txtProcess = (TextView) findViewById(R.id.text_process);
        // The label follows the logged-in user's role, while the link follows the "type" extra, so
        // the two are chosen independently. AppSession.currentUser must be set before this page
        // opens.
        if (AppSession.currentUser.getRole() == 1) {
            txtProcess.setText("下单流程");
        } else {
            txtProcess.setText("开单流程");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.process:
                EventTracker.trackClick(this, "Index_Deal", "Flow");
                String url = "";
                // Type 1 gets the order-process page; any other value, including the default 0,
                // gets the billing-process page.
                if(type == 1){
                    url = App.getWebList().getOrderProcess();
                }else {
                    url = App.getWebList().getBillingProcess();
                }
                Intent intentProcess = new Intent(this, WebViewActivity.class);
                intentProcess.putExtra("url", url);
                startActivity(intentProcess);
                break;
            case R.id.benefits:
                EventTracker.trackClick(this, "Index_Deal", "Benef");
                Intent intentBenefits = new Intent(this, WebViewActivity.class);
                String urlTitle = "";
                // Type 1 gets the buyer's secured-transaction page and any other type gets the
                // seller's.
                if(type == 1) {
                    urlTitle = App.getWebList().getBuyerSecuredTrans();
                }else {
                    urlTitle = App.getWebList().getSellerSecuredTrans();
                }
                intentBenefits.putExtra("url", urlTitle);
                startActivity(intentBenefits);
                break;
            case R.id.brush_the_single:
                // Each link sends a different event label under the same "Index_Deal" category.
                EventTracker.trackClick(this, "Index_Deal", "Forbidden");
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getBrushOrders());
                startActivity(intent);
                break;
        }
    }


    /**
     * Only delegates to the superclass; nothing is reloaded when the page returns.
     */
    @Override
    protected void onResume() {
                super.onResume();
    }
}
