/*
 * Shows a fixed page in a WebView bound through ButterKnife, with the header title chosen by the
 * optional "type" extra.
 */
package com.talravex.lyapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talravex.lyapp.base.BaseActivity;
import com.talravex.lyapp.base.BaseEventBean;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    private final String url = "http://docs.example//privacy.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String titleName() {
        String type = getIntent().getStringExtra("type");
        // Any non-empty type yields the user agreement title, and a missing extra yields the
        // privacy title.
        return TextUtils.isEmpty(type)?"隐私政策":"用户协议";
    }

    @Override
    protected void initView() {
        // Binding must come first; webView stays null until ButterKnife binds it from the content
        // view set before initView runs.
        ButterKnife.bind(this);
        webView.loadUrl(url);

    }

    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }
}
