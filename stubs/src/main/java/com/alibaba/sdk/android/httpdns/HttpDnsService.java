// Stand-in for Aliyun HTTP DNS (com.alibaba.sdk.android.httpdns): no HTTP DNS service, so no host resolves here (null)
// and callers keep the system resolver.
package com.alibaba.sdk.android.httpdns;

public class HttpDnsService {
    public String getIpByHostAsync(String host) {
        return null;
    }
}
