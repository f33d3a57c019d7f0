/*
 * Opens a URL from the intent extra open_url in a JavaScript-enabled WebView and keeps every
 * navigation inside it. After each page finishes loading, an injected script passes the page
 * body's HTML to the JsHtmlBridge registered as local_obj. The bridge treats HTML containing both
 * "msg" and "status" as a status JSON and parses it. It then hides the WebView and shows a success
 * or failure panel with the server message. On success it also sets the current user's synchro
 * status to 1.
 */
package com.hx.sobu.ui.productmgr;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.OneKeyMoveJson;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OneKeyMoveHomePage extends Page {
    @BindView(R.id.auth_view)
    WebView authView;
    String url;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.msg)
    TextView msgTxt;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    public static final String OPEN_URL_KEY = "open_url";
    /**
     * 标志是否提交过
     */
    boolean submitted = false;

    @SuppressLint("SetJavaScriptEnabled")
    @JavascriptInterface
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_move_home_page);
        ButterKnife.bind(this);
        setPageTitle("一键搬家");
        url = getIntent().getStringExtra(OPEN_URL_KEY);
        // JavaScript must be on for the injected javascript: URL in onPageFinished to run.
        authView.getSettings().setJavaScriptEnabled(true);
        authView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("jjjj",url);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("WebView", "onPageFinished ");
                // Runs after every finished page, including intermediate redirects, sending the
                // first body element's innerHTML to showSource through the local_obj name.
                view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
                super.onPageFinished(view, url);
            }
        });
        // The name must match window.local_obj in the injected script, and it is registered before
        // loadUrl so the first page can reach it.
        authView.addJavascriptInterface(new JsHtmlBridge(), "local_obj");
        authView.loadUrl(url);//将第三方链接放进去
    }

    private void requestStatus(String url) {
        submitted = true;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String json = response.body().string();
                Log.e("jsonjson", json);
                final OneKeyMoveJson statusJson = new Gson().fromJson(json, OneKeyMoveJson.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusLayout.setVisibility(View.VISIBLE);
                        if (statusJson.getStatus() == AppConstants.STATUS_SUCCESS) {
                            statusImg.setImageResource(R.drawable.one_succeed);
                            status.setText("提交成功");
                            msgTxt.setText(statusJson.getMsg());
                            AppSession.currentUser.setSynchroStatus(1);
                        } else {
                            statusImg.setImageResource(R.drawable.one_fail);
                            status.setText("提交失败");
                            msgTxt.setText(statusJson.getMsg());
                        }
                    }
                });
            } else {
                System.out.println("连接服务器失败返回错误代码" + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class JsHtmlBridge {
        @JavascriptInterface
        public void showSource(String html) {
            Log.e("HTML",html);
            // A cheap substring filter: ordinary pages without both words are ignored, and pages
            // that pass it but are not valid JSON are logged and dropped by the catch below.
            if(html.contains("msg")&&html.contains("status")){
                final OneKeyMoveJson statusJson;
                try {
                    statusJson = new Gson().fromJson(html, OneKeyMoveJson.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE hides the page but keeps its layout space, while the status
                        // panel is shown in its place.
                        authView.setVisibility(View.INVISIBLE);
                        statusLayout.setVisibility(View.VISIBLE);
                        if (statusJson.getStatus() == AppConstants.STATUS_SUCCESS) {
                            statusImg.setImageResource(R.drawable.one_succeed);
                            status.setText("提交成功");
                            msgTxt.setText(statusJson.getMsg());
                            // Assumes AppSession.currentUser is set; a successful submission marks
                            // the user's synchro status as 1.
                            AppSession.currentUser.setSynchroStatus(1);
                        } else {
                            statusImg.setImageResource(R.drawable.one_fail);
                            status.setText("提交失败");
                            msgTxt.setText(statusJson.getMsg());
                        }
                    }
                });
            }
        }
    }
}
