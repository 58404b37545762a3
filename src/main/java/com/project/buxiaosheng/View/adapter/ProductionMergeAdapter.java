/*
 * Shows each product group of a plan detail with its totals and a collapsible nested product list,
 * and opens the process detail screen when the group is tapped. productList holds all of the
 * group's products. dataList is the subset the nested ProductionMergeDetailAdapter displays. The
 * expand icon refills dataList in place and notifies that adapter. The group's expand flag lives
 * in the model, so the state survives rebinds.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductionMergeAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean, BaseViewHolder> {

    public ProductionMergeAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean item) {
        // Both lists are local to this bind and captured by the click lambdas below, so each row
        // toggles only its own lists.
        List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> productList = new ArrayList<>();
        List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> dataList = new ArrayList<>();
        ImageView imgOpen = helper.getView(R.id.img_open);
        productList.addAll(item.getProductList());
        // On bind a collapsed group shows at most three products. With 5 products, 3 appear; with 2,
        // both appear. An expanded group shows all of them.
        imgOpen.setImageResource(item.isExpand() ? R.mipmap.icon_close : R.mipmap.icon_open);
        if (!item.isExpand() && productList.size() > 3) {
            dataList.addAll(productList.subList(0, 3));
        }else
            dataList.addAll(productList);
        helper.setText(R.id.number, "商品组" + (helper.getLayoutPosition() + 1));
        // The summary line combines product count, colour count and total number into one string.
        helper.setText(R.id.all_text, "(合计：品名：" + item.getProductCount() +
                " 颜色：" + item.getColorCount() + " 数量：" + NumberUtils.format(1, item.getNumber()) + ")");
        RecyclerView mRvMateria = helper.getView(R.id.rv_materia); //商品列表
        mRvMateria.setNestedScrollingEnabled(false);
        // The adapter holds dataList itself, which is why the toggle edits that list instead of
        // building a new adapter.
        ProductionMergeDetailAdapter mAdapter = new ProductionMergeDetailAdapter(R.layout.item_process_detail_child, dataList);
        mAdapter.bindToRecyclerView(mRvMateria);
        helper.setText(R.id.today_demand, NumberUtils.format(1,item.getDemand()));
        helper.setText(R.id.today_completed, NumberUtils.format(1,item.getCompleted()));
        helper.setText(R.id.no_finish, NumberUtils.format(1,item.getUnCompleted()));
        // The toggle reads the bound item's flag but writes the new flag through mData at the
        // current layout position.
        imgOpen.setOnClickListener(v -> {
            dataList.clear();
            if (item.isExpand()) { //是否展开
                mData.get(helper.getLayoutPosition()).setExpand(false);
                imgOpen.setImageResource(R.mipmap.icon_open);
                if (productList.size() > 3) {
                    dataList.addAll(productList.subList(0, 3));
                }else
                    dataList.addAll(productList);
            } else {
                mData.get(helper.getLayoutPosition()).setExpand(true);
                imgOpen.setImageResource(R.mipmap.icon_close);
                dataList.addAll(productList);
            }
            // Required because dataList was changed in place, and the nested adapter does not see
            // that on its own.
            mAdapter.notifyDataSetChanged();
        });
        helper.getView(R.id.ll_production).setOnClickListener(v -> { //跳转到生产工序详情
            Intent intent = new Intent(mContext, ProductionProcessDetailActivity.class);
            // Plan ids and unit come from the first product, so this click needs a non-empty
            // product list or get(0) throws.
            intent.putExtra("pplId", item.getProductList().get(0).getPplId());
            intent.putExtra("id", item.getProductList().get(0).getPlanId());
            intent.putExtra("isSingle", false);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("unitName", item.getProductList().get(0).getUnit());
            mContext.startActivity(intent);
        });
    }
}
