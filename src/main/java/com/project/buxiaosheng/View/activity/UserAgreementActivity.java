/*
 * Shows the user agreement. It sets the title and loads the agreement page from a fixed web
 * address into the bound WebView, and the back icon closes the screen.
 */
package com.project.buxiaosheng.View.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void initViews() {
        tvTitle.setText("用户协议");
        webView.loadUrl("http://www.textiledesk.example/web-h5/html/agreement/agreement.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
