/*
 * Shows the page from the "url" extra in a WebView with JavaScript and DOM storage enabled, and
 * puts the page's title into the title bar when it arrives. Back steps through the page history
 * before closing the screen, and the WebView is destroyed together with the screen.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.applibrarys.R;

/**
 * 显示网页，地址为extra "url"，标题栏显示网页的标题
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_web_view);
        // The empty title keeps the layout text until onReceivedTitle fires. The left button
        // closes with the exit animation and the right button is hidden.
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        final TextView title_text = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.lib_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本界面打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                title_text.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when no earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
