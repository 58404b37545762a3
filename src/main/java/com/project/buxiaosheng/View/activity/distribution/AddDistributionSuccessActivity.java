/*
 * Confirmation page shown after a distribution is saved. It displays the related order number and
 * offers three actions. The detail action opens DistributionDetailsActivity with the saved
 * distribution's id and then closes this page. The print action opens PrintPerviewActivity with
 * type 1, the order number and customerId, and keeps this page open. The back and continue actions
 * just close it.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.util.NumberUtils;

/**
 * 配货成功：显示关联单号（"orderNo"），可查看新配货单（"id"，服务器返回的配货单 id）、
 * 打印该单（按单号，带 "customerId"），或返回继续配货
 */
public class AddDistributionSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_distribution_success;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("配货成功");
        String orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_order_no)).setText(orderNo);
        // The id comes as the text of the save response's data, which Gson may have read as a
        // decimal ("12.0").
        int distributionId = NumberUtils.parseDecimal(getIntent().getStringExtra("id")).intValue();
        // Back and continue both only finish, which returns to whichever screen opened this page.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_continue).setOnClickListener(v -> finish());
        findViewById(R.id.tv_detail).setOnClickListener(v -> {
            startIntent(new Intent(this, DistributionDetailsActivity.class).putExtra("id", distributionId));
            // Finishing after starting the detail screen means back from the detail skips this
            // confirmation page.
            finish();
        });
        // customerId is read when the button is tapped and defaults to 0 if the extra is absent,
        // and this page stays open under the preview.
        findViewById(R.id.tv_print).setOnClickListener(v -> startIntent(new Intent(this, PrintPerviewActivity.class)
                .putExtra("type", 1)
                .putExtra("orderNo", orderNo)
                .putExtra("customerId", getIntent().getIntExtra("customerId", 0))));
    }
}
