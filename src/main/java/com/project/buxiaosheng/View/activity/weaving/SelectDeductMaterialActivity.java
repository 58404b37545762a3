/*
 * Lets the user enter how much of each material issued to a processing factory is deducted, with
 * the settlement quantity from the caller shown at the top. In normal mode the materials are
 * requested from the server by padId and factoryId. In approval mode they are parsed from the
 * "list" extra and the inputs are read-only. Each row's EditText writes straight into its bean in
 * the shared materials list. Confirm returns the rows with a positive deducted amount as JSON
 * under "data", together with the caller's "position".
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产收货扣料：列出发给加工厂的投料，按本次结算数量逐项填扣料数量，确定后以 data 返回（带回 position）。
 * 审批时带着已扣的物料进来，只看不改。
 */
public class SelectDeductMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read once in initViews. The adapter uses it to disable the inputs, and confirm uses it to
     * skip returning a result.
     */
    private boolean isApproval;
    /**
     * The adapter is given this same list instance, so changing it and notifying the adapter is
     * all a refresh needs.
     */
    private final List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> materials = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_deduct_material;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("扣料");
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        String unit = getIntent().getStringExtra("settlementUnit");
        // A missing unit extra is shown as nothing rather than the text "null".
        tvSettlement.setText("结算数量：" + getIntent().getStringExtra("settlementNum") + (unit == null ? "" : unit));
        new MaterialAdapter(materials).bindToRecyclerView(rvList);
        if (isApproval) {
            // Approval path: the already-deducted materials come from the caller. If parsing
            // yields null the list stays empty, and no request is sent.
            List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> list = JsonUtils.parseList(getIntent().getStringExtra("list"),
                    AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class);
            if (list != null) materials.addAll(list);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // A missing padId or factoryId extra is sent as 0.
        map.put("padId", getIntent().getIntExtra("padId", 0));
        map.put("factoryId", getIntent().getLongExtra("factoryId", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the list and adapter are only touched on the UI thread.
        new WeavingApiService().getDeductMaterials(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A non-200 code shows the server's message and leaves the current rows
                        // unchanged.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // Clears and then refills, so a repeated response replaces the rows
                        // instead of duplicating them. Null data leaves the list empty.
                        materials.clear();
                        if (response.getData() != null) materials.addAll(response.getData());
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the fixed message is shown after the base handling, and the
                        // list keeps whatever it held.
                        showToast("获取投料失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // In approval mode confirm closes without calling setResult, so the caller
                // receives the activity's default cancelled result.
                if (isApproval) {
                    finish();
                    return;
                }
                List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> deducted = new ArrayList<>();
                for (AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean bean : materials) {
                    // Keeps only the rows whose outNumber converts to more than 0. For example,
                    // rows holding "2.5" and "0" return just the first row.
                    if (NumberUtils.toDouble(bean.getOutNumber()) > 0) deducted.add(bean);
                }
                if (deducted.isEmpty()) {
                    showToast("请填写扣料数量");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("data", JsonUtils.toJson(deducted));
                // Echoed back unchanged (-1 when the caller sent none), so the caller can tell
                // which of its lines this result belongs to.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Each row shows name/color, the issued number formatted to 2 decimals with its unit, and an
     * input for the deducted amount.
     */
    private class MaterialAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean, BaseViewHolder> {
        MaterialAdapter(List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> data) {
            super(R.layout.item_select_deduct_material, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean item) {
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            helper.setText(R.id.tv_number, NumberUtils.format(2, item.getNumber()) + (item.getUnitName() == null ? "" : item.getUnitName()));
            EditText etOutNumber = helper.getView(R.id.et_out_number);
            // A recycled row still carries the watcher from its previous bind in the tag. That
            // watcher is removed before setText so it neither writes this row's text into another
            // bean nor fires on the programmatic update.
            if (etOutNumber.getTag() instanceof TextWatcher) etOutNumber.removeTextChangedListener((TextWatcher) etOutNumber.getTag());
            etOutNumber.setText(item.getOutNumber());
            etOutNumber.setEnabled(!isApproval);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Looks up the bean by the holder's current layout position when the text
                    // changes, instead of using the item captured at bind time.
                    AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean bean = mData.get(helper.getLayoutPosition());
                    bean.setOutNumber(s.toString());
                    // 条数按一条记，没填数量则为 0
                    bean.setTotal(TextUtils.isEmpty(s) ? "0" : "1");
                }
            };
            // Added after setText, so filling in the stored value does not trigger the watcher.
            etOutNumber.addTextChangedListener(watcher);
            // The tag holds the watcher so the next bind of this row can remove it.
            etOutNumber.setTag(watcher);
        }
    }
}
