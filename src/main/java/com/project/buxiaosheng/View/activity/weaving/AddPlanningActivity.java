/*
 * Builds or edits a production plan. The user names the plan, links a product and one or more of
 * its colors, and lists processes with their factories and wastage rates; the screen then passes
 * everything as intent extras to PlanningMaterialActivity. In edit mode, initViews reads a nonzero
 * plan id, and loadPlanDetail fills the form and appends the saved processes to materials, the
 * list the adapter displays and edits in place. When an event tagged update_production_wastagerate
 * arrives, updateWasteRate recomputes both rate labels from every factory wastage rate, and
 * updateDemand derives the demand from the output label. checkInput gates the move to the next
 * screen.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.adapter.AddPlanningAdapter;
import com.project.buxiaosheng.View.pop.MultiColorSelectPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AddPlanningActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_process)
    ImageView ivProcess;
    @BindView(R.id.tv_output)
    TextView tvOutput;
    @BindView(R.id.tv_demand_unit)
    TextView tvDemandUnit;
    @BindView(R.id.tv_demand_need)
    TextView tvDemandNeed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_attrition)
    TextView tvAttrition;
    @BindView(R.id.et_planning_name)
    EditText etPlanningName;
    @BindView(R.id.tv_link_product)
    TextView tvLinkProduct;
    @BindView(R.id.tv_link_color)
    TextView tvLinkColor;
    /**
     * Zero means no product is linked yet, and the color popup refuses to open until this is set.
     */
    private int productId = 0;
    /**
     * JSON list of chosen colors, fed back into MultiColorSelectPopup. It is cleared whenever the
     * product changes or no color is picked.
     */
    private String selectedColorsJson = "";
    private AddPlanningAdapter adapter;
    /**
     * The same list instance is handed to AddPlanningAdapter. Rows added here and edits made in
     * the adapter are both seen by checkInput, updateWasteRate and the JSON sent onward.
     */
    private List<PricingPlanningEntity.MaterielJsonBean> materials = new ArrayList<>();
    /**
     * Comma-joined color ids, e.g. "3,7". checkInput requires it to be non-empty.
     */
    private String productColorIds = "";
    /**
     * Read from the intent extra "id". Zero means a new plan; any other value selects edit mode
     * and is passed on as the extra "id".
     */
    private int planId = 0;
    private String unitName = "";

    /**
     * Requests the plan with id planId using signed params, on the io scheduler, and handles the
     * reply on the main thread. On code 200 it copies the header fields into the views and state;
     * otherwise it shows the server message.
     */
    private void loadPlanDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", planId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().getPlanningDetail(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PlanningDetailEntity>>(this) {
            @Override
            public void onNext(BaseResponse<PlanningDetailEntity> value) {
                super.onNext(value);
                dismissDialog();
                if (value.getCode() == 200) {
                    etPlanningName.setText(value.getData().getPricingPlan().getPlanName());
                    tvLinkProduct.setText(value.getData().getPricingPlan().getProductName());
                    productId = value.getData().getPricingPlan().getProductId();
                    productColorIds = value.getData().getPricingPlan().getProductColorId();
                    tvLinkColor.setText(value.getData().getPricingPlan().getProductColorName());
                    // Rates are shown with a trailing percent sign, which onViewClicked strips
                    // again before passing them on.
                    tvOutput.setText(String.format("%s%%", value.getData().getPricingPlan().getOutputRate()));
                    tvAttrition.setText(String.format("%s%%", value.getData().getPricingPlan().getWastageRate()));
                    tvDemandNeed.setText(value.getData().getPricingPlan().getDemand());
                    tvDemandUnit.setText(value.getData().getPricingPlan().getUnitName());
                    unitName = value.getData().getPricingPlan().getUnitName();

                    // a material needs conversion when its original unit differs from its current unit
                    for (int i = 0; i < value.getData().getProductJson().size(); i++) {
                        for (int j = 0; j < value.getData().getProductJson().get(i).getFactoryJson().size(); j++) {
                            for (int k = 0; k < value.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                                value.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setConversion(!value.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore().equals(value.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit()));
                            }
                        }
                    }
                    // Appended rather than replacing. In edit mode the list holds only saved
                    // processes, because initViews adds no blank row when planId is nonzero.
                    materials.addAll(value.getData().getProductJson());
                    adapter.notifyDataSetChanged();
                    List<MultipleColorEntity> list = new ArrayList<>();
                    // Rebuilds the popup selection from the stored ids only, without names; e.g.
                    // "3,7" becomes two entities with ids 3 and 7. A non-numeric piece would make
                    // parseInt throw.
                    String[] colorId = value.getData().getPricingPlan().getProductColorId().split(",");
                    for (String s : colorId) {
                        MultipleColorEntity entity = new MultipleColorEntity();
                        entity.setId(Integer.parseInt(s));
                        list.add(entity);
                    }
                    selectedColorsJson = JsonUtils.toJson(list);
                } else {
                    showToast(value.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
            }
        });
    }


    /**
     * Demand is 1 divided by the output rate as a fraction, each division at scale 4. An output
     * label of "72%" gives 72/100 = 0.72 and then 1/0.72, about 1.3889. It reads tvOutput, so it
     * must run after that label is updated.
     */
    private void updateDemand() {
        tvDemandNeed.setText(NumberUtils.divideScale("1", NumberUtils.divideScale(tvOutput.getText().toString().replace("%", ""), "100", 4), 4));
    }

    /**
     * Finishes this screen whenever an event with tag kill_activity is posted to the event bus.
     */
    @Subscriber(tag = "kill_activity")
    private void killActivity(String type) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Sets the flag while the layout id is requested; the rl_back click goes through
        // exitWithConfirm.
        needConfirmExit = true;
        return R.layout.activity_add_planning;
    }

    @OnClick({R.id.rl_back, R.id.iv_search, R.id.rl_next, R.id.rl_select_product, R.id.rl_select_color, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                exitWithConfirm();
                break;
            // Only proceeds when checkInput passes. The processes travel as JSON, the rates lose
            // their percent sign, and plannedOutput is always "1".
            case R.id.rl_next:
                if (checkInput()) {
                    Intent intent = new Intent(this, PlanningMaterialActivity.class);
                    intent.putExtra("data", JsonUtils.toJson(materials));
                    intent.putExtra("demand", tvDemandNeed.getText().toString());
                    intent.putExtra("planName", etPlanningName.getText().toString());
                    intent.putExtra("productId", productId);
                    intent.putExtra("productName", tvLinkProduct.getText().toString());
                    intent.putExtra("productColorId", productColorIds);
                    intent.putExtra("productColorName", tvLinkColor.getText().toString());
                    intent.putExtra("plannedOutput", "1");
                    intent.putExtra("wastageRate", tvAttrition.getText().toString().replace("%", ""));
                    intent.putExtra("outputRate", tvOutput.getText().toString().replace("%", ""));
                    intent.putExtra("unitName", unitName);
                    intent.putExtra("id", planId);
                    startIntent(intent);
                }
                break;
            case R.id.rl_select_product:
                // Picking a product also takes its unit and clears the color selection, ids and
                // label, since the old colors were picked for the previous product.
                ProductSelectPopup2 selectPopup = new ProductSelectPopup2(this);
                selectPopup.showAtGravity(rootView, Gravity.END);
                selectPopup.setOnProductSelectListener(entity -> {
                    tvLinkProduct.setText(entity.getName());
                    productId = entity.getId();
                    selectedColorsJson = "";
                    productColorIds = "";
                    tvDemandUnit.setText(entity.getUnitName());
                    unitName = entity.getUnitName();
                    tvLinkColor.setText("");
                });
                break;
            case R.id.rl_select_color:
                if (productId == 0) {
                    showToast("请先选择产品");
                    return;
                }
                MultiColorSelectPopup multiColorSelectPopup = new MultiColorSelectPopup(this, productId, selectedColorsJson);
                multiColorSelectPopup.showAtGravity(rootView, Gravity.END);
                // Joins the chosen names and ids with commas and trims the trailing comma, so
                // colors (2, "Red") and (5, "Blue") give ids "2,5" and label "Red,Blue". An empty
                // selection clears all three color fields.
                multiColorSelectPopup.setOnSelectColorListener(selectedJson -> {
                    selectedColorsJson = selectedJson;
                    List<MultipleColorEntity> colors = JsonUtils.fromJsonList(selectedJson, MultipleColorEntity.class);
                    if (colors.size() != 0) {
                        StringBuilder name = new StringBuilder();
                        StringBuilder id = new StringBuilder();
                        for (int i = 0; i < colors.size(); i++) {
                            name.append(colors.get(i).getName()).append(",");
                            id.append(colors.get(i).getId()).append(",");
                        }
                        if (id.length() > 0) {
                            id.delete(id.length() - 1, id.length());
                        }
                        if (name.length() > 0) {
                            name.delete(name.length() - 1, name.length());
                        }
                        productColorIds = id.toString();
                        tvLinkColor.setText(name.toString());
                    } else {
                        selectedColorsJson = "";
                        productColorIds = "";
                        tvLinkColor.setText("");
                    }
                });

                break;
            case R.id.rl_add:
                // Adds a blank process row. The adapter shares the list, so notifying it is enough
                // to show the row.
                materials.add(new PricingPlanningEntity.MaterielJsonBean());
                adapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    protected void initViews() {
        // The default of 0 when the extra is absent selects new-plan mode and the matching title.
        planId = getIntent().getIntExtra("id", 0);
        if (planId == 0) {
            tvTitle.setText("新建生产规划表");
        } else {
            tvTitle.setText("修改生产规划表");
        }
        ivSearch.setImageResource(R.mipmap.ic_plan_search);
        ivProcess.setImageDrawable(new RoundRectDrawable(ContextCompat.getColor(this, R.color.home_date_selected), DensityUtil.dpToPx(this, 2.5f)));
        // A new plan starts with one empty process row so the list is not blank.
        if (materials.size() == 0 && planId == 0) {
            materials.add(new PricingPlanningEntity.MaterielJsonBean());
        }
        rvList.setNestedScrollingEnabled(false);
        // The adapter is created before loadPlanDetail runs because the reply handler calls
        // adapter.notifyDataSetChanged.
        adapter = new AddPlanningAdapter(materials);
        adapter.bindToRecyclerView(rvList);
        if (planId != 0) {
            loadPlanDetail();
        }
    }

    /**
     * Checks, in order, the process count, the linked product and the linked colors, then each
     * process's type, output product, color and factories. The first failure shows a toast naming
     * the 1-based row and returns false, so problems surface one at a time.
     */
    private boolean checkInput() {
        if (materials.size() == 0) {
            showToast("请添加工序");
            return false;
        }
        if (productId == 0) {
            showToast("请先选择关联品名");
            return false;
        }
        if (TextUtils.isEmpty(productColorIds)) {
            showToast("请先选择关联颜色");
            return false;
        }
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).getProcedureId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条工序类型", i + 1));
                return false;
            } else if (materials.get(i).getProductId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条产出品名", i + 1));
                return false;
            } else if (materials.get(i).getProductColorId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条颜色", i + 1));
                return false;
            } else if (materials.get(i).getFactoryJson() == null || materials.get(i).getFactoryJson().size() == 0) {
                showToast("最少需要添加一个厂商信息");
                return false;
            } else {
                for (int j = 0; j < materials.get(i).getFactoryJson().size(); j++) {
                    if (materials.get(i).getFactoryJson().get(j).getFactoryId() == 0) {
                        showToast(String.format(Locale.getDefault(), "请先输入工序%d的第%d条厂商信息", i + 1, j + 1));
                        return false;
                    } else if (TextUtils.isEmpty(materials.get(i).getFactoryJson().get(j).getWastageRate())) {
                        showToast(String.format(Locale.getDefault(), "请先输入工序%d的第%d条损耗率", i + 1, j + 1));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each process, takes the factory wastage rate with the largest absolute value; a process
     * with no factories keeps "0", so it contributes a factor of 1. Example: process rates {5, 10}
     * and {20} give 0.9 × 0.8 = 0.72, so tvOutput shows 72 and tvAttrition shows 100 − 72 = 28,
     * each formatted at scale 1 with a percent sign, before updateDemand runs.
     */
    @Subscriber(tag = "update_production_wastagerate")
    private void updateWasteRate(String msg) {
        // output rate is the product of (1 - highest factory wastage rate) over all processes
        String sum = "1";
        for (int i = 0; i < materials.size(); i++) {
            String inner = "0";
            for (int j = 0; j < materials.get(i).getFactoryJson().size(); j++) {
                if (Math.abs(NumberUtils.parseDouble(materials.get(i).getFactoryJson().get(j).getWastageRate())) > Math.abs(NumberUtils.parseDouble(inner))) {
                    inner = materials.get(i).getFactoryJson().get(j).getWastageRate();
                }
            }
            sum = NumberUtils.multiply(sum, NumberUtils.subtract("1", NumberUtils.divide(inner, "100")));
        }
        String attrition = NumberUtils.multiply(sum, "100");
        String per = NumberUtils.subtract("100", attrition);
        tvOutput.setText(String.format("%s%%", NumberUtils.formatScale(1, attrition)));
        tvAttrition.setText(String.format("%s%%", NumberUtils.formatScale(1, per)));
        updateDemand();
    }
}
