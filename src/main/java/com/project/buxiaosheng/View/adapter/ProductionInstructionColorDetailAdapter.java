/*
 * Renders each colour of a production instruction product: the colour name, the demand via
 * formatDecimal(1, ...), a feed-type label, the requirement note and a nested material list. Feed
 * type 0 uses the "now" material adapter and any other value uses the "after" adapter. Either one
 * is bound to the row's material_list RecyclerView with this colour's material array.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionInstructionColorDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean, BaseViewHolder> {
    public ProductionInstructionColorDetailAdapter( @Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean> data) {
        super(R.layout.item_production_instruction_color_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean item) {
        helper.setText(R.id.text_product_color_name,item.getProductColorName());
        helper.setText(R.id.text_need_number, NumberUtils.formatDecimal(1,item.getDemand()));
        // Feed type 0 shows the "feed now" label and any other value shows the "feed after
        // production" label, which matches the adapter choice below.
        helper.setText(R.id.text_type,item.getFeedType()== 0 ? "现在投料" : "产后投料");
        RecyclerView mRecyclerView = helper.getView(R.id.material_list);
        helper.setText(R.id.text_beizhu,item.getRequirement());

        // A new adapter is created and bound on every bind. It replaces whatever the recycled
        // RecyclerView held, so the nested list always shows this colour's materials.
        if (item.getFeedType()== 0 ){
            ProductionInstructionMaterialNowDetailAdapter nowDetailAdapter = new ProductionInstructionMaterialNowDetailAdapter(item.getMaterialArray());
            nowDetailAdapter.bindToRecyclerView(mRecyclerView);
        }else {
            ProductionInstructionMaterialAfterDetailAdapter afterDetailAdapter = new ProductionInstructionMaterialAfterDetailAdapter(item.getMaterialArray());
            afterDetailAdapter.bindToRecyclerView(mRecyclerView);
        }

    }
}
