/*
 * Lets the user pick rework items from the stock-out records the server returns for the
 * 'factoryId' and 'paId' extras. Ids in the 'ids' extra go into usedIds: tapping them is refused,
 * and their boxes are disabled. Tapping any other row toggles its id in selectedIds. On confirm,
 * the selected records go back as JSON in 'data', in list order. The caller's position and
 * childPosition extras are returned unchanged alongside them.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 返工收货选返工品：列出发给该加工厂返工的出库记录，勾选后以 data 返回（带回 position、childPosition）。
 * ids 里的出库记录已被别的批次用了，不能再选。
 */
public class ReworkProductActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Shared with the adapter, which is built over this same list.
     */
    private final List<OutHouseEntity> houses = new ArrayList<>();
    /**
     * Selection is kept by record id, not by position, so it still applies after the list is
     * reloaded.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Filled once from the 'ids' extra; these ids can never be selected here.
     */
    private final Set<String> usedIds = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_product;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("选择返工品");
        String ids = getIntent().getStringExtra("ids");
        if (ids != null) {
            // Example: ' 12, ,34' gives usedIds {12, 34}, because parts are trimmed and empty ones
            // dropped.
            for (String id : ids.split(",")) if (!id.trim().isEmpty()) usedIds.add(id.trim());
        }
        HouseAdapter adapter = new HouseAdapter(houses);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            String id = houses.get(position).getId();
            if (usedIds.contains(id)) {
                showToast("该返工品已选");
                return;
            }
            // remove returns false when the id was not selected, so this one line toggles: it adds
            // an unselected id and removes a selected one.
            if (!selectedIds.remove(id)) selectedIds.add(id);
            // Redraws only this row, so convert refreshes its checkbox.
            a.notifyItemChanged(position);
        });
        HashMap<String, Object> map = new HashMap<>();
        // Missing factoryId or paId extras are sent as 0.
        map.put("factoryId", getIntent().getLongExtra("factoryId", 0));
        map.put("paId", getIntent().getLongExtra("paId", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().getReworkOutHouse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<OutHouseEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<OutHouseEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A non-200 code keeps the current list; a 200 with null data empties it.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        houses.clear();
                        if (response.getData() != null) houses.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取返工品失败");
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
                List<OutHouseEntity> selected = new ArrayList<>();
                // Walks houses, not selectedIds, so the result keeps list order and holds only
                // records present after the latest load.
                for (OutHouseEntity house : houses) if (selectedIds.contains(house.getId())) selected.add(house);
                // With nothing selected, no result is set and the screen stays open.
                if (selected.isEmpty()) {
                    showToast("请选择返工品");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("data", JsonUtils.toJson(selected));
                // The caller gets -1 for a position or childPosition it did not send.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                data.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class HouseAdapter extends BaseQuickAdapter<OutHouseEntity, BaseViewHolder> {
        HouseAdapter(List<OutHouseEntity> data) {
            super(R.layout.item_rework_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OutHouseEntity item) {
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            helper.setText(R.id.tv_house_name, item.getHouseName());
            helper.setText(R.id.tv_value, item.getTotal() + "条 / " + item.getValue());
            CheckBox cbSelect = helper.getView(R.id.cb_select);
            // Checked state is re-set from selectedIds on every bind, because recycled rows would
            // otherwise keep the previous item's state.
            cbSelect.setChecked(selectedIds.contains(item.getId()));
            // A used id shows a disabled box, but a row tap still reaches the click listener,
            // which refuses it with a toast.
            cbSelect.setEnabled(!usedIds.contains(item.getId()));
        }
    }
}
