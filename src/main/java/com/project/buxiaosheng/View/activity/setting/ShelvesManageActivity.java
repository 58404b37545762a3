/*
 * Lets the user edit the partitions and shelves of the warehouse whose id comes in the "id" extra.
 * initViews reads the extras, wires the adapter's two delete callbacks and calls loadShelves,
 * which refills the partitions list from the server. That list is handed to the adapter at
 * construction, and each change to it is followed by notifyDataSetChanged. Deletions go to the
 * server at once and then reload, while new partitions exist only locally until saveShelves sends
 * the whole list as JSON. Because a reload clears the list, partitions added but not yet saved are
 * dropped after any successful delete.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.View.adapter.ShelvesPartitionAdapter;
import com.project.buxiaosheng.model.shelves.ShelvesApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 货架管理：仓库（"id"、"name"）下的分区及各分区的货架。保存后以 RESULT_OK 返回，
 * "num" 为货架总数。
 */
public class ShelvesManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rv_partition)
    RecyclerView rvPartition;
    @BindView(R.id.ll_add_partition)
    View llAddPartition;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Warehouse id from the "id" extra, or -1 when the extra is absent; both loadShelves and
     * saveShelves send it as "houseId".
     */
    private int houseId;
    /**
     * One list that loadShelves, the add-partition click and saveShelves all read or change in
     * place rather than replace.
     */
    private List<ShelvesListEntity> partitions = new ArrayList<>();
    private ShelvesPartitionAdapter adapter;
    private ShelvesApi shelvesApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelves_manage;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("货架管理");
        houseId = getIntent().getIntExtra("id", -1);
        tvHouseName.setText(getIntent().getStringExtra("name"));
        shelvesApi = new ShelvesApi();
        adapter = new ShelvesPartitionAdapter(partitions);
        adapter.bindToRecyclerView(rvPartition);
        // Both listeners route to the same delete helper. The method references fit DeleteCall
        // because each takes the signed map and returns an Observable of BaseResponse.
        adapter.setOnPartitionDeleteListener(id -> delete(shelvesApi::deletePartition, id));
        adapter.setOnShelvesDeleteListener(id -> delete(shelvesApi::deleteShelves, id));
        loadShelves();
    }

    /**
     * Fetches the partitions for houseId on the io scheduler and handles the reply on the main
     * thread.
     */
    private void loadShelves() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        shelvesApi.getShelvesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ShelvesListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            // Clearing before adding stops rows piling up across reloads; a 200
                            // reply with null data leaves an empty list.
                            partitions.clear();
                            if (response.getData() != null) {
                                partitions.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null response falls back to a fixed message, so getMessage is
                            // never called on null.
                            showToast(response == null ? "获取数据失败" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Lets one delete method serve both the partition endpoint and the shelf endpoint.
     */
    private interface DeleteCall {
        io.reactivex.Observable<BaseResponse> call(Map<String, Object> map);
    }

    /**
     * 删除已保存的分区或货架，成功后重新加载
     */
    private void delete(DeleteCall deleteCall, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        deleteCall.call(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            // Reloading, rather than removing the row locally, keeps the list in
                            // step with the server.
                            loadShelves();
                        } else {
                            showToast(response == null ? "删除失败" : response.getMessage());
                        }
                    }
                });
    }

    private void saveShelves() {
        // Counts shelves across all partitions and skips null shelf lists: partitions holding 3
        // shelves, 2 shelves and a null list give 5.
        int count = 0;
        for (ShelvesListEntity partition : partitions) {
            if (partition.getShelvesList() != null) {
                count += partition.getShelvesList().size();
            }
        }
        // Copied into a final local so the anonymous observer can capture it.
        final int shelvesNum = count;
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        // Serializes every partition, including blank ones added with the add button, so the
        // server receives the full edited state.
        params.put("shelvesJson", JsonUtils.toJson(partitions));
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        shelvesApi.saveShelves(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            showToast(response.getMessage());
                            // "num" carries the count worked out before the request, not a value
                            // taken from the response.
                            setResult(RESULT_OK, new Intent().putExtra("num", shelvesNum));
                            exitWithConfirm();
                        } else {
                            showToast(response == null ? "保存失败" : response.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ll_add_partition, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_partition:
                // Appends an empty partition locally; nothing reaches the server until save.
                partitions.add(new ShelvesListEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                saveShelves();
                break;
        }
    }
}
