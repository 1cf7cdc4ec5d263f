// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi;

import android.content.Context;

/** Records that the map SDK was set up, and with which application context. */
public final class SDKInitializer {
    private static volatile Context appContext;

    private SDKInitializer() {
    }

    /**
     * Only stores the context; Baidu's SDK also loads its native map engine here.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }
}
