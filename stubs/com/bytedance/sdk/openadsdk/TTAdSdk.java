// Stand-in for the ad SDK (the real SDK and its ad server can't be had here): init keeps the config
// and reports success on the main thread; it shows no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig sConfig;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sConfig = config;
        // The context is ignored and success is always posted, so fail never runs here; the real
        // SDK initialises with the context and can report fail.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
