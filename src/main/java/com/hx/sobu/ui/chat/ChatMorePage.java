/*
 * Shows the chat-details screen for one other user, identified by the integer "uid" intent extra:
 * avatar, name, badges, a shop link, a sticky toggle and a report button. onCreate inflates and
 * binds the layout, then hands off to onLoadState, which fills the views only from the
 * AppSession.userInfoMap cache and fetches nothing. Every click goes through the one onClick
 * switch. Opening the profile or the shop passes uid on, reporting waits for a result in
 * onActivityResult, and the sticky button calls the server and mirrors the returned state into
 * AppSession.unreadCountMap, which refreshStickyIcon reads.
 */
package com.hx.sobu.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.ui.feedback.ReportPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 聊天管理页
 *
 *
 */

public class ChatMorePage extends Page {

    @BindView(R.id.imgHead)     public ImageView imgHead;
    @BindView(R.id.imgDeposit)  public ImageView imgDeposit;
    @BindView(R.id.imgLevel)    public ImageView imgLevel;
    @BindView(R.id.imgUserAuth) public ImageView imgUserAuth;
    @BindView(R.id.imgRole)     public ImageView imgRole;
    @BindView(R.id.imgChatTop)  public ImageView imgChatTop;

    @BindView(R.id.lblName)     public TextView lblName;
    @BindView(R.id.lblReport)   public TextView lblReport;

    @BindView(R.id.layoutStore) public View viewStore;
    @BindView(R.id.layoutUserInfo) public View viewUserInfo;
    @BindView(R.id.text_margin) public TextView textMargin;

    /**
     * Request code that links the ReportPage result back in onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int reportRequestCode = 1;

    /**
     * Id of the other chat party, read from the intent. It is 0 when the extra is missing, and the
     * page then closes.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_more_pg);
        // Binding must come after setContentView because it looks the annotated views up in the
        // inflated layout, and onLoadState needs them non-null.
        ButterKnife.bind(this);

        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setTitle("聊天详情");

        uid = getIntent().getIntExtra("uid", 0);

        viewStore.setOnClickListener(this);
        imgChatTop.setOnClickListener(this);
        lblReport.setOnClickListener(this);
        viewUserInfo.setOnClickListener(this);

        if (uid > 0) {

            // Only a user already cached in userInfoMap, keyed by the uid as a string (uid 42
            // becomes "42"), fills the header. With no cache entry the page stays open with the
            // layout's defaults, and the sticky icon is not refreshed.
            if (AppSession.userInfoMap.get(uid + "") != null) {
                BaseUserInfoEntity masterAuth = AppSession.userInfoMap.get(uid + "");

                // Roles 2, 3 and 4 show the shop entry; every other role hides it.
                if (masterAuth.getRole() == 2 || masterAuth.getRole() == 3 || masterAuth.getRole() == 4) {
                    viewStore.setVisibility(View.VISIBLE);
                } else {
                    viewStore.setVisibility(View.GONE);
                }
                // The icon path is resolved against IMAGE_BASE_URL, and register_ico_head is
                // passed for both fallback drawables.
                ImageLoader.load(this, imgHead,  UrlUtils.toUri(masterAuth.getIcon(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
                lblName.setText(masterAuth.getName());

                imgRole.setVisibility(View.VISIBLE);

                // Hands the user's margin, deposit, level, type, identity, operation mode and role
                // values to StoreCardBinder together with the text and image views it fills.
                StoreCardBinder.bindStoreCard(masterAuth.getSafe_price(),
                        masterAuth.getDeposit_type(),
                        masterAuth.getLevel(),
                        masterAuth.getType(),
                        masterAuth.getIdentity(),
                        masterAuth.getOperation_mode(),
                        masterAuth.getRole(),

                        textMargin,
                        imgDeposit,
                        imgLevel,
                        imgUserAuth,
                        imgRole);

                refreshStickyIcon();
            }
        } else {
            // A uid of 0 or below means there is no valid partner, so the page closes.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        Intent intent;

        switch (view.getId()) {

            case R.id.layoutUserInfo:
                EventTracker.trackEvent(this, "Chat", "More_Info", "Click");
                intent = new Intent(this, UserInfoPage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;

            case R.id.layoutStore:
                EventTracker.trackEvent(this, "Chat", "More_Shop", "Click");
                intent = new Intent(this, StorePage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;

            case R.id.imgChatTop:
                EventTracker.trackEvent(this, "Chat", "More_Stick", "Click");
                toggleChatSticky();
                break;

            case R.id.lblReport:
                EventTracker.trackEvent(this, "Chat", "More_Report", "Click");
                intent = new Intent(this, ReportPage.class);
                // The report is filed under AppSession.TAB_PURCHASE with the partner uid as cid,
                // and its outcome arrives in onActivityResult.
                intent.putExtra("ctype", AppSession.TAB_PURCHASE);
                intent.putExtra("cid", uid);
                startActivityForResult(intent, reportRequestCode);
                break;
        }
    }

    /**
     * A key for this uid in unreadCountMap marks the chat as sticky and shows the enabled icon; no
     * key shows the disabled icon.
     */
    private void refreshStickyIcon() {
        if (AppSession.unreadCountMap.get(uid + "") != null) {
            imgChatTop.setImageResource(R.drawable.my_ico_push_enabled);
        } else {
            imgChatTop.setImageResource(R.drawable.my_ico_push_disabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the report request locks the button: its text becomes 已举报 and it
        // is disabled, so the same page instance cannot submit a second report.
        if (Activity.RESULT_OK == resultCode && reportRequestCode == requestCode) {
            lblReport.setText("已举报");
            lblReport.setBackgroundResource(R.drawable.layout_redius_hit);
            lblReport.setEnabled(false);
        }
    }

    /**
     * 点击聊天页“更多”按钮里的“聊天置顶”按钮时，调用setChatSticky接口实现置顶功能
     */


    private void toggleChatSticky() {
        // The request carries only the params built from uid, not a desired state. The new state
        // is taken from the response.
        UserParams paramsBuilder = new UserParams(this, uid);
        App.apiService
                .setChatSticky(new Gson().toJson(paramsBuilder))
                .enqueue(new retrofit2.Callback<ResultResp>() {
                    @Override
                    public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {

                        // A missing body shows a toast and leaves the map and the icon as they
                        // were.
                        if (null == response.body()) {
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        // The server message is shown as a toast for every status, success or not.
                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_OK) {
                            /* 基于返回的status值对置顶功能进行复原或撤销操作。 */
                            if (1 == response.body().getResult().getStatus()) {
                                // Result status 1 stores the uid under its own string key, so uid
                                // 42 puts "42" -> 42. Any other value removes the key.
                                AppSession.unreadCountMap.put(ChatMorePage.this.uid+ "", ChatMorePage.this.uid);
                            } else {
                                AppSession.unreadCountMap.remove(ChatMorePage.this.uid + "");
                            }
                            refreshStickyIcon();
                        } else if (status == AppConstants.STATUS_RELOGIN) {
                            // A relogin status logs the user out through AppSession.logout2 with
                            // this page as context; other statuses stop after the toast.
                            AppSession.logout2(ChatMorePage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResp> call, Throwable error) {
                        // On network failure, passes the endpoint path and ThrowableUtil's
                        // description of the error to ErrorReporter. The map and the icon stay
                        // unchanged.
                        new ErrorReporter(ChatMorePage.this, "Shop/set_chat_sticky", ThrowableUtil.describe(error));
                    }
                });
    }
}
