/*
 * Page titled 未知频道 that marks the C2C conversation named by the id extra as read and, when updates
 * are enabled, shows an update link. The first tap on the link checks the server for a new
 * version. Once a download url has come back, it is kept in downloadUrl and later taps open the
 * ApkDownloader dialog directly. If the download fails, the user is told to update from the app
 * market.
 */
package com.hx.sobu.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.ApkDownloader;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import retrofit2.Call;
import retrofit2.Response;

public class UnknownChannelPage extends Page {
    private String downloadUrl;//下载地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unknown_channel_pg);
        // onLoadState is called by hand here with the creation bundle, and it sets up all of the
        // page's state.
        onLoadState(savedInstanceState);
    }


    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        /*设置消息已读*/
        int uid = getIntent().getIntExtra("id", 0);
        // The id extra defaults to 0, so a missing extra skips marking any conversation read; id
        // 42 marks the C2C conversation with peer 42 as read.
        if (uid > 0) {
            TIMConversation conversation = TIMManager.getInstance().
                    getConversation(TIMConversationType.C2C, "" + uid);
            conversation.setReadMessage();
        }

        // An empty downloadUrl is what makes the first tap run checkVersion instead of showing the
        // dialog.
        downloadUrl = "";

        /*设置标题*/
        setPageTitle("未知频道");
        // The link is only shown and wired to onClick when updates are enabled. Otherwise its
        // visibility and click handling are left untouched.
        if (AppSession.isUpdateEnabled()) {
            findViewById(R.id.lblUpdata).setVisibility(View.VISIBLE);
            findViewById(R.id.lblUpdata).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lblUpdata://版本更新
                if (TextUtils.isEmpty(downloadUrl)){
                    checkVersion();
                }else {
                    showUpdateDialog(downloadUrl);
                }
                break;
        }
    }


    private void showUpdateDialog(String url) {
        ApkDownloader downloader = new ApkDownloader(this, url);
        downloader.show(new ApkDownloader.DownloadCallback() {
            @Override
            public void onFailed(String e) {
                showToast("请去应用市场更新最新版本");
            }
        });
    }


    //检测新版本
    private void checkVersion() {
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        Call<VersionResp> call = App.apiService.checkVersion(json);
        call.enqueue(new retrofit2.Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call,
                                   Response<VersionResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // A positive status stores the returned url even if it is empty; then no
                    // dialog opens and the next tap checks again. Status TOKEN_TIMEOUT logs the
                    // user out and shows the server message, and any other status is ignored.
                    if (status > 0) {
                        downloadUrl = response.body().getResult().getDownload();
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            showUpdateDialog(downloadUrl);
                        }
                    } else if (status == AppConstants.TOKEN_TIMEOUT) {
                        AppSession.logout2(UnknownChannelPage.this);
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // A network failure shows a hint and sends the stack trace to ErrorReporter under
                // Other/check_version; downloadUrl stays unchanged.
                new ErrorReporter(UnknownChannelPage.this, "Other/check_version", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
