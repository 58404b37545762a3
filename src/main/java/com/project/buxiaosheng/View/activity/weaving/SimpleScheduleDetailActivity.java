/*
 * Loads one pricing plan by the id passed in the intent, fills the header text views from its
 * pricing-plan part, and lists its procedures through the nested ProcedureAdapter, which reads the
 * shared procedures list. initViews binds that adapter to the empty list before the request, so
 * the response only refills the list and notifies. The materials list gets a fresh adapter on each
 * successful response. The loaded entity is kept in planDetail, and the edit click depends on it:
 * until a successful response arrives, tapping edit does nothing.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ScheduleMaterialsAdapter;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 简易模式核价规划的详情：成品、计划量、损耗和产出，以及各道工序的加工厂。
 * 暂存（isTemporary）的规划可点编辑，带着详情回到简易核价规划表继续填写。
 */
public class SimpleScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_no)
    TextView tvPlanNo;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_planned_output)
    TextView tvPlannedOutput;
    @BindView(R.id.tv_label_number)
    TextView tvLabelNumber;
    @BindView(R.id.tv_actual_plan)
    TextView tvActualPlan;
    @BindView(R.id.tv_wastage_rate)
    TextView tvWastageRate;
    @BindView(R.id.tv_output_rate)
    TextView tvOutputRate;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Set only by a successful response (code 200 and non-null data); otherwise it keeps its
     * earlier value, and the edit handler checks it for null before passing it on.
     */
    private PlanDetailEntity planDetail;
    /**
     * Backing list owned by the ProcedureAdapter created in initViews; it is cleared and refilled
     * in place rather than replaced, so the adapter keeps seeing the same list object.
     */
    private final List<PlanDetailEntity.ProcedureJsonBean> procedures = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_schedule_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("核价规划详情");
        // The edit button is visible only when the caller passes isTemporary as true; a missing
        // extra counts as false and hides it.
        tvEdit.setVisibility(getIntent().getBooleanExtra("isTemporary", false) ? View.VISIBLE : View.GONE);
        new ProcedureAdapter(procedures).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // A missing id extra falls back to 0, which is still sent with the request.
        map.put("id", getIntent().getLongExtra("id", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views below may be touched.
        new WeavingApiService().getPricingPlanDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlanDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PlanDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A non-200 code or absent data shows the server's message and leaves
                        // every view and planDetail unchanged.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        planDetail = response.getData();
                        PlanDetailEntity.PricingPlanBean plan = planDetail.getPricingPlan();
                        tvPlanNo.setText(plan.getPlanNo());
                        tvProduct.setText(plan.getProductName() + "/" + plan.getColorName());
                        // The unit is appended directly after the planned output, or nothing is
                        // appended when it is null.
                        tvPlannedOutput.setText(plan.getPlannedOutput() + (plan.getUnit() == null ? "" : plan.getUnit()));
                        tvLabelNumber.setText(plan.getLabelNumber());
                        tvActualPlan.setText(plan.getActualPlan());
                        // Both rates are printed as returned and get a percent sign appended, with
                        // no formatting in between.
                        tvWastageRate.setText(plan.getWastageRate() + "%");
                        tvOutputRate.setText(plan.getOutputRate() + "%");
                        // Clearing first makes a repeated response replace the procedures instead
                        // of appending to them; a null procedure list leaves the list empty.
                        procedures.clear();
                        if (planDetail.getProcedureJson() != null) procedures.addAll(planDetail.getProcedureJson());
                        // The adapter was bound in initViews, so getAdapter returns the
                        // ProcedureAdapter that holds this same list.
                        rvList.getAdapter().notifyDataSetChanged();
                        // 各工序的物料，点一道工序看物料明细
                        if (planDetail.getPricingMaterielList() != null) {
                            // The materials adapter is created only when the list is present, and
                            // it receives the plan's unit; each successful response binds a new
                            // one.
                            new ScheduleMaterialsAdapter(R.layout.item_schedule_materials, planDetail.getPricingMaterielList(), plan.getUnit())
                                    .bindToRecyclerView(findViewById(R.id.rv_materials_list));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request failures end here after the base observer's handling, with a
                        // fixed failure message; the views keep their earlier content.
                        showToast("获取核价规划失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Ignored until the detail has loaded, so SimpleScheduleActivity never receives a
                // null plan.
                if (planDetail == null) return;
                Intent intent = new Intent(this, SimpleScheduleActivity.class);
                // The whole loaded entity goes to SimpleScheduleActivity under the key data.
                intent.putExtra("data", planDetail);
                startIntent(intent);
                // This screen finishes, so it is not left behind the editor.
                finish();
                break;
        }
    }

    /**
     * Static, so it holds no reference to the activity; each row shows one procedure's sort number
     * and name together with its first factory's details.
     */
    private static class ProcedureAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean, BaseViewHolder> {
        ProcedureAdapter(List<PlanDetailEntity.ProcedureJsonBean> data) {
            super(R.layout.item_simple_schedule_detail_procedure, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanDetailEntity.ProcedureJsonBean item) {
            // The title is 工序, the sort number, a space and the name; for example, sort 2 with
            // name 织造 gives "工序2 织造".
            helper.setText(R.id.tv_procedure, "工序" + item.getProcedureSort() + " " + item.getProcedureName());
            if (item.getFactoryJson() != null && !item.getFactoryJson().isEmpty()) {
                // Only the first factory in the list is shown; any further factories are not
                // displayed.
                PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean factory = item.getFactoryJson().get(0);
                helper.setText(R.id.tv_factory_name, factory.getFactoryName());
                helper.setText(R.id.tv_output_product, factory.getOutputProductName() + "/" + factory.getOutputProductColorName());
                helper.setText(R.id.tv_price, factory.getProductionPrice());
                helper.setText(R.id.tv_wastage_rate, factory.getWastageRate() + "%");
            } else {
                helper.setText(R.id.tv_factory_name, "");
                helper.setText(R.id.tv_output_product, "");
                helper.setText(R.id.tv_price, "");
                helper.setText(R.id.tv_wastage_rate, "");
            }
        }
    }
}
