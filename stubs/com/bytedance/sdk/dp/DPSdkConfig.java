// Stand-in for the drama content SDK's configuration (the real SDK can't be had here).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    boolean debug;
    int aliveSeconds;
    InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean result, String msg);
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder aliveSeconds(int seconds) { config.aliveSeconds = seconds; return this; }
        public Builder initListener(InitListener listener) { config.initListener = listener; return this; }
        public DPSdkConfig build() { return config; }
    }
}
