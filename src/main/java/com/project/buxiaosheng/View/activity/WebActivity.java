/*
 * Shows the page from the "url" extra in a WebView with JavaScript enabled, under the "title"
 * extra. The back icon first steps back through the WebView's own history and leaves the screen
 * only when there is nothing left to go back to.
 */
package com.project.buxiaosheng.View.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 网页：打开 intent 的 "url"，标题栏显示 "title"
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        web.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到外部浏览器
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url, the screen shows only the title over an empty WebView.
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Each tap goes back one page, so after following three links it takes three taps before
        // exitWithConfirm is reached.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            exitWithConfirm();
        }
    }
}
