/*
 * Shows the common-questions page, bundled in the app's assets, in a WebView; the action bar's
 * back image finishes the activity. After the layout is set and the views are bound, initTile
 * turns on DOM storage and JavaScript, allows images to load, installs a default chrome client and
 * loads the asset URL. A WebViewClient then keeps every followed link in this WebView and cancels
 * loads whose certificate check fails.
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
 * 常见问题页面
 */

public class QuestionInsActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.wb_question_inst)
    WebView mWbQuestionInst;


    //跳转URL
    private String URL = "file:///android_asset/CommonProblems";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ins);
        // Must follow setContentView, so that wb_question_inst and bar_top exist when the views
        // are looked up.
        ButterKnife.bind(this);

        initTile();
    }


    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                QuestionInsActivity.this.finish();
            }
        });

        WebSettings webSettings = mWbQuestionInst.getSettings();
        // 设置webview支持javascript脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        //数据加载
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        mWbQuestionInst.setWebChromeClient(new WebChromeClient());
        //加载地址
        mWbQuestionInst.loadUrl(URL);

        mWbQuestionInst.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps each followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
            //证书无效时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Calling cancel stops the page that failed the certificate check instead of
                // loading it anyway.
                handler.cancel();
            }
        });

    }
}
