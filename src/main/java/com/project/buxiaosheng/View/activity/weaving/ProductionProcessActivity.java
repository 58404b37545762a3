/*
 * Shows one product group of a production plan and fetches its processing steps. initViews reads
 * the plan entity, group position and flags from the intent, lists the group's products (the first
 * three until expanded) with a totals line, and may prefill steps already chosen. Searching sends
 * the products and the typed label count to getPlanProcess; a good reply fills planJson and the
 * step list, undo clears both, and done writes planJson into the entity and returns it as JSON
 * with the position. planJson is the shared state that gates done: it is set only by showProcess
 * and nulled only by clearProcess.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产计划里一组产品（单个或合并的一组）的生产工序：按标签数查出各道工序的计划量、
 * 损耗和产出，确定后把工序放进该组的 planJson，连同 position 返回新增生产计划。
 */
public class ProductionProcessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ic_expand)
    ImageView icExpand;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.et_tag_num)
    EditText etTagNum;
    @BindView(R.id.tv_real_num)
    TextView tvRealNum;
    @BindView(R.id.tv_demand_num)
    TextView tvDemandNum;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_wastage)
    TextView tvWastage;
    @BindView(R.id.tv_output)
    TextView tvOutput;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;

    /**
     * Parsed from the "entity" extra; when it is null, initViews stops after binding the adapters.
     */
    private ProductionPlanEntity entity;
    /**
     * Group index from the caller, 0 when absent; shown one-based in the group label and sent back
     * unchanged on done.
     */
    private int position;
    private boolean expanded = false;
    /**
     * The rows the product adapter draws: either all products or the first three, rebuilt by
     * showProducts.
     */
    private final List<ProductionPlanEntity.ProJsonBean> visibleProducts = new ArrayList<>();
    private final List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> procedures = new ArrayList<>();
    /**
     * The fetched or prefilled steps for this group; non-null means done may return, null means it
     * must refuse.
     */
    private ProductionPlanEntity.PlanJsonBean planJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_process;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产工序");
        entity = JsonUtils.fromJson(getIntent().getStringExtra("entity"), ProductionPlanEntity.class);
        position = getIntent().getIntExtra("position", 0);
        boolean isSingle = getIntent().getBooleanExtra("isSingle", true);
        // The group header is hidden when isSingle is true, which is also the default when the
        // extra is absent.
        llGroup.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        tvGroup.setText(String.format(Locale.getDefault(), "商品组%d", position + 1));
        // Adapters are bound before the early return below, so getAdapter() in showProducts,
        // showProcess and clearProcess is never null, even when the entity failed to parse.
        new ProductAdapter(visibleProducts).bindToRecyclerView(rvList);
        new ProcedureAdapter(procedures).bindToRecyclerView(rvProcess);
        if (entity == null || entity.getProJson() == null) return;
        tvTotal.setText(summary(entity.getProJson()));
        showProducts();
        // 已做过工序的计划组带着原来的工序进来
        if (getIntent().getBooleanExtra("isHaveData", false) && entity.getPlanJson() != null) {
            showProcess(entity.getPlanJson());
        }
    }

    /** “(合计：品名 n 颜色 n 数量 n)”，品名按名称去重，颜色按行数 */
    public static String summary(List<ProductionPlanEntity.ProJsonBean> products) {
        // Example: rows A/red, A/blue, B/red give 2 names from the set and 3 colors from the row
        // count; an empty list gives 0, 0 and a quantity of "0".
        Set<String> names = new HashSet<>();
        String number = "0";
        for (ProductionPlanEntity.ProJsonBean product : products) {
            names.add(product.getProductName());
            // Quantities are kept as strings and summed with NumberUtils.add, starting from "0".
            number = NumberUtils.add(number, product.getNumber());
        }
        return "(合计：品名 " + names.size() + " 颜色 " + products.size() + " 数量 " + number + ")";
    }

    private void showProducts() {
        visibleProducts.clear();
        List<ProductionPlanEntity.ProJsonBean> all = entity.getProJson();
        // Example: with 5 products, collapsed shows rows 0 to 2 and expanded shows all 5; with 3
        // or fewer, both states show everything.
        visibleProducts.addAll(expanded || all.size() <= 3 ? all : all.subList(0, 3));
        rvList.getAdapter().notifyDataSetChanged();
        icExpand.setImageResource(expanded ? R.mipmap.ic_up_arrow : R.mipmap.ic_down_arrow);
    }

    private void showProcess(ProductionPlanEntity.PlanJsonBean plan) {
        // Storing the plan here is what lets done succeed afterwards.
        planJson = plan;
        etTagNum.setText(plan.getLabelNumber());
        tvPlanNum.setText(NumberUtils.format(4, plan.getPlannedOutput()));
        tvRealNum.setText(NumberUtils.format(4, plan.getActualPlan()));
        tvDemandNum.setText(NumberUtils.format(4, plan.getDemand()));
        tvWastage.setText("总损耗率：" + plan.getWastageRate() + "%");
        tvOutput.setText("总产出率：" + plan.getOutputRate() + "%");
        procedures.clear();
        // A plan without materielJson shows no steps but still counts as loaded, since planJson is
        // already set.
        if (plan.getMaterielJson() != null) procedures.addAll(plan.getMaterielJson());
        rvProcess.getAdapter().notifyDataSetChanged();
    }

    private void clearProcess() {
        // Nulling planJson makes done refuse until another search succeeds.
        planJson = null;
        etTagNum.setText("");
        tvPlanNum.setText("");
        tvRealNum.setText("");
        tvDemandNum.setText("");
        tvWastage.setText("");
        tvOutput.setText("");
        procedures.clear();
        rvProcess.getAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.iv_search, R.id.ic_expand, R.id.iv_back, R.id.iv_done, R.id.iv_undo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ic_expand:
                if (entity == null) return;
                expanded = !expanded;
                showProducts();
                break;
            case R.id.iv_search:
                // Only emptiness is checked; the label count is sent as typed.
                if (TextUtils.isEmpty(etTagNum.getText())) {
                    showToast("请输入标签数");
                    return;
                }
                loadProcess();
                break;
            case R.id.iv_undo:
                clearProcess();
                break;
            case R.id.iv_done:
                // Guards done until a search or prefill has produced a plan.
                if (planJson == null) {
                    showToast("请先查询生产工序");
                    return;
                }
                // The whole entity, now carrying this group's steps, goes back as JSON together
                // with the unchanged position.
                entity.setPlanJson(planJson);
                Intent data = new Intent();
                data.putExtra("entity", JsonUtils.toJson(entity));
                data.putExtra("position", position);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void loadProcess() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // The request carries every product of the group, not just the visible rows, plus the
        // label count.
        map.put("productJson", JsonUtils.toJson(entity.getProJson()));
        map.put("labelNumber", etTagNum.getText().toString());
        String number = getIntent().getStringExtra("number");
        // number is sent only when the caller passed it.
        if (number != null) map.put("number", number);
        // The map goes through SignedParamsBuilder, and its result is what the API receives.
        java.util.Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can touch views.
        new ProductionApi().getPlanProcess(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionPlanEntity.PlanJsonBean>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionPlanEntity.PlanJsonBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only code 200 with non-null data counts as success; any other reply
                        // shows the server's message and leaves the current steps untouched.
                        if (response.getCode() == 200 && response.getData() != null) {
                            showProcess(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取生产工序失败");
                    }
                });
    }

    private static class ProductAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {
        ProductAdapter(List<ProductionPlanEntity.ProJsonBean> data) {
            super(R.layout.item_production_process_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductionPlanEntity.ProJsonBean item) {
            helper.setText(R.id.tv_product_name, item.getProductName());
            helper.setText(R.id.tv_product_color, item.getProductColorName());
            // A null unit becomes an empty string so the word null never shows after the quantity.
            helper.setText(R.id.tv_number, NumberUtils.format(1, item.getNumber()) + (item.getUnit() == null ? "" : item.getUnit()));
        }
    }

    private static class ProcedureAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean, BaseViewHolder> {
        ProcedureAdapter(List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> data) {
            super(R.layout.item_production_process_procedure, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean item) {
            String unit = item.getUnit() == null ? "" : item.getUnit();
            helper.setText(R.id.tv_process, "工序" + item.getProcedureSort() + " " + item.getProcedureName());
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            helper.setText(R.id.tv_demand, NumberUtils.format(4, item.getDemand()) + unit);
            helper.setText(R.id.tv_planned, NumberUtils.format(4, item.getPlanned()) + unit);
            helper.setText(R.id.tv_plan_output, NumberUtils.format(4, item.getPlanOutput()) + unit);
        }
    }
}
