/*
 * Creates or edits a production schedule with one factory, one product and a row per colour, each
 * row holding its batches in detailJson. A nonzero "id" extra loads the schedule first, and save
 * then calls update instead of create. `colors` is the adapter's own list, so adding colours,
 * switching product, loading and returning from TrackPlanActivity all change it in place and then
 * notify the adapter. A link click remembers the colour and batch positions and starts
 * TrackPlanActivity with request code 1; onActivityResult puts the returned batch back at those
 * positions. Save runs checkSchedule first, then sends the product with all its colours as a
 * one-element proJson string.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddProductionScheduleColorAdapter;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新增或编辑排产单（带 id 即编辑）：加工厂、品名，各颜色的计划量与工序批次，要求和备注。
 * 点批次里的环节进入环节登记，回来的批次替换原批次。
 */
public class AddProductionScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.et_requirements)
    EditText etRequirements;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_view)
    View rootView;

    /**
     * 0 means a new schedule; any other value makes initViews load it and makes save send it as
     * "id" to update.
     */
    private long scheduleId;
    /**
     * Stays 0 until a factory is picked or loaded, and checkSchedule rejects 0.
     */
    private long factoryId;
    /**
     * A productId of 0 is read as no product chosen by tv_add_color and checkSchedule; the whole
     * object is replaced when a product is picked or loaded.
     */
    private TrackPlanEntity.ProJsonBean product = new TrackPlanEntity.ProJsonBean();
    /**
     * Shared with the adapter and with the product at save time, so it is only ever cleared and
     * refilled, never reassigned.
     */
    private final List<TrackPlanEntity.ColorJsonBean> colors = new ArrayList<>();
    private AddProductionScheduleColorAdapter adapter;
    /**
     * editingColor and editingBatch are -1 until a link is clicked; onActivityResult applies a
     * result only when both are set, and they keep their values afterwards.
     */
    private int editingColor = -1;
    private int editingBatch = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_production_schedule;
    }

    @Override
    protected void initViews() {
        // With no "id" extra this is 0, which selects new-schedule mode.
        scheduleId = getIntent().getLongExtra("id", 0);
        tvTitle.setText(scheduleId == 0 ? "新增排产单" : "编辑排产单");
        adapter = new AddProductionScheduleColorAdapter(R.layout.adapter_add_production_schedule_color, colors, rootView);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnButtomClickListener(new AddProductionScheduleColorAdapter.OnColorActionListener() {
            // Process clicks are accepted but do nothing on this screen.
            @Override
            public void onProcessClick(int position, int batchPosition) {
            }

            @Override
            public void onLinkClick(int position, int batchPosition, int linkPosition) {
                // The positions are saved because the edited batch only comes back later through
                // onActivityResult.
                editingColor = position;
                editingBatch = batchPosition;
                Intent intent = new Intent(AddProductionScheduleActivity.this, TrackPlanActivity.class);
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("factoryName", tvFactory.getText().toString());
                intent.putExtra("productName", tvProduct.getText().toString());
                intent.putExtra("productColorName", colors.get(position).getProductColorName());
                // The selected batch of that colour is sent as "datas"; onActivityResult reads the
                // edited one back from "trackPlan".
                intent.putExtra("datas", colors.get(position).getDetailJson().get(batchPosition));
                intent.putExtra("linkPosition", linkPosition);
                // Request code 1 is the only code onActivityResult handles.
                startIntentForResult(intent, 1);
            }

            @Override
            public void onColorsSelected(List<FunColorListEntity> colorList) {
                addColors(colorList);
            }
        });
        // Only an existing schedule is fetched; a new one starts with no colour rows.
        if (scheduleId != 0) loadDetail();
    }

    /** 选的颜色里还没有的才加一行，已有的保留其计划量和批次 */
    private void addColors(List<FunColorListEntity> colorList) {
        // Example: rows are [red id 5, blank id 0] and the picks are [red 5, blue 7]. Red is
        // skipped, blue fills the blank row, and the result is [red, blue] with red's plan and
        // batches untouched.
        for (FunColorListEntity color : colorList) {
            boolean exists = false;
            for (TrackPlanEntity.ColorJsonBean bean : colors) {
                // The whole list is scanned. If the same colour appears twice in colorList, the
                // second copy finds the row the first one just filled and is skipped.
                if (bean.getProductColorId() == color.getId()) exists = true;
            }
            if (exists) continue;
            // 还没选颜色的空行先用掉
            TrackPlanEntity.ColorJsonBean bean = null;
            for (TrackPlanEntity.ColorJsonBean b : colors) {
                // With no break here, the last blank row in the list is the one that gets reused.
                if (b.getProductColorId() == 0) bean = b;
            }
            if (bean == null) {
                bean = new TrackPlanEntity.ColorJsonBean();
                colors.add(bean);
            }
            // Each row takes the productId of the current product, so its rows match what save
            // sends.
            bean.setProductId(product.getProductId());
            bean.setProductColorId(color.getId());
            bean.setProductColorName(color.getName());
        }
        // One notify covers every row added or filled in the loop.
        adapter.notifyDataSetChanged();
    }

    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", scheduleId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionScheduleApi().getDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TrackPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TrackPlanEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A failed code or null data only shows the server message and leaves the
                        // form as it is.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        TrackPlanEntity.ProductionScheduleBean schedule = response.getData().getProductionSchedule();
                        etOrderNo.setText(schedule.getOrderNo());
                        factoryId = schedule.getFactoryId();
                        tvFactory.setText(schedule.getFactoryName());
                        etRequirements.setText(schedule.getRequirements());
                        etRemark.setText(schedule.getRemark());
                        // Only the first entry of proJson is edited here; an empty proJson leaves
                        // the product and colour rows unchanged.
                        if (!response.getData().getProJson().isEmpty()) {
                            product = response.getData().getProJson().get(0);
                            tvProduct.setText(product.getProductName());
                            colors.clear();
                            // The loaded rows replace the current ones, and each batchJson is
                            // appended after whatever its detailJson already holds.
                            for (TrackPlanEntity.ColorJsonBean color : product.getColorJson()) {
                                // 服务端把各颜色的批次放在 batchJson 里，编辑的是 detailJson
                                color.getDetailJson().addAll(color.getBatchJson());
                                colors.add(color);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取排产单失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for request 1 with RESULT_OK and a remembered position, so a
        // cancelled return changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && editingColor != -1 && editingBatch != -1) {
            TrackPlanEntity.BatchJsonBean batch = (TrackPlanEntity.BatchJsonBean) data.getSerializableExtra("trackPlan");
            if (batch != null) {
                // The returned batch replaces the one at the remembered index instead of being
                // added, so the batch count stays the same.
                colors.get(editingColor).getDetailJson().set(editingBatch, batch);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler serves all five clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_factory, R.id.tv_product, R.id.tv_add_color, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_factory:
                VendorSelectPopup vendorPopup = new VendorSelectPopup(this);
                // The id and the shown name are set together, so save sends the factory the user
                // sees.
                vendorPopup.setOnVendorSelectListener(vendor -> {
                    factoryId = vendor.getId();
                    tvFactory.setText(vendor.getName());
                });
                vendorPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tv_product:
                ProductSelectPopup2 productPopup = new ProductSelectPopup2(this);
                productPopup.setOnProductSelectListener(selected -> {
                    // 换了品名，原来的颜色不再适用
                    product = new TrackPlanEntity.ProJsonBean();
                    product.setProductId(selected.getId());
                    product.setProductName(selected.getName());
                    product.setUnitName(selected.getUnitName());
                    tvProduct.setText(selected.getName());
                    // Clearing the rows also drops their planned amounts and batches.
                    colors.clear();
                    adapter.notifyDataSetChanged();
                });
                productPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tv_add_color:
                // Rows need the product's id, so a colour row can't be added until a product is
                // chosen.
                if (product.getProductId() == 0) {
                    showToast("请先选择品名");
                    return;
                }
                // The row gets no colour here, and addColors later fills rows whose productColorId
                // is 0.
                TrackPlanEntity.ColorJsonBean color = new TrackPlanEntity.ColorJsonBean();
                color.setProductId(product.getProductId());
                colors.add(color);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // Checks run in a fixed order and only the first problem is shown; save runs only
                // when none is found.
                String error = checkSchedule(factoryId, product.getProductId(), colors);
                if (error != null) {
                    showToast(error);
                    return;
                }
                save();
                break;
        }
    }

    /** 排产单要有加工厂、品名，每个颜色都选好并填了计划量。返回要提示的话，没问题返回 null。 */
    public static String checkSchedule(long factoryId, long productId, List<TrackPlanEntity.ColorJsonBean> colors) {
        if (factoryId == 0) return "请选择加工厂";
        if (productId == 0) return "请选择品名";
        if (colors.isEmpty()) return "请添加颜色";
        for (TrackPlanEntity.ColorJsonBean color : colors) {
            if (color.getProductColorId() == 0) return "请选择颜色";
            // TextUtils.isEmpty is true for both null and "", so a missing plan fails, while "0"
            // passes.
            if (TextUtils.isEmpty(color.getPlanned())) return "请填写" + color.getProductColorName() + "的计划量";
        }
        return null;
    }

    private void save() {
        // The current rows, batches included, are attached to the product so they go out inside
        // proJson.
        product.setColorJson(colors);
        List<TrackPlanEntity.ProJsonBean> proJson = new ArrayList<>();
        proJson.add(product);
        HashMap<String, Object> map = new HashMap<>();
        // "id" is sent only when editing; the same scheduleId picks create or update below.
        if (scheduleId != 0) map.put("id", scheduleId);
        map.put("orderNo", etOrderNo.getText().toString());
        map.put("factoryId", factoryId);
        map.put("requirements", etRequirements.getText().toString());
        map.put("remark", etRemark.getText().toString());
        // The server takes proJson as a JSON string, not as nested form fields.
        map.put("proJson", JsonUtils.toJson(proJson));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // scheduleId 0 calls create and anything else calls update, with the same params either
        // way.
        ProductionScheduleApi api = new ProductionScheduleApi();
        (scheduleId == 0 ? api.create(params) : api.update(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // The screen closes only on code 200; otherwise it stays open with the
                        // data kept so the user can retry.
                        if (response.getCode() == 200) {
                            showToast("保存成功");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("保存失败");
                    }
                });
    }
}
