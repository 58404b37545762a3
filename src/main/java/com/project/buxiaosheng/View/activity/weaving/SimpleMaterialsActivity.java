/*
 * Builds the materials step of a pricing plan. A temporary plan arrives as JSON in the "entity"
 * extra, and each of its procedures becomes one row. Every row copies the plan's totals and the
 * first factory's output product and factory data, and the rows are shown in a list. Tapping a row
 * opens SimpleAddMaterialsActivity with that row as JSON. From the second row on, the previous
 * row's output product is seeded as a fixed first material, so rows must be filled in order. The
 * edited row that comes back replaces the list entry and sets the next row's demand and planned
 * total. Confirm checks every row and posts them with the plan id to the pricing API.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProcedureEntity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SimpleMaterialsAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.pricing.PricingApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 核价规划表-物料信息
 */
public class SimpleMaterialsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private SimpleMaterialsAdapter adapter;

    /**
     * One row per procedure, in procedure order. The adapter is given this same list, so set and
     * get here change what it shows, and list positions are the positions sent to and returned by
     * the add-materials screen.
     */
    private List<SimpleMaterialsEntity> materialsList = new ArrayList<>();
    /**
     * Null when no "entity" extra was passed; back and submit both check for that.
     */
    private TemporaryPlanEntity temporaryPlan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_materials;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("核价规划表-物料信息");
        // Without the extra the list stays empty and only a toast shows; the adapter is still
        // bound below, so the screen opens with no rows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            temporaryPlan = JsonUtils.parseObject(getIntent().getStringExtra("entity"), TemporaryPlanEntity.class);
            // Only get(0) of each procedure's factoryJson is read, so every procedure must carry
            // at least one factory or building its row throws.
            List<ProcedureEntity> procedureList = JsonUtils.parseList(temporaryPlan.getProcedureJson(), ProcedureEntity.class);
            for (int i = 0; i < procedureList.size(); i++) {
                SimpleMaterialsEntity entity = new SimpleMaterialsEntity();
                entity.setProcedureSort(procedureList.get(i).getProcedureSort());
                entity.setProcedureId(procedureList.get(i).getProcedureId());
                entity.setProcedureName(procedureList.get(i).getProcedureName());
                entity.setOutputProductColorName(procedureList.get(i).getFactoryJson().get(0).getOutputProductColorName());
                entity.setOutputProductColorId(procedureList.get(i).getFactoryJson().get(0).getOutputProductColorId());
                entity.setOutputProductId(procedureList.get(i).getFactoryJson().get(0).getOutputProductId());
                entity.setOutputProductName(procedureList.get(i).getFactoryJson().get(0).getOutputProductName());
                entity.setOutputProductUnit(procedureList.get(i).getFactoryJson().get(0).getOutputProductUnit());
                // Planned output starts at "0", so submit refuses the row until the add-materials
                // screen returns a non-zero value.
                entity.setPlannedOutput("0");
                // These plan-level values are copied unchanged into every row.
                entity.setPlanUnit(temporaryPlan.getUnit());
                entity.setPlanned(temporaryPlan.getPlannedOutput());
                entity.setActualPlan(temporaryPlan.getActualPlan());
                entity.setCost(temporaryPlan.getEstimatedCost());
                entity.setPrice(temporaryPlan.getLabelPrice());
                entity.setWastageRate(procedureList.get(i).getFactoryJson().get(0).getWastageRate());
                entity.setOutputRate(temporaryPlan.getOutputRate());
                // Each row gets exactly one factory bean, built from the procedure's first
                // factory; every later read of the row goes through getFactoryJson().get(0).
                entity.setFactoryJson(new ArrayList<>());
                SimpleMaterialsEntity.FactoryJsonBean bean = new SimpleMaterialsEntity.FactoryJsonBean();
                bean.setFactoryId(procedureList.get(i).getFactoryJson().get(0).getFactoryId());
                bean.setFactoryName(procedureList.get(i).getFactoryJson().get(0).getFactoryName());
                bean.setWastageRate(procedureList.get(i).getFactoryJson().get(0).getWastageRate());
                bean.setOtherCost(procedureList.get(i).getFactoryJson().get(0).getOtherCost());
                bean.setProductionPrice(procedureList.get(i).getFactoryJson().get(0).getProductionPrice());
                entity.getFactoryJson().add(bean);
                materialsList.add(entity);
            }
        } else {
            showToast("加载数据出错");
        }
        adapter = new SimpleMaterialsAdapter(R.layout.item_simple_materials, materialsList);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnAddMaterialsClickListener(position -> {
            Intent intent = new Intent(SimpleMaterialsActivity.this, SimpleAddMaterialsActivity.class);
            // Row 0 opens as it is; any later row first needs the row before it to have materials.
            if (position != 0) {
                if (materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson() == null || materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson().size() == 0) {
                    // position is 0-based, so it equals the 1-based number of the previous
                    // procedure: tapping position 2 asks to finish 工序2, which is row 1.
                    showToast("请先完善工序" + position + "的信息");
                    return;
                }
                // 上一序的产品成品信息带入
                SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean materielJsonBean = new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean();
                materielJsonBean.setProductName(materialsList.get(position - 1).getOutputProductName());
                materielJsonBean.setProductId(materialsList.get(position - 1).getOutputProductId());
                materielJsonBean.setProductColorId(materialsList.get(position - 1).getOutputProductColorId());
                materielJsonBean.setProductColorName(materialsList.get(position - 1).getOutputProductColorName());
                materielJsonBean.setUnit(materialsList.get(position - 1).getOutputProductUnit());
                // canModify false marks the carried-over product as locked.
                materielJsonBean.setCanModify(false);
                // If the previous row's output unit equals its plan unit, only planned is carried;
                // otherwise the bean is flagged for conversion and also takes plannedBefore and
                // rateValue. In both cases these come from the previous row's first material.
                if (materialsList.get(position - 1).getOutputProductUnit().equals(materialsList.get(position - 1).getPlanUnit())) {
                    materielJsonBean.setConversion(false);
                    materielJsonBean.setPlanned(materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson().get(0).getPlanned());
                } else {
                    materielJsonBean.setConversion(true);
                    materielJsonBean.setPlanned(materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson().get(0).getPlanned());
                    materielJsonBean.setPlannedBefore(materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson().get(0).getPlannedBefore());
                    materielJsonBean.setRateValue(materialsList.get(position - 1).getFactoryJson().get(0).getMaterielJson().get(0).getRateValue());
                }
                // Cost and price come from the previous row itself, not from its materials.
                materielJsonBean.setCost(materialsList.get(position - 1).getCost());
                materielJsonBean.setPrice(materialsList.get(position - 1).getPrice());
                // The seeded bean is added only when the row has no materials yet. Reopening a
                // filled row therefore adds no duplicate, and its existing first material is left
                // as it was.
                if (materialsList.get(position).getFactoryJson().get(0).getMaterielJson() == null) {
                    materialsList.get(position).getFactoryJson().get(0).setMaterielJson(new ArrayList<>());
                }
                if (materialsList.get(position).getFactoryJson().get(0).getMaterielJson().size() == 0) {
                    materialsList.get(position).getFactoryJson().get(0).getMaterielJson().add(materielJsonBean);
                }
            }
            // The whole row, including any seeded material, goes out as JSON. The position comes
            // back in the result so the edited row can be put in place.
            intent.putExtra("entity", JsonUtils.toJson(materialsList.get(position)));
            intent.putExtra("position", position);
            // Request code 1 is the one onActivityResult matches.
            startIntentForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("entity");
            // -1 means the result carried no position, and such a result is ignored.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                SimpleMaterialsEntity entity = JsonUtils.parseObject(result, SimpleMaterialsEntity.class);
                // The returned row replaces the old one outright, so anything the add-materials
                // screen dropped is gone from the list.
                materialsList.set(position, entity);
                // Every row except the last passes its planned output on as the next row's demand.
                if (position + 1 != materialsList.size()) {
                    materialsList.get(position + 1).setDemand(entity.getPlannedOutput());
                    if (materialsList.get(position + 1).getFactoryJson().get(0).getMaterielJson() == null) {
                        materialsList.get(position + 1).getFactoryJson().get(0).setMaterielJson(new ArrayList<>());
                    }
                    // 下一工序的计划量为其各物料计划量之和
                    String plannedString = "0";
                    for (int i = 0; i < materialsList.get(position + 1).getFactoryJson().get(0).getMaterielJson().size(); i++) {
                        // A material flagged for conversion adds its plannedBefore instead of
                        // planned. For example, an unflagged material planned "10" and a flagged
                        // one with plannedBefore "5" sum, starting from "0", to "15". With no
                        // materials the total stays "0".
                        if (materialsList.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).isConversion()) {
                            plannedString = NumberUtils.add(plannedString, materialsList.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).getPlannedBefore());
                        } else {
                            plannedString = NumberUtils.add(plannedString, materialsList.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).getPlanned());
                        }
                    }
                    materialsList.get(position + 1).setPlanned(plannedString);
                }
                // A full refresh is used because both the returned row and the one after it may
                // have changed.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The plan id is returned with RESULT_OK only for a loaded plan with a non-zero
                // id; otherwise no result is set before the exit confirmation.
                if (temporaryPlan != null && temporaryPlan.getId() != 0) {
                    Intent data = new Intent();
                    data.putExtra("id", temporaryPlan.getId());
                    setResult(RESULT_OK, data);
                }
                exitWithConfirm();
                break;
            case R.id.tvConfirm:
                ConfirmDialog dialog = new ConfirmDialog(SimpleMaterialsActivity.this);
                dialog.setMessage("确认填写信息是否正确？");
                dialog.setOnCancelListener(dialog::dismiss);
                // submit is called only when the dialog is confirmed, and the dialog closes once
                // the request has started, without waiting for the reply.
                dialog.setOnConfirmListener(() -> {
                    submit();
                    dialog.dismiss();
                });
                dialog.show();
                break;
        }
    }

    private void submit() {
        for (int i = 0; i < materialsList.size(); i++) {
            // Every row needs materials and non-zero demand, planned and planned output. This
            // screen sets demand only on rows after the first; row 0's comes back from the
            // add-materials screen with its planned output.
            if (materialsList.get(i).getFactoryJson().get(0).getMaterielJson() == null || materialsList.get(i).getFactoryJson().get(0).getMaterielJson().size() == 0 || NumberUtils.toDouble(materialsList.get(i).getDemand()) == 0 || NumberUtils.toDouble(materialsList.get(i).getPlanned()) == 0 || NumberUtils.toDouble(materialsList.get(i).getPlannedOutput()) == 0) {
                showToast("请完善信息");
                return;
            }
        }
        // With no plan the list is empty, so the row loop above passes and this check is what
        // stops the request.
        if (temporaryPlan == null) {
            showToast("加载数据出错");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The request carries the plan id plus all rows as one JSON string, then
        // SignedParamsBuilder builds the final parameters from them.
        map.put("pricingId", temporaryPlan.getId());
        map.put("procedureJson", JsonUtils.toJson(materialsList));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(SimpleMaterialsActivity.this, map);
        // The request runs on the io scheduler, and its result is handled on the main thread.
        new PricingApi().saveProcedure(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response != null) {
                            // Only code 200 counts as success. It posts false under the tag
                            // "update_schedule_detail" so subscribers to that tag can refresh,
                            // then leaves the screen. Any other code shows the server's message
                            // and keeps the screen open.
                            if (response.getCode() == 200) {
                                showToast("请求成功");
                                EventBus.getDefault().post(false, "update_schedule_detail");
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request only shows a toast; the rows stay as entered so the
                        // user can confirm again.
                        showToast("请求失败");
                    }
                });
    }

}
