package com.project.buxiaosheng.View.activity.weaving;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

/**
 * 核价规划表-工序设定
 */
public class SimpleProcessSettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.etAttrition)
    EditText etAttrition;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etUnitPrice)
    EditText etUnitPrice;
    @BindView(R.id.etOtherPrice)
    EditText etOtherPrice;
    @BindView(R.id.tvOtherPrice)
    TextView tvOtherPrice;
    @BindView(R.id.tvSalesUnit)
    TextView tvSalesUnit;
    @BindView(R.id.tvSalesType)
    TextView tvSalesType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_process_setting;
    }

    /**
     * Only the title is set here. The fields keep whatever the layout provides.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("核价规划表-工序设定");
    }

    /**
     * Six views route their clicks here, and the switch keys on view id. Back leaves through the
     * confirm flow.
     */
    @OnClick({R.id.ivBack, R.id.tvFactory, R.id.tvProduct, R.id.tvSalesType, R.id.tvConfirm, R.id.tvAddMaterials})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
        }
    }

}
