/*
 * Shows one of two web pages in a WebView under a title bar whose back area closes the screen. The
 * page is chosen by the "commType" string extra of the launching intent. The views are bound in
 * initViews before initData reads the extra, because BaseActivity calls them in that order.
 */
package com.EllaTia.app.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EllaTia.app.R;

public class CommActivity extends BaseActivity implements View.OnClickListener {

    WebView webview;
    LinearLayout ll_left_back;
    TextView base_name;



    @Override
    protected int initContentView() {
        return R.layout.activity_comm;
    }

    @Override
    protected void initViews() {
        webview = findViewById(R.id.webview);
        ll_left_back = findViewById(R.id.ll_left_back);
        base_name = findViewById(R.id.base_name);
        ll_left_back.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // The extra must be present, since equals is called on it directly. "yszc" selects the
        // privacy policy page and "yhxy" selects the user agreement page, each with its own title.
        String type = getIntent().getStringExtra("commType");
        String url_type = null;
        if (type.equals("yszc")) {
            base_name.setText("隐私政策");
            url_type = "https://h5.example/privacy.html";
        } else if (type.equals("yhxy")){
            base_name.setText("用户协议");
            url_type = "https://h5.example/agreement.html";
        } else {
            base_name.setText("用户协议");
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With wide viewport and overview mode both off, pages lay out at the device width instead
        // of being zoomed out to fit.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url_type);
        webview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so this check is the one path to
        // finish here.
        if (v.getId() == R.id.ll_left_back) {
            finish();
        }
    }
}
