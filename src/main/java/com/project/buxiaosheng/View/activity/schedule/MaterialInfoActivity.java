/*
 * Collects per-batch quantities of one material at a factory. Rows start from the already-filled
 * list in the "batchNumDatas" extra and are shown at once. The factory's batch list is then
 * fetched, and a blank row is added for each batch number not yet present. Typing writes straight
 * into the row objects through text watchers. Confirm keeps only rows with a total above 0 or a
 * non-empty number and returns them as "houseDatas" with the same productColorId.
 */
package com.project.buxiaosheng.View.activity.schedule;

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
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 环节用料的批次信息：列出该物料在加工厂的批次，逐批填条数和数量（已填过的带入），
 * 确定后把填了数的批次作为 houseDatas 连同 productColorId 返回。
 */
public class MaterialInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read from the Intent and sent back in the result, so the caller can tell which colour the
     * batches belong to.
     */
    private long productColorId;
    /**
     * The same list backs the adapter: prefilled rows come first and the fetched batches are
     * appended after them.
     */
    private final List<TrackPlanEntity.MaterielJson.HouseJsonBean> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_info;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        tvTitle.setText("物料批次");
        productColorId = getIntent().getLongExtra("productColorId", 0);
        // The extra holds a serialized list, hence the unchecked cast; if it is missing, rows stay
        // empty until the fetch returns.
        List<TrackPlanEntity.MaterielJson.HouseJsonBean> filled = (List<TrackPlanEntity.MaterielJson.HouseJsonBean>) getIntent().getSerializableExtra("batchNumDatas");
        if (filled != null) rows.addAll(filled);
        // The adapter is bound before the request, so the prefilled rows show while the batches
        // load.
        new BatchAdapter(rows).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", getIntent().getLongExtra("productId", 0));
        map.put("productColorId", productColorId);
        map.put("factoryId", getIntent().getLongExtra("factoryId", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionScheduleApi().getBatchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleBatchEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductionScheduleBatchEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // With null data no rows are added, but the list is still redrawn.
                        if (response.getData() != null) mergeBatches(rows, response.getData());
                        // The adapter is kept in no field, so it is taken from the RecyclerView.
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取批次失败");
                    }
                });
    }

    /** 加工厂的批次里还没填过的，各加一空行 */
    public static void mergeBatches(List<TrackPlanEntity.MaterielJson.HouseJsonBean> rows, List<ProductionScheduleBatchEntity> batches) {
        for (ProductionScheduleBatchEntity batch : batches) {
            boolean exists = false;
            for (TrackPlanEntity.MaterielJson.HouseJsonBean row : rows) {
                if (TextUtils.equals(row.getBatchNumber(), batch.getBatchNumber())) exists = true;
            }
            if (exists) continue;
            // Only the batch number is set, and confirm drops the row unless a total or number is
            // entered.
            TrackPlanEntity.MaterielJson.HouseJsonBean row = new TrackPlanEntity.MaterielJson.HouseJsonBean();
            row.setBatchNumber(batch.getBatchNumber());
            rows.add(row);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                ArrayList<TrackPlanEntity.MaterielJson.HouseJsonBean> used = new ArrayList<>();
                for (TrackPlanEntity.MaterielJson.HouseJsonBean row : rows) {
                    // Example: total 0 with number "" is dropped, while total 0 with number "12"
                    // is kept.
                    if (row.getTotal() > 0 || !TextUtils.isEmpty(row.getNumber())) used.add(row);
                }
                Intent data = new Intent();
                data.putExtra("productColorId", productColorId);
                // The cast picks the Serializable overload of putExtra, which the caller reads
                // back from "houseDatas".
                data.putExtra("houseDatas", (Serializable) used);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * A no-op base, so each watcher below only has to write afterTextChanged.
     */
    private static abstract class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Binds each row to two edit fields that write back into the same row object in the shared
     * list.
     */
    private static class BatchAdapter extends BaseQuickAdapter<TrackPlanEntity.MaterielJson.HouseJsonBean, BaseViewHolder> {
        BatchAdapter(List<TrackPlanEntity.MaterielJson.HouseJsonBean> data) {
            super(R.layout.item_material_info_batch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrackPlanEntity.MaterielJson.HouseJsonBean item) {
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            EditText etTotal = helper.getView(R.id.et_total);
            EditText etNumber = helper.getView(R.id.et_number);
            // Each bind adds new watchers, so the previous ones, kept in the view tags, are
            // removed first. Otherwise watchers pile up on recycled views and the setText calls
            // below would fire them.
            if (etTotal.getTag() instanceof TextWatcher) etTotal.removeTextChangedListener((TextWatcher) etTotal.getTag());
            if (etNumber.getTag() instanceof TextWatcher) etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
            // A total of 0 is shown as an empty field, not "0".
            etTotal.setText(item.getTotal() == 0 ? "" : String.valueOf(item.getTotal()));
            etNumber.setText(item.getNumber());
            Watcher totalWatcher = new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the text changes, not when binding, so the edit
                    // goes to the row the holder shows now. The cast to int cuts off any fraction,
                    // so 3.7 is stored as 3.
                    mData.get(helper.getLayoutPosition()).setTotal((int) NumberUtils.toDouble(s.toString()));
                }
            };
            Watcher numberWatcher = new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The number is stored as the raw text, so "" counts as not filled when
                    // confirming.
                    mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                }
            };
            etTotal.addTextChangedListener(totalWatcher);
            // The watcher goes into the tag so the next bind of this view can find and remove it.
            etTotal.setTag(totalWatcher);
            etNumber.addTextChangedListener(numberWatcher);
            etNumber.setTag(numberWatcher);
        }
    }
}
