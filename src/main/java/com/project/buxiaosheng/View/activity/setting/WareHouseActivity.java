/*
 * Lists warehouses fetched with type 0 and lets the user open one or add a new one through
 * AddWareHouseActivity. initViews creates the ApiService, builds the adapter over houseList and
 * loads the list; loadWareHouses refills that same list in place. Adding uses request code 1 and
 * opening an item uses code 2. onActivityResult reloads on a result code of 1, or on any return
 * from request 2.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.View.adapter.WareHouseAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.warehouse.WareHouseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareHouseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;

    private WareHouseAdapter adapter;
    private List<HouseListEntity> houseList = new ArrayList<>();

    /**
     * Set in initViews, so loadWareHouses must not run before that.
     */
    private WareHouseApi wareHouseApi;

    private void loadWareHouses(){

        HashMap<String, Object> data = new HashMap<>();
        data.put("type", 0);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);

        wareHouseApi.getWarehouseList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                // The list is cleared before new rows are added, so a null data
                                // list with code 200 leaves the list empty.
                                if (houseList.size() > 0){
                                    houseList.clear();
                                }
                                if (response.getData() != null){
                                    houseList.addAll(response.getData());
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                showToast(response.getMessage());
                            }
                        }else {
                            // A null response shows a generic failure toast.
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 || requestCode == 2){
            loadWareHouses();
        }
    }

    @Override
    protected void initViews() {
        // The API is created before the first load, which runs at the end of this method.
        wareHouseApi = new ApiService();
        tvTitle.setText("仓库");
        ivSearch.setImageResource(R.mipmap.add_icon);
        rvWarehouse.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WareHouseAdapter(R.layout.setting_house_list_item, houseList);
        adapter.bindToRecyclerView(rvWarehouse);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AddWareHouseActivity.class);
            // The tapped row's id is passed on, and request code 2 makes the return from that
            // screen trigger a reload.
            intent.putExtra("id", houseList.get(position).getId());
            startIntentForResult(intent, 2);
        });
        adapter.setEmptyView(R.layout.perm_empty_view);
        loadWareHouses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startIntentForResult(new Intent(this, AddWareHouseActivity.class), 1);
                break;
        }
    }
}
