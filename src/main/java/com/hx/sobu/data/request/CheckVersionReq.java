/*
 * Sends a version check as soon as it is constructed and acts on the reply status. Status 1 shows
 * a two-button IosDialog that can start ApkDownloader. Status 2 shows a dialog that cannot be
 * cancelled and, once the download finishes, starts a view intent, finishes the activity and exits
 * the process. Zero or negative statuses show the server message, and a login-expired status also
 * logs out.
 */
package com.hx.sobu.data.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.ApkDownloader;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckVersionReq extends BaseReq {

    public CheckVersionReq(Context context) {
        super(context);
        checkVersion();
    }

    private void checkVersion() {
        App.apiService.checkVersion(new Gson().toJson(new BaseRequest(getContext()))).enqueue(new Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // Only positive statuses lead to a dialog. A positive status other than 1 or 2
                    // builds the intent and then does nothing more.
                    if (status > 0 ) {
                        final String url = response.body().getResult().getDownload();
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Falls back to the server host when the download URL is null or empty.
                        // For example, an empty download value leaves viewUrl as
                        // AppSession.serverHost.
                        String viewUrl = AppSession.serverHost;
                        if (url != null && !url.isEmpty()) {
                            viewUrl = url;
                        }
                        intent.setData(Uri.parse(viewUrl));

                        if (status == 1) {
                            // The form with a button count of 2: the left button declines, and the
                            // right button starts ApkDownloader with the download URL.
                            final IosDialog updateDialog = new IosDialog(getContext(), 2, response.body().getMsg(), response.body().getResult().getUpdateExplain());
                            updateDialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View view) {
                                    // Declining calls AppSession.setHomeLoaded before closing the
                                    // dialog.
                                    AppSession.setHomeLoaded();
                                    dialog.dismiss();
                                }
                            });
                            updateDialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View view) {
                                    dialog.dismiss();
                                    new ApkDownloader(getContext(), response.body().getResult().getDownload());
                                }
                            });
                            updateDialog.show();
                        } else if (status == 2) {
                            // The constructor without a button count. Only a right listener is
                            // set, and setCancelable(false) below keeps back presses from closing
                            // the dialog.
                            final IosDialog updateDialog = new IosDialog(getContext(), response.body().getMsg(), response.body().getResult().getUpdateExplain());
                            updateDialog.setRightListener(new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View view) {
                                    dialog.dismiss();
                                    new ApkDownloader(getContext(), response.body().getResult().getDownload()).setCallback(new ApkDownloader.DownloadCallback() {
                                        @Override
                                        public void onDownloadResult(String localPath) {
                                            // Runs only after the downloader reports a local path.
                                            // The cast on the next line requires the context to be
                                            // an Activity, and System.exit then ends the whole
                                            // process.
                                            getContext().startActivity(intent);
                                            ((Activity)getContext()).finish();
                                            System.exit(0);
                                        }
                                    });
                                }
                            });
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                        }
                    } else {
                        // The toast is shown before the logout call.
                        showToast(response.body().getMsg());
                        if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                // Reports the failure under the endpoint name "Other/check_version".
                new ErrorReporter(getContext(), "Other/check_version", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
