// Stand-in for the Bugtags network agent (io.bugtags.agent.instrumentation): the wrappers its build plugin puts around
// OkHttp; with no agent they build the request and make the call unchanged.
package io.bugtags.agent.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
