/*
 * Binds each production item's product and color, demand, completed and uncompleted amounts,
 * requirement and unit, and nests a material list inside it through
 * InstructionProductionMaterialAdapter. Taps go outward through two listeners: adding a material
 * reports the row position, and a material tap reports the row position together with the key from
 * the nested adapter. Changing the feed type stores the new value, empties the warehouse picks of
 * all the item's materials, and then rebinds the whole list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class InstructionProductionAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean, BaseViewHolder> {

  private OnAddProductListener  addProductListener;
  private OnAddMaterialListener addMaterialListener;

  public InstructionProductionAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean item) {
    //产品名称
    helper.setText(R.id.item_instruction_production_name, String.format("%s/%s", item.getProductName(), item.getProductColorName()));
    //需求
    helper.setText(R.id.item_instruction_production_demand, NumberUtils.formatDecimal(1, item.getDemand()));
    //已做
    helper.setText(R.id.item_instruction_production_completed, NumberUtils.formatDecimal(1, item.getCompleted()));
    //未作
    helper.setText(R.id.item_instruction_production_uncompleted, NumberUtils.formatDecimal(1, item.getUnCompleted()));
    //需求说明
    helper.setText(R.id.item_instruction_production_requirement, item.getRequirement());

    // A fresh nested adapter is built on every bind from this item's materials, feed type and
    // unit; nested scrolling is turned off for the inner list.
    RecyclerView materialRv = helper.getView(R.id.item_instruction_production_rv);
    materialRv.setNestedScrollingEnabled(false);
    InstructionProductionMaterialAdapter adapter = new InstructionProductionMaterialAdapter(R.layout.item_instruction_production_detail, item.getMaterielJson(),
        item.getFeedType(), item.getUnit());
    adapter.bindToRecyclerView(materialRv);
    // The key from the nested adapter is forwarded together with this row's position; nothing
    // happens when no listener is set.
    adapter.setOnMaterialClickListener(key -> {
      if (addProductListener != null) {
        addProductListener.onAddProduct(helper.getLayoutPosition(), key);
      }
    });

    //选择投料方式
    helper.getView(R.id.item_instruction_production_type).setOnClickListener(v -> {
      List<OptionItem> itemList = new ArrayList<>();
      itemList.add(new OptionItem("现在投料", 0));
      itemList.add(new OptionItem("产后倒冲", 1));
      ChoicePopupDialog dialog = new ChoicePopupDialog(mContext, itemList);
      dialog.showDialog();
      // The chosen option's value, 0 or 1, becomes the item's feed type.
      dialog.setOnChoiceSelectListener(option -> {
        //投料方式
        helper.setText(R.id.item_instruction_production_type, option.getText());
        item.setFeedType(option.getValue());
        // Earlier warehouse picks are cleared for every material of this row, so they have to be
        // chosen again under the new feed type.
        for (int i = 0; i < mData.get(helper.getLayoutPosition()).getMaterielJson().size(); i++) {
          mData.get(helper.getLayoutPosition()).getMaterielJson().get(i).getHouseJson().clear();
        }
        // Rebinding all rows also recreates the nested adapters over the emptied lists.
        notifyDataSetChanged();
      });
    });
    //添加物料
    helper.getView(R.id.item_instruction_production_add).setOnClickListener(v -> {
      if (addMaterialListener != null) {
        addMaterialListener.onAddMaterial(helper.getLayoutPosition());
      }
    });
    //产品单位
    helper.setText(R.id.item_instruction_production_unit,item.getUnit());
  }

  public void setOnAddMaterialListener(OnAddMaterialListener listener) {
    this.addMaterialListener = listener;
  }

  public void setOnAddProductListener(OnAddProductListener listener) {
    this.addProductListener = listener;
  }

  /**
   * Receives the layout position of the product row whose add button was tapped.
   */
  public interface OnAddMaterialListener {
    void onAddMaterial(int key);
  }

  /**
   * position is the product row; key comes unchanged from the nested material adapter.
   */
  public interface OnAddProductListener {
    void onAddProduct(int position, int key);
  }

}
