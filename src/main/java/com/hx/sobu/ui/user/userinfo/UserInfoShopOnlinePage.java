/*
 * Fetches the given user's shop info from Shop/get_shop_info and lists the names in its
 * online_shop_list, one per row. The adapter is set only when the response succeeds. After an
 * error status or a failed call, the page stays empty and shows a toast.
 */
package com.hx.sobu.ui.user.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 他经营的网店: every online shop of the user whose "uid" the intent carries (UserInfoPage shows
 * at most three of them).
 */
public class UserInfoShopOnlinePage extends Page {

    /**
     * Kept as a field because the callback sets its adapter after the request returns.
     */
    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_shop_online);
        setTitle("他经营的网店");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The layout manager is set before any adapter arrives, because RecyclerView needs one to
        // show rows.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // A missing uid extra requests user 0.
        loadShops(getIntent().getIntExtra("uid", 0));
    }

    private void loadShops(int uid) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(this, uid))).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                // Every callback dismisses the dialog first, so the loading dialog does not stay
                // up after the request ends.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    // Only STATUS_LOGIN_EXPIRED also logs the user out.
                    if (response.body().getStatus() == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(UserInfoShopOnlinePage.this);
                    }
                } else {
                    // Built from the response's online_shop_list as given, with no cap on its
                    // length.
                    recycler.setAdapter(new UserInfoListAdapter(R.layout.item_shop_online,
                            response.body().getResult().getData().getOnline_shop_list()));
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                // Reports the stack trace under the endpoint name Shop/get_shop_info.
                new ErrorReporter(UserInfoShopOnlinePage.this, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
