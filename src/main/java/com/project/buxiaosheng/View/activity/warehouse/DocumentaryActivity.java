/*
 * Shows a screen titled 跟单. Its back icon asks for confirmation before leaving, and its
 * procurement button opens ProcurementProcessActivity. Only the title view is kept as a field.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;

public class DocumentaryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_documentary;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("跟单");
    }

    /**
     * Both views are bound for clicks only, so neither needs a field.
     */
    @OnClick({R.id.iv_back, R.id.btn_procurement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.btn_procurement:
                startIntent(new Intent(this, ProcurementProcessActivity.class));
                break;
        }
    }

}
