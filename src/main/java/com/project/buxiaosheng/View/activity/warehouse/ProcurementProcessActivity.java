/*
 * Shows the procurement and processing follow-up screen by placing a ProcurementProcessFragment,
 * created with argument 0, into the fl_content container under a fixed title and a back button.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.ProcurementProcessFragment;

/**
 * 采购加工跟单：待处理的采购单和加工单列表（ProcurementProcessFragment）
 */
public class ProcurementProcessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement_process;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("采购加工");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // After a recreation the fragment manager restores the earlier fragment, so adding only
        // when the container is empty keeps two copies from stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, ProcurementProcessFragment.newInstance(0))
                    .commit();
        }
    }
}
