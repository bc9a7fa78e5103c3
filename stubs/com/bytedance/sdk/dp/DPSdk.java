// Stand-in for the drama content SDK (the real SDK and its content server can't be had here): init
// reads the settings file from the app's assets, and the factory serves pages of dramas.json, a small
// catalogue beside this file that stands for the server.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DPSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IDPWidgetFactory sFactory;

    /**
     * Only initListener is read from config in this stub; debug and aliveSeconds change nothing,
     * whereas the real SDK applies its configuration.
     */
    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        String msg;
        try (Reader reader = new InputStreamReader(context.getAssets().open(settingsFile), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject();
            sFactory = DPSdk::requestAllDrama;
            msg = "success";
        } catch (Exception e) {
            sFactory = null;
            msg = settingsFile + ": " + e;
        }
        boolean result = sFactory != null;
        String why = msg;
        MAIN.post(() -> config.initListener.onInitComplete(result, why));
    }

    public static boolean isInitSuccess() {
        return sFactory != null;
    }

    public static IDPWidgetFactory factory() {
        return sFactory;
    }

    private static void requestAllDrama(int page, int count, IDPWidgetFactory.DramaCallback callback) {
        if (page < 1 || count < 1) {
            MAIN.post(() -> callback.onError(-1, "page and count start at 1"));
            return;
        }
        List<DPDrama> all;
        try (Reader reader = new InputStreamReader(DPSdk.class.getResourceAsStream("dramas.json"), StandardCharsets.UTF_8)) {
            all = Arrays.asList(new Gson().fromJson(reader, DPDrama[].class));
        } catch (Exception e) {
            MAIN.post(() -> callback.onError(-2, e.toString()));
            return;
        }
        long from = (long) (page - 1) * count;
        List<DPDrama> dramas = from >= all.size() ? Collections.emptyList()
                : all.subList((int) from, (int) Math.min(all.size(), from + count));
        MAIN.post(() -> callback.onSuccess(dramas, Collections.emptyMap()));
    }
}
