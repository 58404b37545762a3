/*
 * Edits a pricing plan in simple mode: a header (plan number, product, colors, planned output,
 * label number) and a RecyclerView of process rows backed by factoryList. Rows are edited through
 * popups and through SimpleProcessSettingActivity, which returns the edited row to
 * onActivityResult. calcu rebuilds the total output and loss percentages from each row's loss,
 * both after a returned row and when an EventBus event tagged "cacl_profession_num" arrives. Both
 * save paths run checkInput and then call updatePlan when planId is nonzero, or createPlan
 * otherwise. Those two methods build the same signed parameter map, send it on the io scheduler
 * and handle the reply on the main thread.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.ProcedureEntity;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.View.adapter.SimpleScheduleAdapter;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.MultiColorSelectPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ProcedureSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.pricing.PricingApi;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description :
 * 核价规划表-简易模式
 */
public class SimpleScheduleActivity extends BaseActivity {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_schedule_no)
    EditText etScheduleNo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.tv_plan_unit)
    TextView tvPlanUnit;
    @BindView(R.id.et_plan_goods)
    EditText etPlanGoods;
    @BindView(R.id.et_tags_num)
    EditText etTagsNum;
    @BindView(R.id.tv_real_plan)
    TextView tvRealPlan;
    @BindView(R.id.tv_real_unit)
    TextView tvRealUnit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.tv_total_attrition)
    TextView tvTotalAttrition;
    @BindView(R.id.iv_add_process)
    ImageView ivAddProcess;

    /**
     * Built in initViews around the same factoryList instance, so every change to factoryList must
     * be followed by notifyDataSetChanged for the list to show it.
     */
    private SimpleScheduleAdapter adapter;
    /**
     * Set only when the launching intent carries a "data" extra, that is, when an existing plan is
     * opened for editing.
     */
    private PlanDetailEntity planDetail;
    /**
     * Zero means no product has been chosen; checkInput and the color picker both test for zero.
     */
    private long productId = 0L;
    /**
     * One entry per process row, in display order. The position of a row becomes its procedureSort
     * (position + 1) when the plan is saved.
     */
    private List<SimpleFactoryInfoEntity> factoryList = new ArrayList<>();
    /**
     * JSON text of the chosen colors as returned by the color popup. It is cleared whenever a new
     * product is picked, and empty means no color has been chosen.
     */
    private String colorJson = "";
    /**
     * Zero makes the save buttons create a new plan. Any other value makes them update the plan
     * with this id.
     */
    private long planId = 0L;

    /**
     * Multiplies the share of output kept by each row. Example: rows with losses 10 and 20 give 1
     * × 0.9 × 0.8 = 0.72, so output shows 72 and loss shows 28. With no rows the product stays 1,
     * giving 100 and 0. The message argument is not read.
     */
    @Subscriber(tag = "cacl_profession_num")
    private void calcu(String message) {
        String totalOutPut = "1";
        for (int i = 0; i < factoryList.size(); i++) {
            String arrition = NumberUtils.divide(factoryList.get(i).getArrition(), "100");
            totalOutPut = NumberUtils.multiply(totalOutPut, NumberUtils.subtract("1", arrition));
        }
        tvTotalOutput.setText(NumberUtils.multiply(totalOutPut, "100"));
        tvTotalAttrition.setText(NumberUtils.subtract("100", NumberUtils.multiply(totalOutPut, "100")));
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false. Every
     * process row must have a nonzero output product id, so a blank row added with the plus button
     * blocks saving until it is filled in.
     */
    private boolean checkInput() {
        String scheduleNo = etScheduleNo.getText().toString();
        if (TextUtils.isEmpty(scheduleNo)) {
            showToast("请输入规划表号");
            return false;
        }
        if (productId == 0) {
            showToast("请选择品名");
            return false;
        }
        if (TextUtils.isEmpty(colorJson)) {
            showToast("请选择颜色");
            return false;
        }
        String planProduct = etPlanGoods.getText().toString();
        if (TextUtils.isEmpty(planProduct)) {
            showToast("请输入计划产量");
            return false;
        }
        for (int i = 0; i < factoryList.size(); i++) {
            if (factoryList.get(i).getProductId() == 0) {
                showToast("请完善工序信息");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes back from SimpleProcessSettingActivity with result code 1. The "index" extra
        // echoes the row position that was sent, so the row is replaced in place. A value of -1
        // means no index came back. Totals are recomputed because the row's loss may have changed.
        if (requestCode == 1 && resultCode == 1) {
            SimpleFactoryInfoEntity info = (SimpleFactoryInfoEntity) data.getSerializableExtra("info");
            if (-1 != data.getIntExtra("index", -1)) {
                factoryList.set(data.getIntExtra("index", -1), info);
                adapter.notifyDataSetChanged();
                calcu("");
            } else {
                showToast("数据错误");
            }
        }
        // A RESULT_OK reply to request 2 supplies a plan id. Later saves then go through
        // updatePlan instead of creating another plan.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            planId = data.getLongExtra("id", 0);
        }
    }

    @OnClick({R.id.tv_fast, R.id.iv_add_process, R.id.tv_save, R.id.tv_product_name, R.id.tv_product_color, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Appends a blank row. It must get an output product through the process settings
            // screen before checkInput will pass.
            case R.id.iv_add_process:
                factoryList.add(new SimpleFactoryInfoEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // Asks for confirmation first, then saves with jump false. On success that opens
            // SimpleMaterialsActivity with the returned plan data.
            case R.id.tv_fast:
                ConfirmDialog enterDialog = new ConfirmDialog(this);
                enterDialog.setTitle("确认填写信息是否正确？");
                enterDialog.setOnConfirmListener(() -> {
                    if (!checkInput()) {
                        return;
                    }
                    if (planId != 0) {
                        updatePlan(false);
                    } else {
                        createPlan(false);
                    }
                });
                enterDialog.setOnCancelListener(enterDialog::dismiss);
                enterDialog.show();
                break;
            // Saves without a dialog, using jump true. On success that posts
            // "update_schedule_detail" on the EventBus instead of opening the materials screen.
            case R.id.tv_save:
                if (!checkInput()) {
                    return;
                }
                if (planId != 0) {
                    updatePlan(true);
                } else {
                    createPlan(true);
                }
                break;
            case R.id.tv_product_name:
                ProductSelectPopup2 productPopup = new ProductSelectPopup2(this);
                productPopup.setOnProductSelectListener(entity -> {
                    tvProductName.setText(entity.getName());
                    // The chosen colors belong to the previous product, so they are cleared here
                    // and the user must pick them again.
                    productId = entity.getId();
                    colorJson = "";
                    tvProductColor.setText("");
                    tvProductUnit.setText(entity.getUnitName());
                    tvPlanUnit.setText(entity.getUnitName());
                    tvRealUnit.setText(entity.getUnitName());
                    // Planned output defaults to 1 when empty. Setting the text fires the
                    // planned-output watcher, which also fills in the real plan.
                    if (TextUtils.isEmpty(etPlanGoods.getText().toString())) {
                        etPlanGoods.setText("1");
                    }

                });
                productPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_product_color:
                // The color popup is built with the product id, so a product must be chosen first.
                if (productId == 0) {
                    showToast("请先选择品名");
                    return;
                }
                MultiColorSelectPopup colorPopup = new MultiColorSelectPopup(this, productId, colorJson);
                colorPopup.setOnSelectColorListener(s -> {
                    // The returned JSON is stored before the list is checked, so colorJson holds
                    // whatever the popup returned, even when it parses to an empty list.
                    colorJson = s;
                    List<MultipleColorEntity> list = JsonUtils.parseList(s, MultipleColorEntity.class);
                    if (list.size() != 0) {
                        StringBuilder colorBuilder = new StringBuilder();
                        // The label shows at most three names. Five colors A to E give "A、B、C等5色",
                        // and two colors give "A、B".
                        if (list.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                colorBuilder.append(list.get(i).getName());
                                if (i != 2) {
                                    colorBuilder.append("、");
                                }
                            }
                            colorBuilder.append("等" + list.size() + "色");
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                colorBuilder.append(list.get(i).getName());
                                if (i != list.size() - 1) {
                                    colorBuilder.append("、");
                                }
                            }
                        }
                        tvProductColor.setText(colorBuilder.toString());
                    } else {
                        showToast("您还未选择颜色");
                    }
                });
                colorPopup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("核价规划表-简易模式");
        // The screen starts with one blank process row. When an existing plan is loaded further
        // down, that row is replaced.
        factoryList.add(new SimpleFactoryInfoEntity());
        adapter = new SimpleScheduleAdapter(R.layout.item_simple_schedule, factoryList);
        adapter.bindToRecyclerView(rvList);
        // Turning nested scrolling off lets the list scroll with the rest of the page instead of
        // on its own.
        rvList.setNestedScrollingEnabled(false);
        // Real plan = planned output / (1 − label number / 100), kept to three decimals. Example:
        // planned 100 and label 20 give 100 / 0.8 = 125.000. When the rate works out to zero, the
        // planned output is copied over unchanged.
        etPlanGoods.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String totalRate = NumberUtils.divide(etTagsNum.getText().toString(), "100");
                if (NumberUtils.toDouble(totalRate) != 0) {
                    tvRealPlan.setText(NumberUtils.divideWithScale(s.toString(), NumberUtils.subtract("1", totalRate), 3));
                } else {
                    tvRealPlan.setText(s.toString());
                }
            }
        });
        // Runs the same calculation as the planned-output watcher, but is triggered when the label
        // number changes, so either field keeps the real plan current.
        etTagsNum.addTextChangedListener(new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String totalRate = NumberUtils.divide(s.toString(), "100");
                if (NumberUtils.toDouble(totalRate) != 0) {
                    tvRealPlan.setText(NumberUtils.divideWithScale(etPlanGoods.getText().toString(), NumberUtils.subtract("1", totalRate), 3));
                } else {
                    tvRealPlan.setText(etPlanGoods.getText().toString());
                }
            }
        });
        // Picking a procedure from the popup writes only its name into that row's type.
        adapter.setOnTypeClickListener(position -> {
            ProcedureSelectPopup procedureSelectPopup = new ProcedureSelectPopup(this);
            procedureSelectPopup.setOnProcedureSelectListener(entity -> {
                factoryList.get(position).setType(entity.getName());
                adapter.notifyDataSetChanged();
            });
            procedureSelectPopup.showAtGravity(mRootView, Gravity.END);
        });
        // Opens the process settings screen for one row, sending its index, color, the product
        // unit and the row's type. Nothing starts if the product unit label is empty or the
        // factoryId argument is empty. The edited row comes back through request 1 in
        // onActivityResult.
        adapter.setOnAddFactoryClickListener((position, color, factoryId) -> {
            Intent intent = new Intent(this, SimpleProcessSettingActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("color", color);
            if (TextUtils.isEmpty(tvProductUnit.getText().toString())) {
                showToast("请先选择成品品名");
                return;
            } else {
                intent.putExtra("unit", tvProductUnit.getText().toString());
            }
            if (TextUtils.isEmpty(factoryId)) {
                Toasts.showShortToast(context, "请选择加工类型");
                return;
            }
            intent.putExtra("type", factoryList.get(position).getType());
            startIntentForResult(intent, 1);
        });
        // Fills the screen from an existing plan and stores its id, so later saves take the update
        // path.
        if (getIntent().getSerializableExtra("data") != null) {
            planDetail = (PlanDetailEntity) getIntent().getSerializableExtra("data");
            planId = planDetail.getPricingPlan().getId();
            etScheduleNo.setText(planDetail.getPricingPlan().getPlanNo());
            tvProductName.setText(planDetail.getPricingPlan().getProductName());
            tvProductColor.setText(planDetail.getPricingPlan().getColorName());
            tvProductUnit.setText(planDetail.getPricingPlan().getUnit());
            productId = planDetail.getPricingPlan().getProductId();
            etPlanGoods.setText(planDetail.getPricingPlan().getPlannedOutput());
            etTagsNum.setText(planDetail.getPricingPlan().getLabelNumber());
            tvRealPlan.setText(planDetail.getPricingPlan().getActualPlan());
            // Totals are taken from the stored plan here, not recalculated by calcu.
            tvTotalAttrition.setText(planDetail.getPricingPlan().getWastageRate());
            tvTotalOutput.setText(planDetail.getPricingPlan().getOutputRate());
            // The color list is turned back into JSON so it has the same form colorJson gets from
            // the color popup.
            colorJson = JsonUtils.toJson(planDetail.getColorList());
            factoryList.clear();
            // Each stored procedure becomes one row built from the first entry of its factoryJson.
            // Every procedure therefore needs at least one factory entry, or get(0) throws.
            for (int i = 0; i < planDetail.getProcedureJson().size(); i++) {
                SimpleFactoryInfoEntity info = new SimpleFactoryInfoEntity();
                info.setType(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getProcedureName());
                info.setFactoryName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getFactoryName());
                info.setSort(planDetail.getProcedureJson().get(i).getProcedureSort());
                info.setProcedureId(planDetail.getProcedureJson().get(i).getProcedureId());
                info.setSalesType(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getValuationType());
                info.setOtherPrice(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOtherCost());
                info.setProductName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductName());
                info.setProductId(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductId());
                info.setColorName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductColorName());
                info.setColorId(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductColorId());
                info.setUnitPrice(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getProductionPrice());
                info.setArrition(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getWastageRate());
                info.setUnitName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductUnit());
                info.setSalesUnit(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getUnit());
                factoryList.add(info);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a new plan built from the current text of the header views and from factoryList. The
     * jump flag decides what happens after a successful reply.
     */
    private void createPlan(boolean jump) {
        Map<String, Object> params = new HashMap<>();
        params.put("planNo", etScheduleNo.getText().toString());
        params.put("productName", tvProductName.getText().toString());
        params.put("productId", productId);
        params.put("colorJson", colorJson);
        params.put("unit", tvProductUnit.getText().toString());
        params.put("plannedOutput", etPlanGoods.getText().toString());
        params.put("labelNumber", etTagsNum.getText().toString());
        params.put("actualPlan", tvRealPlan.getText().toString());
        params.put("wastageRate", tvTotalAttrition.getText().toString());
        params.put("outputRate", tvTotalOutput.getText().toString());
        // Each row becomes one ProcedureEntity with a sort number of position + 1 and exactly one
        // FactoryJson holding that row's factory, output product, price and loss fields.
        List<ProcedureEntity> procedureEntityList = new ArrayList<>();
        for (int j = 0; j < factoryList.size(); j++) {
            ProcedureEntity entity = new ProcedureEntity();
            entity.setProcedureName(factoryList.get(j).getType());
            entity.setProcedureSort(j + 1);
            entity.setFactoryJson(new ArrayList<>());
            ProcedureEntity.FactoryJson json = new ProcedureEntity.FactoryJson();
            json.setFactoryId(factoryList.get(j).getFactoryId());
            json.setFactoryName(factoryList.get(j).getFactoryName());
            json.setOtherCost(factoryList.get(j).getOtherPrice());
            json.setOutputProductColorId(factoryList.get(j).getColorId());
            json.setOutputProductColorName(factoryList.get(j).getColorName());
            json.setOutputProductId(factoryList.get(j).getProductId());
            json.setOutputProductName(factoryList.get(j).getProductName());
            json.setOutputProductUnit(factoryList.get(j).getUnitName());
            json.setProductionPrice(factoryList.get(j).getUnitPrice());
            json.setWastageRate(factoryList.get(j).getArrition());
            json.setUnit(factoryList.get(j).getSalesUnit());
            json.setValuationType(factoryList.get(j).getSalesType());
            entity.getFactoryJson().add(json);
            procedureEntityList.add(entity);
        }
        params.put("procedureJson", JsonUtils.toJson(procedureEntityList));
        // Both status and type are sent as 0. updatePlan sends the same values.
        params.put("status", 0);
        params.put("type", 0);
        // The signing builder is given a copy of the map, and the map it returns replaces params
        // for the request.
        params = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>(params));
        new PricingApi().addPricingPlan(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TemporaryPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TemporaryPlanEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only code 200 counts as success. Any other code shows the server
                        // message, and a null response shows a load-failure toast. In every case
                        // the screen stays open.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                // When jump is false, the returned plan is sent to the materials
                                // screen as JSON. When it is true, listeners tagged
                                // "update_schedule_detail" are told to refresh. Either way
                                // exitWithConfirm follows.
                                if (!jump) {
                                    Intent intent = new Intent(context, SimpleMaterialsActivity.class);
                                    intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                                    startIntent(intent);
                                } else {
                                    EventBus.getDefault().post(true, "update_schedule_detail");
                                }
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("未知错误");
                    }
                });
    }

    /**
     * Builds the same map as createPlan plus "id" from planId, and sends it with
     * updatePricingPlan. Any field added to one of the two methods must be added to the other to
     * keep create and update in step.
     */
    private void updatePlan(boolean jump) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", planId);
        params.put("planNo", etScheduleNo.getText().toString());
        params.put("productName", tvProductName.getText().toString());
        params.put("productId", productId);
        params.put("colorJson", colorJson);
        params.put("unit", tvProductUnit.getText().toString());
        params.put("plannedOutput", etPlanGoods.getText().toString());
        params.put("labelNumber", etTagsNum.getText().toString());
        params.put("actualPlan", tvRealPlan.getText().toString());
        params.put("wastageRate", tvTotalAttrition.getText().toString());
        params.put("outputRate", tvTotalOutput.getText().toString());
        List<ProcedureEntity> procedureEntityList = new ArrayList<>();
        // Rows are turned into procedures the same way as in createPlan, so their order again sets
        // procedureSort.
        for (int j = 0; j < factoryList.size(); j++) {
            ProcedureEntity entity = new ProcedureEntity();
            entity.setProcedureName(factoryList.get(j).getType());
            entity.setProcedureSort(j + 1);
            entity.setFactoryJson(new ArrayList<>());
            ProcedureEntity.FactoryJson json = new ProcedureEntity.FactoryJson();
            json.setFactoryId(factoryList.get(j).getFactoryId());
            json.setFactoryName(factoryList.get(j).getFactoryName());
            json.setOtherCost(factoryList.get(j).getOtherPrice());
            json.setOutputProductColorId(factoryList.get(j).getColorId());
            json.setOutputProductColorName(factoryList.get(j).getColorName());
            json.setOutputProductId(factoryList.get(j).getProductId());
            json.setOutputProductName(factoryList.get(j).getProductName());
            json.setOutputProductUnit(factoryList.get(j).getUnitName());
            json.setProductionPrice(factoryList.get(j).getUnitPrice());
            json.setWastageRate(factoryList.get(j).getArrition());
            json.setUnit(factoryList.get(j).getSalesUnit());
            json.setValuationType(factoryList.get(j).getSalesType());
            entity.getFactoryJson().add(json);
            procedureEntityList.add(entity);
        }
        params.put("procedureJson", JsonUtils.toJson(procedureEntityList));
        params.put("status", 0);
        params.put("type", 0);
        params = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>(params));
        new PricingApi().updatePricingPlan(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TemporaryPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TemporaryPlanEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Handles the reply the same way as createPlan: success depends on jump,
                        // and failure keeps the screen open.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                if (!jump) {
                                    Intent intent = new Intent(context, SimpleMaterialsActivity.class);
                                    intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                                    startIntent(intent);
                                } else {
                                    EventBus.getDefault().post(true, "update_schedule_detail");
                                }
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("未知错误");
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_schedule;
    }

}
