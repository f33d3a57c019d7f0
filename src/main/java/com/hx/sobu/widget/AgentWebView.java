/*
 * Web view that sends a JSON-encoded HeaderEntity in a custom request header. For addresses that
 * pass isOwnHost, it also appends the session's token, version name and version code as query
 * parameters before loading through the HTTP DNS rewrite. The header map is built once per
 * instance and reused by every loadAuthUrl call.
 */
package com.hx.sobu.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.hx.sobu.WebHelper;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class AgentWebView extends X5WebView {

    /**
     * Extra headers sent with each loadAuthUrl call; the constructor fills it with a single entry.
     */
    private Map<String, String> headers = new HashMap<>();

    public AgentWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 设置请求头
        headers.clear();
        HeaderEntity entity = new HeaderEntity(context);
        headers.put("IamTalvetec-Agent", new Gson().toJson(entity));
    }

    public void loadAuthUrl(String oriUrl) {
        String url = oriUrl;
        // 自动追加token和version
        Uri uri = UrlUtils.toUri(url, AppConstants.baseUrl);
        String host = uri.getHost();
        if (isOwnHost(uri.getScheme(), host)){
            if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                // The separator is chosen from the url as already extended, so once the first
                // parameter is appended, the later ones use "&".
                if (url.indexOf("?") > -1)
                    url += "&token=" + AppSession.getAccessToken();
                else
                    url = url + "?token=" + AppSession.getAccessToken();
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                if (url.indexOf("?") > -1)
                    url += "&version=" + AppSession.versionName;
                else
                    url = url + "?version=" + AppSession.versionName;
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("version_code"))) {
                if (url.indexOf("?") > -1)
                    url += "&version_code=" + AppSession.versionCode;
                else
                    url = url + "?version_code=" + AppSession.versionCode;
            }
        }

        // The finished url goes through applyHttpDns when the session enables it, and is loaded
        // together with the agent header.
        loadUrl(UrlUtils.applyHttpDns(url,AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()), headers);
    }

    /** Whether an address is one of the app's own pages: https, on the app's own domain under the API address's top-level domain. */
    public static boolean isOwnHost(String scheme, String host) {
        if (TextUtils.isEmpty(host) || !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String baseHost = Uri.parse(AppConstants.baseUrl).getHost();
        if (TextUtils.isEmpty(baseHost)) {
            return false;
        }
        // Labels are compared case-insensitively. The host's last label must equal the base host's
        // last label, and its second-to-last label must equal the fixed literal. A host with fewer
        // than two labels fails.
        String[] baseLabels = baseHost.toLowerCase().split("\\.");
        String[] labels = host.toLowerCase().split("\\.");
        return labels.length >= 2 && baseLabels.length >= 2
                && "isoubu".equals(labels[labels.length - 2])
                && baseLabels[baseLabels.length - 1].equals(labels[labels.length - 1]);
    }
}
