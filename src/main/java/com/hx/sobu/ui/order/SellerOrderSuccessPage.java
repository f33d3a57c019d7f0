/*
 * Shows a confirmation screen after a seller opens an order, reading the order, seller and share
 * details from the launching Intent. If the order number or seller id is missing, a toast is shown
 * and the screen closes. Otherwise two labels are wired to onClick, which either opens a chat with
 * the seller or passes the share fields to WeChatShareHelper. A score badge appears only for users
 * of level type 2.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.WeChatShareHelper;

public class SellerOrderSuccessPage extends Page {

    private String orderNum;
    private int sellerId;
    private String sellerName;
    private String headUrl;
    private boolean fromChat;
    private int score;
    private String title;
    private String content;
    private String url;
    private String image;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.seller_order_success_pg);
        // This must follow setContentView, because onLoadState looks up views that exist only once
        // the layout is set.
        onLoadState(savedState);
    }

    @Override
    public void onLoadState(Bundle savedState) {
        super.onLoadState(savedState);
        setTitle("开单成功");
        orderNum = getIntent().getStringExtra("order_num");
        // A missing int extra becomes 0, which the check below treats as no seller.
        sellerId = getIntent().getIntExtra("seller_id", 0);
        sellerName = getIntent().getStringExtra("seller_name");
        headUrl = getIntent().getStringExtra("head");
        fromChat = getIntent().getBooleanExtra("from_chat", false);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        score = getIntent().getIntExtra("score", 0);

        // finish() does not return from this method, so the score badge check below still runs on
        // the failure path.
        if (TextUtils.isEmpty(orderNum) || sellerId == 0) {
            Toast.makeText(this, "订单不存在", Toast.LENGTH_SHORT).show();
            finish();
        }else{
            findViewById(R.id.lblOrderDetail).setOnClickListener(this);
            findViewById(R.id.lblChat).setOnClickListener(this);
        }
        // This needs AppSession.currentUser to be non-null. For example, a score of 5 shows the
        // text "5", while a score of 0 leaves the badge hidden.
        if(AppSession.currentUser.getUserLevelType()==2&&score>0){
            ((TextView)findViewById(R.id.imgSuccess)).setText(score+"");
            findViewById(R.id.imgSuccess).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lblChat:
                // When the page was opened from a chat, no new ChatPage is started and the page
                // only finishes. Otherwise the chat opens with role 1.
                if(!fromChat){
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", sellerId);
                    intent.putExtra("oname",sellerName);
                    intent.putExtra("head",headUrl);
                    intent.putExtra("role",1);
                    startActivity(intent);
                }
                finish();
                break;
            // The lblOrderDetail label passes the title, content, url and image extras to
            // shareWebpageToSession, and the page stays open.
            case R.id.lblOrderDetail:
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(this, AppSession.wechatAppId);
                weChatShareHelper.shareWebpageToSession(title, content, url, image);
                break;
        }
    }
}
