// Stand-in for the drama content SDK's content service (the real SDK can't be had here).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    /** Page numbers start at 1; callbacks come on the main thread. */
    void requestAllDrama(int page, int count, DramaCallback callback);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo);
    }
}
