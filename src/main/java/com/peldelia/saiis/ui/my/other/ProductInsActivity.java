/*
 * Shows a product introduction page from the app's bundled assets in a WebView, and the action
 * bar's back image closes the screen. onCreate sets the layout and binds the views, then initTile
 * sets up the WebView: DOM storage and JavaScript on, images loaded automatically, a default
 * chrome client, and then the asset URL is loaded. The WebViewClient loads followed links in the
 * same WebView and cancels any load that hits a certificate error.
 */
package com.peldelia.saiis.ui.my.other;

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

/**
 * 产品介绍页面
 */

public class ProductInsActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.wb_product_inst)
    WebView mWbProductInst;

    //跳转URL
    private String URL = "file:///android_asset/ProductIntroduction";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_ins);
        ButterKnife.bind(this);

        initTile();
    }


    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                ProductInsActivity.this.finish();
            }
        });


        WebSettings webSettings = mWbProductInst.getSettings();
        // 设置webview支持javascript脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        //数据加载
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        mWbProductInst.setWebChromeClient(new WebChromeClient());
        //加载地址
        mWbProductInst.loadUrl(URL);

        mWbProductInst.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
            //证书无效时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops the load that raised the certificate error rather than letting it
                // proceed.
                handler.cancel();
            }
        });
    }
}
