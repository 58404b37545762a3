/*
 * Lets the user review the scanned codes of one product detail received under "productInfo". The
 * user can select codes per batch or all at once, delete the selected ones, or send them to
 * TailorEditScanCodeActivity to change their amounts. Selection flags live on the batch and code
 * beans themselves, and both the adapter and the select-all box read and write them. Deleting
 * lowers row counts and amounts on the batch and the detail in place, and a tailoring result
 * rewrites the amounts of matching codes. The edited detail goes back to the caller only when
 * finish is pressed.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.EditScanCodeAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EditScanCodeActivity extends BaseActivity {

    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvRow)
    TextView tvRow;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.btnTailor)
    TextView btnTailor;
    @BindView(R.id.btnDel)
    TextView btnDel;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Detail being edited. The adapter shows its batch list, so entries removed here disappear
     * from the screen after a notify.
     */
    private DistributionDetailEntity productDetail;

    private EditScanCodeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_scan_code;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("已扫描细码");

        productDetail = (DistributionDetailEntity) getIntent().getSerializableExtra("productInfo");
        // Every selection flag is cleared first, because the detail arrives with whatever flags it
        // carried when serialized and the screen should start with nothing selected.
        for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
            bean.setSelect(false);
            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : bean.getNumberJson()) {
                numberJsonBean.setSelect(false);
            }
        }

        tvProduct.setText(String.format("%s / %s", productDetail.getProductName(), productDetail.getProductColorName()));
        tvRow.setText(String.format(Locale.getDefault(), "%d", productDetail.getTotal()));
        // The same round-then-format pair is used for the amount after deletion and after
        // tailoring, so the header reads alike in every state.
        tvCount.setText(NumberUtils.format(NumberUtils.round(1, productDetail.getNumber())));

        adapter = new EditScanCodeAdapter(R.layout.item_edit_code, productDetail.getBatchJson());
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);

        // Runs through the adapter's button listener after a selection change. The box is checked
        // only when every batch is selected, and an empty batch list leaves isAll true.
        adapter.setOnButtonClickListener(() -> {
            boolean isAll = true;
            for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
                if (!bean.isSelect()) {
                    isAll = false;
                    break;
                }
            }
            cbSelectAll.setChecked(isAll);
        });

        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed separates a user tap from the setChecked call in the adapter callback
            // above. Without this check, that call would select or clear every code whenever one
            // batch became fully selected or unselected.
            if (buttonView.isPressed()) {
                for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
                    bean.setSelect(isChecked);
                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : bean.getNumberJson()) {
                        item.setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        btnTailor.setOnClickListener(v -> {
            // Collects the selected codes across all batches. A code counts even when its batch
            // flag is off.
            ArrayList<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> list = new ArrayList<>();
            for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : bean.getNumberJson()) {
                    if (item.isSelect()) {
                        list.add(item);
                    }
                }
            }

            if (list.size() < 1) {
                showToast("请选择需要裁剪的细码");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productInfo", list);
                // Amounts changed on the tailoring screen come back only through onActivityResult
                // under request code 1.
                startIntentForResult(new Intent(context, TailorEditScanCodeActivity.class).putExtras(bundle), 1);
            }
        });

        btnDel.setOnClickListener(v -> {
            // For each selected code, one row is taken off both the detail and its batch, and its
            // stockOutNum is subtracted from both amounts. For example, a detail with total 5 and
            // number "50.0" that loses a code of "10" becomes 4 and "40.0". The iterator's remove
            // is used because removing from the list inside a for-each would throw
            // ConcurrentModificationException.
            for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
                Iterator<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> iterator = bean.getNumberJson().iterator();
                while (iterator.hasNext()) {
                    DistributionDetailEntity.BatchJsonBean.NumberJsonBean item = iterator.next();
                    if (item.isSelect()) {
                        productDetail.setTotal(productDetail.getTotal() - 1);
                        productDetail.setNumber(String.valueOf(NumberUtils.parseDecimal(productDetail.getNumber()).doubleValue() - NumberUtils.parseDecimal(item.getStockOutNum()).doubleValue()));
                        bean.setTotal(bean.getTotal() - 1);
                        bean.setNumber(String.valueOf(NumberUtils.parseDecimal(bean.getNumber()).doubleValue() - NumberUtils.parseDecimal(item.getStockOutNum()).doubleValue()));
                        iterator.remove();
                    }
                }
            }

            // Batches left without codes are dropped, so the list never shows an empty batch.
            Iterator<DistributionDetailEntity.BatchJsonBean> iterator = productDetail.getBatchJson().iterator();
            while (iterator.hasNext()) {
                DistributionDetailEntity.BatchJsonBean bean = iterator.next();
                if (bean.getNumberJson().size() == 0) {
                    iterator.remove();
                }
            }
            tvRow.setText(productDetail.getTotal() + "");
            tvCount.setText(NumberUtils.format(NumberUtils.round(1, productDetail.getNumber())));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the tailoring request is handled here, and the codes it returns are matched to the
        // shown codes by bhsId.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getSerializableExtra("productInfo") != null) {
            List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> list = new ArrayList<>();
            list.addAll((Collection<DistributionDetailEntity.BatchJsonBean.NumberJsonBean>) data.getSerializableExtra("productInfo"));

            // Amounts are rebuilt from the codes rather than adjusted, so each batch and the
            // detail equal the sum of their codes. For example, codes "10" and "12" with the
            // second tailored to "11.5" give a batch number of "21.5". Row totals stay as they
            // were, since tailoring changes amounts and not the number of codes.
            double number = 0;
            for (DistributionDetailEntity.BatchJsonBean bean : productDetail.getBatchJson()) {
                double batchNumber = 0;
				for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : bean.getNumberJson()) {
					for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean tailored : list) {
						if (tailored.getBhsId() == item.getBhsId())
							item.setStockOutNum(tailored.getStockOutNum());
					}
					batchNumber += NumberUtils.parseDecimal(item.getStockOutNum()).doubleValue();
				}
                bean.setNumber(batchNumber + "");
                number += NumberUtils.parseDecimal(bean.getNumber()).doubleValue();
            }
            productDetail.setNumber(number + "");

            tvCount.setText(NumberUtils.format(NumberUtils.round(1, productDetail.getNumber())));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            // Only finish sets RESULT_OK with the edited detail. Leaving by back sets no result,
            // so the caller receives RESULT_CANCELED, which ScanCodeActivity ignores.
            case R.id.tvFinish:
                setResult(RESULT_OK, new Intent().putExtra("productInfo", productDetail));
                exitWithConfirm();
                break;
        }
    }
}
