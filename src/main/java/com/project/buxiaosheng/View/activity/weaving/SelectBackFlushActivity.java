/*
 * Lets the user choose the materials to back-flush for a production receipt and the amount of
 * each, then returns them as JSON. initViews takes one of two paths. In approval mode it reuses
 * the materials passed in, all ticked. Otherwise it asks the server for materials by padId and
 * settlementNum and fills the shared materials list when the reply arrives. updateTotal recounts
 * the ticked rows after loading and whenever an event with its tag is posted. Confirm checks that
 * each ticked row has a positive amount, then returns the rows as deduction materials marked
 * back-flush, with position sent back.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectBackFlushAdapter;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产收货产后倒冲：按本次结算数量列出要倒冲的物料（汇总配色），勾选并核对用量，确定后以 data 返回（带回 position）。
 * 审批时带着已选的物料进来（list、demand、unitName），可改后再返回。
 */
public class SelectBackFlushActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read once from the intent; it decides whether materials come from the intent or from the
     * server, and which adapter mode is used.
     */
    private boolean isApproval;
    /**
     * 收货产品的出料单位，物料按它换算
     */
    private String unitName = "";
    /**
     * The adapter and updateTotal share this list; the server reply replaces its contents, not the
     * list itself, so the adapter keeps pointing at the right data.
     */
    private final List<AppointCollectMaterialEntity.ProductionMaterialsBean> materials = new ArrayList<>();
    private SelectBackFlushAdapter adapter;

    public String getUnitName() {
        return unitName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_back_flush;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("倒冲物料");
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        String unit = getIntent().getStringExtra("settlementUnit");
        // settlementNum is shown as passed, and a null settlementUnit adds nothing after it.
        tvSettlement.setText("结算数量：" + getIntent().getStringExtra("settlementNum") + (unit == null ? "" : unit));
        if (isApproval) {
            // 审批：已选物料都算勾选，用量取已保存的 outNumber
            if (getIntent().getStringExtra("unitName") != null) unitName = getIntent().getStringExtra("unitName");
            showDemand(getIntent().getStringExtra("demand"));
            List<AppointCollectMaterialEntity.ProductionMaterialsBean> list = JsonUtils.parseList(getIntent().getStringExtra("list"),
                    AppointCollectMaterialEntity.ProductionMaterialsBean.class);
            if (list != null) {
                // Passed-in materials are ticked so they count in the total and are returned on
                // confirm unless the user unticks them.
                for (AppointCollectMaterialEntity.ProductionMaterialsBean bean : list) bean.setCheck(true);
                materials.addAll(list);
            }
            adapter = new SelectBackFlushAdapter(R.layout.item_select_back_flush, materials, false);
            adapter.bindToRecyclerView(rvList);
            // Called directly with an empty message, which the method body does not use.
            updateTotal("");
            return;
        }
        adapter = new SelectBackFlushAdapter(R.layout.item_select_back_flush, materials, true);
        adapter.bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // Without a padId extra, 0 is sent.
        map.put("padId", getIntent().getIntExtra("padId", 0));
        map.put("settlementNum", getIntent().getStringExtra("settlementNum"));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().getBackFlushMaterials(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointCollectMaterialEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AppointCollectMaterialEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A code other than 200 shows the server message and leaves the current
                        // rows as they are, because the list is cleared only after this check.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        materials.clear();
                        if (response.getData() != null) {
                            // unitName is updated before the loop because each material's unit is
                            // compared against it.
                            if (response.getData().getUnitName() != null) unitName = response.getData().getUnitName();
                            showDemand(response.getData().getDemand());
                            if (response.getData().getProductionMaterials() != null) {
                                for (AppointCollectMaterialEntity.ProductionMaterialsBean bean : response.getData().getProductionMaterials()) {
                                    // 用量先取列表里显示的数量：同单位用原数量，否则用换算后的数量
                                    String before = TextUtils.isEmpty(bean.getUnitNameBefore()) ? bean.getUnitName() : bean.getUnitNameBefore();
                                    // If the receipt unit is A and a material's before-unit is
                                    // also A, its numberBefore becomes the amount; if the
                                    // before-unit is B, its number is used. An empty before-unit
                                    // falls back to the material's own unitName for this
                                    // comparison.
                                    bean.setOutNumber(unitName.equals(before) ? bean.getNumberBefore() : bean.getNumber());
                                    materials.add(bean);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateTotal("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取倒冲物料失败");
                    }
                });
    }

    private void showDemand(String demand) {
        // A null demand shows only the label and the unit.
        tvDemand.setText("需求数量：" + (demand == null ? "" : demand) + unitName);
    }

    /**
     * 勾选或改用量后重算：已选几项，共倒冲多少
     */
    @Subscriber(tag = "update_select_backflush_material_check")
    private void updateTotal(String message) {
        // Unticked rows add nothing to the count or the sum. Two ticked rows with amounts 1.5 and
        // 2 give count 2 and the sum of the two, passed through NumberUtils.format with 2.
        int count = 0;
        String sum = "0";
        for (AppointCollectMaterialEntity.ProductionMaterialsBean bean : materials) {
            if (bean.isCheck()) {
                count++;
                sum = NumberUtils.add(sum, bean.getOutNumber());
            }
        }
        tvTotal.setText("已选 " + count + " 项，共 " + NumberUtils.format(2, sum));
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                List<AppointCollectMaterialEntity.ProductionMaterialsBean> checked = new ArrayList<>();
                for (int i = 0; i < materials.size(); i++) {
                    AppointCollectMaterialEntity.ProductionMaterialsBean bean = materials.get(i);
                    if (!bean.isCheck()) continue;
                    // The row number in the message counts all rows, ticked or not, so a bad
                    // amount in the third row reports "第3项". The check stops at the first bad row
                    // and nothing is returned.
                    if (TextUtils.isEmpty(bean.getOutNumber()) || NumberUtils.toDouble(bean.getOutNumber()) <= 0) {
                        showToast("请填写第" + (i + 1) + "项倒冲数量");
                        return;
                    }
                    checked.add(bean);
                }
                if (checked.isEmpty()) {
                    showToast("请选择倒冲物料");
                    return;
                }
                // 倒冲物料没有条数，按扣料的物料返回并标为倒冲
                List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> result = JsonUtils.parseList(JsonUtils.toJson(checked),
                        AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class);
                for (AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean bean : result) {
                    bean.setBackFlush(true);
                    // A missing house list is replaced by an empty one, so the returned JSON
                    // carries an empty list instead of null.
                    if (bean.getHouseJson() == null) bean.setHouseJson(new ArrayList<>());
                }
                Intent data = new Intent();
                data.putExtra("data", JsonUtils.toJson(result));
                // position goes back unchanged, or as -1 when it was not passed.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
