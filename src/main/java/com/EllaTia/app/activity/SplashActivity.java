/*
 * Holds app start until the user consents, then starts two SDKs one after another before opening
 * MainActivity. On first launch a dialog asks for consent. Accepting stores the "isRead" flag and
 * starts initialization, and declining exits the app; later launches skip the dialog. The ad SDK
 * is initialized first. Its success callback then initializes the DP SDK, and only that SDK's
 * completion callback starts MainActivity and finishes this screen.
 */
package com.EllaTia.app.activity;

import android.content.Intent;
import android.util.Log;

import com.EllaTia.app.R;
import com.EllaTia.app.widget.CustomizedDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SplashActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // getBoolean returns false when the key has never been written, so a fresh install always
        // shows the dialog.
        if (!SPUtils.getInstance().getBoolean("isRead")) {
            CustomizedDialog dialog = new CustomizedDialog(SplashActivity.this);
            dialog.setTitleMsg("用户协议和隐私政策");
            dialog.setWarningMsg(getString(R.string.user_content))
                    .setOnDialogClickListener(new CustomizedDialog.OnDialogClickListener() {
                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                            // The flag is stored before onInit runs, so the next launch goes
                            // straight to initialization without asking again.
                            SPUtils.getInstance().put("isRead", true);
                            onInit();
                        }

                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                            AppUtils.exitApp();
                        }
                    }).show();
        } else {
            onInit();
        }
    }

    @Override
    protected void initData() {

    }

    public void onInit() {
        TTAdSdk.init(this.getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_APP_ID")
                        .useTextureView(true)
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(true)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .asyncInit(true)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.d("ttad", "success");
                        DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder()
                                .debug(true)
                                .aliveSeconds(0)
                                .initListener(new DPSdkConfig.InitListener() {
                                    @Override
                                    public void onInitComplete(boolean result, String msg) {
                                        Log.d("splash", result + "---" + msg);
                                        // MainActivity is started whether result is true or false;
                                        // MainActivity checks DPSdk.isInitSuccess itself before it
                                        // requests any data.
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }).build();
                        // DPSdk.init is reached only from the ad SDK's success callback, so the DP
                        // SDK is always initialized second.
                        DPSdk.init(SplashActivity.this, "SDK_Setting_5175152.json", dpSdkConfig);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.d("ttad", "fail");
                    }
                });
    }

}
