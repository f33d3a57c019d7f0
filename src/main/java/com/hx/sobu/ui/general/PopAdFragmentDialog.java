/*
 * Shows a full-screen, transparent popup dialog whose content is a web page named by a URL in the
 * arguments. onCreateDialog builds the borderless window. onCreateView inflates the layout and
 * wires the page's JavaScript bridge. onViewCreated adds session query parameters to the URL,
 * sizes the web view and loads it. The page can close the dialog through the bridge callback, and
 * the dialog also closes itself whenever the fragment pauses.
 */
package com.hx.sobu.ui.general;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.WebHelper;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.webview.TalvetecWebViewClient;
import com.hx.sobu.util.webview.TalvetecWebViewJS;
import com.hx.sobu.widget.AgentWebView;
import com.talvetec.common.util.UrlUtils;

public class PopAdFragmentDialog extends DialogFragment {

    /**
     * Argument key for the page URL; the arguments bundle must be set, because onViewCreated reads
     * it without a null check.
     */
    public static final String POP_URL_KEY = "pop_url";
    @BindView(R.id.pop_webview)
    AgentWebView popWebview;
    @BindView(R.id.close_layout)
    View closeLayout;

    private Handler handler = new Handler();

    private long startTime = 0;

    /**
     * The page calls this through the TalvetecJS interface. It closes the dialog, then logs the
     * milliseconds since onCreateView as a string; e.g. opened at 1000 and closed at 4500 logs
     * "3500".
     */
    private TalvetecWebViewJS.CloseListener jsCallback = new TalvetecWebViewJS.CloseListener() {
        @Override
        public void onClose() {
            dismiss();
            EventTracker.onEvent(getContext(), "Index", "LoadingAlertView", (System.currentTimeMillis() - startTime) + "");
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        final Dialog dialog = new Dialog(getActivity(), R.style.MyCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background plus MATCH_PARENT layout make the dialog cover the
        // screen with no frame, so only the inflated layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.pop_dialog, null);
        ButterKnife.bind(this, rootView);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches outside the content do not dismiss the popup; it closes through the page
        // callback or when the fragment pauses.
        getDialog().setCanceledOnTouchOutside(false);
        popWebview.setBackgroundColor(0);
        startTime = System.currentTimeMillis();
        popWebview.addJavascriptInterface(new TalvetecWebViewJS(getActivity(), jsCallback), "TalvetecJS");
        popWebview.setWebViewClient(new TalvetecWebViewClient(getContext()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments().getString(POP_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            // Any exception here is swallowed; the URL keeps whatever was appended before the
            // failure and is still loaded.
            try {
                Uri uri = UrlUtils.toUri(url, AppConstants.baseUrl);
                // Parameters are added only for hosts that AgentWebView.isOwnHost accepts. Each
                // one is appended only when the original URL lacks it, checked on the parsed uri,
                // not on the growing string.
                if (AgentWebView.isOwnHost(uri.getScheme(), uri.getHost())) {
                    // 如果没有version参数，则附加上
                    if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                        // The '?' test runs on the string as it grows, so after the first
                        // parameter is added with '?', the rest use '&'; e.g. a URL with no query
                        // ends as ?version=…&token=…&version_code=…
                        if (url.indexOf("?") > -1) {
                            url += "&version=" + AppSession.versionName;
                        } else {
                            url += "?version=" + AppSession.versionName;
                        }
                    }
                    // 添加token
                    if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                        if (url.indexOf("?") > -1) {
                            url += "&token=" + AppSession.getToken();
                        } else {
                            url += "?token=" + AppSession.getToken();
                        }
                    }
                    // 添加版本号
                    if (TextUtils.isEmpty(uri.getQueryParameter("version_code"))) {
                        if (url.indexOf("?") > -1) {
                            url += "&version_code=" + AppSession.versionCode;
                        } else {
                            url += "?version_code=" + AppSession.versionCode;
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
        // The cast requires pop_webview's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popWebview.getLayoutParams();
        int mar = 45;
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mar, getContext().getResources().getDisplayMetrics());
        // Height is 8/5 of the screen width less a 45dp margin on each side. The int cast and
        // division by 5 truncate before multiplying; e.g. width 1080 at density 2 gives (1080 -
        // 180) / 5 * 8 = 1440.
        lp.height = (int) (EventTracker.getScreenWidth(getContext()) - (2 * margin)) / 5 * 8;
        popWebview.setLayoutParams(lp);
        popWebview.loadUrl(UrlUtils.applyHttpDns(url, AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()));
    }

    @OnClick(R.id.close_layout)
    public void onViewClicked() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, for example when another activity covers it, closes the popup, so it
        // is not shown again on resume.
        this.dismiss();
    }
}
