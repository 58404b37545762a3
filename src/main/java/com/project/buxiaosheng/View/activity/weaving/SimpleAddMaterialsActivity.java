/*
 * Edits one process of a pricing plan. The entity arrives as JSON in "entity", and the material
 * list of its first factory is copied into materials and shown with editable planned amounts. More
 * materials can be added from a product popup, and the process's planned output can be entered.
 * Every amount edit writes into its bean and recomputes the total shown. Confirm validates through
 * checkMaterials, then writes the planned output and material list back into the entity and
 * returns it as JSON with the original position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 核价规划（简易模式）里一道工序的物料：列出该工序投入的物料和各自的计划量，可再添加物料，
 * 填本工序的计划产出后返回给物料信息表（entity 与 position 原样带回）。
 */
public class SimpleAddMaterialsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_procedure)
    TextView tvProcedure;
    @BindView(R.id.tv_output_product)
    TextView tvOutputProduct;
    @BindView(R.id.et_planned_output)
    EditText etPlannedOutput;
    @BindView(R.id.tv_planned_total)
    TextView tvPlannedTotal;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Parsed once in initViews. It is null if the extra cannot be parsed, and then initViews stops
     * early.
     */
    private SimpleMaterialsEntity entity;
    /**
     * -1 when absent. 0 marks the first process, whose demand is also set on confirm.
     */
    private int position;
    private final List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> materials = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_add_materials;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("核价规划表-添加物料");
        entity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), SimpleMaterialsEntity.class);
        position = getIntent().getIntExtra("position", -1);
        // Only the first entry of factoryJson is read and later written back; a missing or empty
        // list counts as bad data.
        if (entity == null || entity.getFactoryJson() == null || entity.getFactoryJson().isEmpty()) {
            showToast("加载数据出错");
            return;
        }
        tvProcedure.setText("工序" + entity.getProcedureSort() + " " + (entity.getProcedureName() == null ? "" : entity.getProcedureName()));
        tvOutputProduct.setText(entity.getOutputProductName() + "/" + entity.getOutputProductColorName());
        // Prefilled only when positive, so a stored "0" leaves the field empty for the user to
        // fill.
        if (!TextUtils.isEmpty(entity.getPlannedOutput()) && NumberUtils.toDouble(entity.getPlannedOutput()) > 0) {
            etPlannedOutput.setText(entity.getPlannedOutput());
        }
        if (entity.getFactoryJson().get(0).getMaterielJson() != null) {
            // addAll copies the references, so materials is a new list holding the entity's own
            // bean objects, and edits in the rows change those beans directly.
            materials.addAll(entity.getFactoryJson().get(0).getMaterielJson());
        }
        new MaterialAdapter(materials).bindToRecyclerView(rvList);
        // Shows the total for the loaded materials before any edit.
        updatePlannedTotal();
    }

    @OnClick({R.id.iv_back, R.id.tv_add_material, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_add_material:
                ProductSelectPopup2 selectPopup = new ProductSelectPopup2(this);
                selectPopup.setOnProductSelectListener(product -> {
                    // A new material is editable and starts with planned "0", so checkMaterials
                    // rejects confirm until a positive amount is entered. No color is set.
                    SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean = new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean();
                    bean.setProductId(product.getId());
                    bean.setProductName(product.getName());
                    bean.setUnit(product.getUnitName());
                    bean.setCanModify(true);
                    bean.setConversion(false);
                    bean.setPlanned("0");
                    materials.add(bean);
                    // Adding a bean with planned "0" does not change the sum, so the total is not
                    // recomputed here.
                    rvList.getAdapter().notifyDataSetChanged();
                });
                selectPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tv_confirm:
                // Validation runs before anything is written, so a rejected confirm leaves the
                // entity unchanged.
                String error = checkMaterials(etPlannedOutput.getText().toString(), materials);
                if (error != null) {
                    showToast(error);
                    return;
                }
                entity.setPlannedOutput(etPlannedOutput.getText().toString());
                // 第一道工序没有上一序的产出作需求量，取这里填的计划产量
                if (position == 0) entity.setDemand(entity.getPlannedOutput());
                // The edited list, including any added materials, replaces the first factory's
                // material list.
                entity.getFactoryJson().get(0).setMaterielJson(materials);
                Intent data = new Intent();
                data.putExtra("entity", JsonUtils.toJson(entity));
                data.putExtra("position", position);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * 一道工序至少投一种物料，每种物料的计划量和工序的计划产出都要大于 0。返回要提示的话，没问题返回 null。
     */
    public static String checkMaterials(String plannedOutput, List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> materials) {
        // Checks run in this order: an empty list, then the first material in list order with a
        // planned amount of 0 or less, then the planned output. For example, planned "3" and "0"
        // with output "100" returns the message naming the second material.
        if (materials.isEmpty()) return "请添加物料";
        for (SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean : materials) {
            if (NumberUtils.toDouble(bean.getPlanned()) <= 0) return "请填写" + bean.getProductName() + "的计划量";
        }
        if (NumberUtils.toDouble(plannedOutput) <= 0) return "请填写计划产出";
        return null;
    }

    private void updatePlannedTotal() {
        String total = "0";
        // Sums the planned strings with NumberUtils.add, starting from "0". For example, "1.5" and
        // "2" give 3.5, shown as NumberUtils.add formats it.
        for (SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean : materials) total = NumberUtils.add(total, bean.getPlanned());
        tvPlannedTotal.setText("物料计划量合计：" + total);
    }

    private class MaterialAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean, BaseViewHolder> {
        MaterialAdapter(List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> data) {
            super(R.layout.item_simple_add_material, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean item) {
            helper.setText(R.id.tv_product_name, item.getProductName());
            helper.setText(R.id.tv_product_color, item.getProductColorName());
            helper.setText(R.id.tv_unit, item.getUnit());
            EditText etPlanned = helper.getView(R.id.et_planned);
            // The watcher left in the tag by this view's previous bind is removed first, so
            // setText neither fires it nor writes this row's value into another bean.
            if (etPlanned.getTag() instanceof TextWatcher) etPlanned.removeTextChangedListener((TextWatcher) etPlanned.getTag());
            etPlanned.setText(item.getPlanned());
            // 上一工序带入的产出不可改
            etPlanned.setEnabled(item.CanModify());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke writes into the bean at the row's current position and
                    // refreshes the total.
                    mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
                    updatePlannedTotal();
                }
            };
            // Attached after setText, so loading the stored value does not count as an edit.
            etPlanned.addTextChangedListener(watcher);
            // The tag holds the watcher so the next bind of this view can remove it.
            etPlanned.setTag(watcher);
        }
    }
}
