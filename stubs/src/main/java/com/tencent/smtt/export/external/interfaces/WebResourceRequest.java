// Stand-in for the X5 web view (com.tencent.smtt): a request the page makes, as android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
