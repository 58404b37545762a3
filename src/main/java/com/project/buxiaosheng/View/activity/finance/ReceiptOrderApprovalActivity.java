/*
 * Payment-order approval screen. It binds the name, tally time, pay type, bank selector, amount
 * and remark views and sets the title in initViews; it loads no data of its own and sends nothing.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;

public class ReceiptOrderApprovalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name_type)
    TextView tvNameType;

    @BindView(R.id.et_name)
    AutoCompleteTextView etName;

    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;

    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_order_approval;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("付款单审批");
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_bank, R.id.tv_tally_time})
    public void onViewClicked(View view) {
        // Four views are routed here, but only the back button has an action. The other ids fall
        // through to the default branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
