/*
 * Shows a read-only detail screen for one warehouse stock operation that an earlier screen passes
 * in as intent extras. initViews reads the integer "type" and the serializable "data" entity, then
 * calls showDetail. showDetail first fills the rows shared by every operation, then switches on
 * the type to set the title, the labels and values of the two generic data rows and, for types 2
 * to 4, the visibility of the piece-count rows. The back icon goes through the base class's
 * exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

/**
 * 仓库业务详情
 */
public class StoreOperationDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvHousename)
    TextView tvHousename;
    @BindView(R.id.tvProductname)
    TextView tvProductname;
    @BindView(R.id.tvProductcolor)
    TextView tvProductcolor;
    @BindView(R.id.tvUnitname)
    TextView tvUnitname;
    @BindView(R.id.tvOriginalnumber)
    TextView tvOriginalnumber;
    @BindView(R.id.tvDataOneName)
    TextView tvDataOneName;
    @BindView(R.id.tvDataOne)
    TextView tvDataOne;
    @BindView(R.id.tvDataTwoName)
    TextView tvDataTwoName;
    @BindView(R.id.tvDataTwo)
    TextView tvDataTwo;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llRemark)
    View llRemark;

    @BindView(R.id.llOriginalTotal)
    View llOriginalTotal;
    @BindView(R.id.tvOriginalTotal)
    TextView tvOriginalTotal;
    @BindView(R.id.llNowTotal)
    View llNowTotal;
    @BindView(R.id.tvNowTotal)
    TextView tvNowTotal;
    @BindView(R.id.llOperator)
    View llOperator;
    @BindView(R.id.tvOperatorTotal)
    TextView tvOperatorTotal;
    @BindView(R.id.tvOperatorData)
    TextView tvOperatorData;


    /**
     * Defaults to -1, so a missing "type" extra matches no switch case; the title and data rows
     * then keep whatever the layout gives them.
     */
    private int operationType = -1;
    /**
     * Must be non-null by the time showDetail runs, because that method reads it without a check.
     */
    private StoreOperationDetailEntity detailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_operation_detail;
    }

    @Override
    protected void initViews() {
        // Both extras are read before showDetail, which depends on these two fields.
        operationType = getIntent().getIntExtra("type", -1);
        detailEntity = (StoreOperationDetailEntity) getIntent().getSerializableExtra("data");
        showDetail();
    }

    /**
     * 根据type显示详情操作
     */
    private void showDetail() {
        // The raw create time is shown through DateUtil's compact date-time format, after a fixed
        // "操作时间：" prefix.
        tvTime.setText("操作时间：" + DateUtil.getInstance().formatCompactDateTime(detailEntity.getCreateTime()));
        tvHousename.setText(detailEntity.getHouseName());
        tvProductname.setText(detailEntity.getProductName());
        tvProductcolor.setText(detailEntity.getProductColorName());
        tvUnitname.setText(detailEntity.getUnitName());
        tvOriginalnumber.setText(detailEntity.getOriginalNumber());
        // TextUtils.isEmpty is true for null as well as "", so a missing remark hides the whole
        // remark row instead of showing a blank line.
        if (TextUtils.isEmpty(detailEntity.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(detailEntity.getRemark());
        }
        // Each case reuses the same two label/value pairs; only the label text and the entity
        // getter change, so adding a type means adding a case here.
        switch (operationType) {
            case 0: {
                tvTitle.setText("分匹详情");
                tvDataOneName.setText("分匹数量1");
                tvDataTwoName.setText("分匹数量2");
                tvDataOne.setText(detailEntity.getNumberOne());
                tvDataTwo.setText(detailEntity.getNumberTwo());
            }
            break;
            // For this type the first value is a house name rather than a number, and the second
            // row shows getNumberOne under the "原库存数" label.
            case 1: {
                tvTitle.setText("合匹详情");
                tvDataOneName.setText("合匹仓库");
                tvDataTwoName.setText("原库存数");

                tvDataOne.setText(detailEntity.getRelationHouseName());
                tvDataTwo.setText(detailEntity.getNumberOne());
            }
            break;
            case 2: {
                tvTitle.setText("加空详情");
                tvDataOneName.setText("加空数量");
                tvDataTwoName.setText("现库存数");

                tvDataOne.setText(detailEntity.getNumberOne());
                tvDataTwo.setText(detailEntity.getNowNumber());

                // Storage type 0 reveals the original total, current total and changed-count rows;
                // for example a type 2 record with storageType 0 shows the original total, the
                // current total and its getTotal under "加空条数", while any other storage type hides
                // all three rows.
                if (detailEntity.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detailEntity.getOriginalTotal());
                    tvNowTotal.setText(detailEntity.getNowTotal());
                    tvOperatorTotal.setText("加空条数");
                    tvOperatorData.setText(detailEntity.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                    llOperator.setVisibility(View.GONE);
                }

            }
            break;
            case 3: {
                tvTitle.setText("减空详情");
                tvDataOneName.setText("减空数量");
                tvDataTwoName.setText("现库存数");

                tvDataOne.setText(detailEntity.getNumberOne());
                tvDataTwo.setText(detailEntity.getNowNumber());

                // Same rule as the type 2 case, with "减空条数" as the label for the changed count.
                if (detailEntity.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detailEntity.getOriginalTotal());
                    tvNowTotal.setText(detailEntity.getNowTotal());
                    tvOperatorTotal.setText("减空条数");
                    tvOperatorData.setText(detailEntity.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                    llOperator.setVisibility(View.GONE);
                }

            }
            break;
            case 4: {
                tvTitle.setText("折损详情");
                tvDataOneName.setText("折损数量");
                tvDataTwoName.setText("现库存数");

                tvDataOne.setText(detailEntity.getNumberOne());
                tvDataTwo.setText(detailEntity.getNowNumber());

                // Same visibility rule for type 4, labelled "折损条数"; the else branch sets only the
                // two total rows to GONE.
                if (detailEntity.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detailEntity.getOriginalTotal());
                    tvNowTotal.setText(detailEntity.getNowTotal());
                    tvOperatorTotal.setText("折损条数");
                    tvOperatorData.setText(detailEntity.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                }

            }
            break;
        }
    }


    /**
     * Going back is routed through the base class's exitWithConfirm rather than calling finish
     * directly.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
