/*
 * Screen shown once printing has finished. It sets its title, and a tap on either the back icon or
 * the back label closes every activity tracked by ActivityStack rather than just this screen.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.ActivityStack;

public class PrintSuccessActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_success;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("打印完成");
    }

    @OnClick({R.id.ivBack, R.id.tvBack})
    public void onViewClicked(View view) {
        // Both ids take the same action, so the switch only filters for the two bound views.
        switch (view.getId()) {
            case R.id.ivBack:
                ActivityStack.getInstance().finishAll();
                break;
            case R.id.tvBack:
                ActivityStack.getInstance().finishAll();
                break;
        }
    }
}
