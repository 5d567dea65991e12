/*
 * Shows a bundled user agreement page in a WebView under an action bar whose left icon closes the
 * screen. onCreate sets the layout, binds the views with ButterKnife, then initTile sets up the
 * back button and the WebView settings and loads the asset page. Links followed from the page open
 * in the same WebView, and a certificate error cancels the load.
 */
package com.peldelia.saiis.ui.login;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.wb_privacy_policy)
    WebView mWbPrivacyPolicy;

    /**
     * Loaded from the app's assets folder rather than from the network.
     */
    private String URL = "file:///android_asset/UserAgreement";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Must follow setContentView, because binding looks the views up in the window that the
        // layout fills.
        ButterKnife.bind(this);
        initTile();
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        WebSettings settings = mWbPrivacyPolicy.getSettings();
        //支持JS
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // 是否从网络上加载图片
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        //全局通用
        settings.setAllowUniversalAccessFromFileURLs(true);
        mWbPrivacyPolicy.setWebChromeClient(new WebChromeClient());
        // The load starts before the WebViewClient below is attached.
        mWbPrivacyPolicy.loadUrl(URL);

        mWbPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Each requested URL is loaded into this same WebView instead of being handed to
                // another app.
                view.loadUrl(url);

                // 消耗掉这个事件。Android中返回true的即到此为止吧,事件就会不会冒泡传递了，我们称之为消耗掉
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }
        });
    }

}
