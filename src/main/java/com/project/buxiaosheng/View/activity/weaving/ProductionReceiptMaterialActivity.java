/*
 * Shows one material issued for a production receipt. initViews parses a MaterielJsonBean from the
 * "entity" extra, fills the header with product, color, unit, piece count and quantity, and lists
 * its batches. Each batch row shows its number, its piece count and value, and the per-code lines
 * that codes builds from houseVal.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 生产收货里一种投料的明细：出库数量，以及按批次列出的出库细码（码号和数量）。
 */
public class ProductionReceiptMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_material;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("物料出库详情");
        AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean item = JsonUtils.parseObject(getIntent().getStringExtra("entity"),
                AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.class);
        // When parsing fails, the other texts stay as the layout set them and no adapter is bound,
        // so the list stays empty.
        if (item == null) return;
        tvProductTitle.setText(item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnitNameBefore());
        tvTotal.setText(item.getTotal() + "条");
        // The issued quantity is shown with NumberUtils.format(2, ...), as is each batch value.
        tvNumber.setText(NumberUtils.format(2, item.getNumberBefore()));
        List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> batches = new ArrayList<>();
        // A null materielArr gives the adapter an empty list rather than a null one.
        if (item.getMaterielArr() != null) batches.addAll(item.getMaterielArr());
        new BatchAdapter(batches).bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /** 一个批次一行，其出库细码按“码号：数量”列在下面 */
    static String codes(List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean> houseVal) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string, leaving the codes cell blank.
        if (houseVal != null) {
            for (AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean code : houseVal) {
                // The newline goes before every entry but the first; each entry adds at least the
                // separator character, so the length test is reliable.
                if (sb.length() > 0) sb.append("\n");
                // Example: codes P1 with 3.5 and P2 with 4 give two lines, P1 then P2, each being
                // the pin number, the full-width colon, then the number.
                sb.append(code.getPinNumber()).append("：").append(code.getNumber());
            }
        }
        return sb.toString();
    }

    private static class BatchAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean, BaseViewHolder> {
        BatchAdapter(List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> data) {
            super(R.layout.item_receipt_material_batch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean item) {
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            helper.setText(R.id.tv_total, item.getTotalNum() + "条 / " + NumberUtils.format(2, item.getTotalValue()));
            helper.setText(R.id.tv_codes, codes(item.getHouseVal()));
        }
    }
}
