/*
 * Shows one production planning sheet without editing. initViews binds an adapter over the
 * procedures list, then asks the server for the sheet whose id came in the intent. The response
 * fills the header texts from its pricing plan and replaces the list contents with its product
 * JSON entries, which the adapter renders. Back only closes the screen.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.adapter.PlanningDetailAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产规划表详情：规划表（"id"）的产品、颜色、需求与计划产量，以及各工序的厂商与投产物料。
 */
public class PlanningDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_product)
    TextView tvPlanProduct;
    @BindView(R.id.tv_plan_color)
    TextView tvPlanColor;
    @BindView(R.id.tv_plan_demand)
    TextView tvPlanDemand;
    @BindView(R.id.tv_plan_output)
    TextView tvPlanOutput;
    @BindView(R.id.rv_procedure)
    RecyclerView rvProcedure;

    /**
     * Owned by the adapter created in initViews. It is refilled in place and never replaced, so
     * the adapter keeps pointing at the same list.
     */
    private List<PricingPlanningEntity.MaterielJsonBean> procedures = new ArrayList<>();
    private PlanningDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("规划表详情");
        adapter = new PlanningDetailAdapter(procedures);
        adapter.bindToRecyclerView(rvProcedure);
        // If the "id" extra is missing, -1 is sent as the id.
        loadDetail(getIntent().getIntExtra("id", -1));
    }

    private void loadDetail(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The raw parameters go through SignedParamsBuilder, and the map it returns is what the
        // API call sends.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the views can be touched.
        new ProductionApi().getPlanningDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlanningDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PlanningDetailEntity> response) {
                        // The loading dialog is dismissed before the result is checked, so it
                        // closes on success and on error codes alike.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            PlanningDetailEntity.PricingPlanBean plan = response.getData().getPricingPlan();
                            if (plan != null) {
                                tvPlanName.setText(plan.getPlanName());
                                tvPlanProduct.setText(plan.getProductName());
                                tvPlanColor.setText(plan.getProductColorName());
                                // Demand and planned output share the plan's unit. For example,
                                // demand 500 with unit "kg" shows "500 kg".
                                tvPlanDemand.setText(String.format("%s %s", plan.getDemand(), plan.getUnitName()));
                                tvPlanOutput.setText(String.format("%s %s", plan.getPlannedOutput(), plan.getUnitName()));
                            }
                            // Clearing before adding makes a reload replace the old procedures
                            // rather than append to them. A null product JSON leaves the list
                            // empty.
                            procedures.clear();
                            if (response.getData().getProductJson() != null) {
                                procedures.addAll(response.getData().getProductJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null response shows a fixed failure text; otherwise the server's
                            // message is shown.
                            showToast(response == null ? "获取数据失败" : response.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
