// Stand-in for the Bugtags network agent (io.bugtags.agent.instrumentation): the wrapper its build plugin puts around
// URLConnection; with no agent it hands the connection on unchanged.
package io.bugtags.agent.instrumentation;

import java.net.URLConnection;

public final class HttpInstrumentation {
    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
