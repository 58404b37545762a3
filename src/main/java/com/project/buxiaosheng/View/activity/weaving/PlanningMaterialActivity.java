/*
 * Lets the user assign input materials and amounts to every factory of every procedure in a
 * pricing plan, then saves the whole plan. initViews parses the procedures passed as JSON and
 * flattens each factory into one row list, with a parallel list naming each row's procedure. The
 * row adapters edit the factory objects themselves, which are the same objects held inside the
 * procedures, so save can serialise procedures and send the edits. Saving runs checkFactories
 * first, then calls add or update depending on the id extra, and on success posts a kill_activity
 * event and finishes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新增核价规划的第二步：每道工序的每家加工厂投哪些物料、各投多少；保存整张规划
 * （带 id 即修改），成功后通知第一步一起关闭。
 */
public class PlanningMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Filled once from the "data" extra and serialised whole by save. Its factory objects are
     * shared with factories.
     */
    private final List<PricingPlanningEntity.MaterielJsonBean> procedures = new ArrayList<>();
    // 工序里的每家加工厂摊成一行；factoryProcedures 记着这一行属于哪道工序
    private final List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> factories = new ArrayList<>();
    /**
     * Same length and order as factories: index i holds the procedure that owns factories.get(i),
     * and FactoryAdapter looks it up by layout position.
     */
    private final List<PricingPlanningEntity.MaterielJsonBean> factoryProcedures = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_material;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("核价规划-物料");
        tvPlanName.setText(getIntent().getStringExtra("planName"));
        tvProduct.setText(getIntent().getStringExtra("productName") + "/" + getIntent().getStringExtra("productColorName"));
        // A missing unit adds nothing, so demand "500" with no unit shows just "500".
        tvDemand.setText(getIntent().getStringExtra("demand") + (getIntent().getStringExtra("unitName") == null ? "" : getIntent().getStringExtra("unitName")));
        // A null parse result leaves procedures empty, which gives an empty list on screen.
        List<PricingPlanningEntity.MaterielJsonBean> data = JsonUtils.parseList(getIntent().getStringExtra("data"), PricingPlanningEntity.MaterielJsonBean.class);
        if (data != null) procedures.addAll(data);
        for (PricingPlanningEntity.MaterielJsonBean procedure : procedures) {
            if (procedure.getFactoryJson() == null) continue;
            for (PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX factory : procedure.getFactoryJson()) {
                // Every factory gets a non-null material list here, so the popup's add and
                // MaterielAdapter can use it directly.
                if (factory.getFactoryMaterielJson() == null) factory.setFactoryMaterielJson(new ArrayList<>());
                factories.add(factory);
                factoryProcedures.add(procedure);
            }
        }
        new FactoryAdapter(factories).bindToRecyclerView(rvList);
    }

    /** 每家加工厂至少投一种物料，且投料量大于 0。返回要提示的话，没问题返回 null。 */
    public static String checkFactories(List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> factories) {
        // Factories are checked in list order and only the first problem is returned. A material
        // still at the "0" that each added material starts with fails the <= 0 test, so every
        // added material must be edited before saving.
        for (PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX factory : factories) {
            if (factory.getFactoryMaterielJson() == null || factory.getFactoryMaterielJson().isEmpty()) {
                return "请给" + factory.getFactoryName() + "添加物料";
            }
            for (PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean materiel : factory.getFactoryMaterielJson()) {
                if (NumberUtils.toDouble(materiel.getPlanned()) <= 0) return "请填写" + materiel.getProductName() + "的投料量";
            }
        }
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                String error = checkFactories(factories);
                if (error != null) {
                    showToast(error);
                    return;
                }
                save();
                break;
        }
    }

    private void save() {
        // The id extra is read as an int and widened. 0, the default when it is absent, means a
        // new plan; any other value is sent and selects the update call.
        long id = getIntent().getIntExtra("id", 0);
        HashMap<String, Object> map = new HashMap<>();
        if (id != 0) map.put("id", id);
        map.put("productId", getIntent().getIntExtra("productId", 0));
        // 第一步没带的项不发（表单字段不能为空值）
        String[][] fields = {{"planName", "planName"}, {"productColorIds", "productColorId"}, {"demand", "demand"}, {"plannedOutput", "plannedOutput"},
                {"wastageRate", "wastageRate"}, {"outputRate", "outputRate"}, {"unitName", "unitName"}};
        // Each pair is {request key, intent extra key}. For example, the "productColorId" extra is
        // sent under the key "productColorIds".
        for (String[] field : fields) {
            String value = getIntent().getStringExtra(field[1]);
            if (value != null) map.put(field[0], value);
        }
        // procedures holds the same factory and material objects the user edited, so this JSON
        // carries the entered amounts.
        map.put("materielJson", JsonUtils.toJson(procedures));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi api = new ProductionApi();
        (id == 0 ? api.addPlanning(params) : api.updatePlanning(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("保存成功");
                            // 第一步的新增核价规划页随之关闭
                            EventBus.getDefault().post("", "kill_activity");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request the user sees a generic save-failure text after the
                        // base observer's own handling.
                        showToast("保存失败");
                    }
                });
    }

    /**
     * Shows one row per flattened factory: the owning procedure, the factory's planned figure and
     * a nested list of its materials.
     */
    private class FactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {
        FactoryAdapter(List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
            super(R.layout.item_planning_factory_materiel, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
            // The layout position indexes factoryProcedures, which lines up with factories as
            // built in initViews.
            PricingPlanningEntity.MaterielJsonBean procedure = factoryProcedures.get(helper.getLayoutPosition());
            helper.setText(R.id.tv_procedure, "工序" + procedure.getProcedureSort() + " " + procedure.getProcedureName());
            helper.setText(R.id.tv_factory_name, item.getFactoryName());
            helper.setText(R.id.tv_planned, NumberUtils.format(4, item.getPlanned()));
            RecyclerView rvMateriel = helper.getView(R.id.rv_materiel);
            // A fresh nested adapter is made on every bind and wraps this factory's own list, so a
            // recycled row never shows another factory's materials.
            new MaterielAdapter(item.getFactoryMaterielJson()).bindToRecyclerView(rvMateriel);
            helper.getView(R.id.tv_add_materiel).setOnClickListener(v -> {
                ProductSelectPopup2 popup = new ProductSelectPopup2(PlanningMaterialActivity.this);
                // The picked product becomes a new material with planned "0", appended to this
                // factory's list. Only the nested list is refreshed, not the whole row.
                popup.setOnProductSelectListener(product -> {
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean materiel = new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean();
                    materiel.setProductId(product.getId());
                    materiel.setProductName(product.getName());
                    materiel.setUnit(product.getUnitName());
                    materiel.setPlanned("0");
                    item.getFactoryMaterielJson().add(materiel);
                    rvMateriel.getAdapter().notifyDataSetChanged();
                });
                popup.showAtGravity(rootView, Gravity.END);
            });
        }
    }

    /**
     * Edits the planned text of the material objects it is given, writing straight into the
     * factory's own list.
     */
    private static class MaterielAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {
        MaterielAdapter(List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data) {
            super(R.layout.item_planning_materiel, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {
            helper.setText(R.id.tv_product_name, item.getProductName() + (item.getProductColorName() == null ? "" : "/" + item.getProductColorName()));
            helper.setText(R.id.tv_unit, item.getUnit());
            EditText etPlanned = helper.getView(R.id.et_planned);
            // A watcher left from an earlier bind is kept in the tag and removed before setText.
            // Otherwise, setting this item's text would fire the old watcher and write the value
            // into another material.
            if (etPlanned.getTag() instanceof TextWatcher) etPlanned.removeTextChangedListener((TextWatcher) etPlanned.getTag());
            etPlanned.setText(item.getPlanned());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The item is looked up by the current layout position when the text changes,
                    // not captured at bind time, so an edit goes to whichever material the row
                    // shows now.
                    mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
                }
            };
            // The watcher is added only after setText, so filling the field does not count as an
            // edit. The tag keeps the watcher for removal on the next bind.
            etPlanned.addTextChangedListener(watcher);
            etPlanned.setTag(watcher);
        }
    }
}
