/*
 * Shows the supply names for one product, given as the int extra productId, and lets the user add,
 * edit or delete them. initViews reads the extras, builds the adapter with an empty view and
 * handlers, and then calls loadSupplyNames. That method fetches the list and refills factoryList
 * in place. Add and edit open AddSupplyNameActivity with request code 1, and onActivityResult
 * reloads only when that request returns RESULT_OK; a successful delete also reloads. On back, the
 * current list size is handed to the caller as the num extra.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.View.adapter.FactoryNameListAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyNameListActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private FactoryNameListAdapter adapter;
    /**
     * The adapter is built on this same list object, so results are cleared and added into it
     * rather than assigned as a new list.
     */
    private List<ProductFactoryListEntity> factoryList = new ArrayList<>();
    /**
     * 0 means no product. It stays 0 when the intent lacks the extra, and loadSupplyNames then
     * sends no request.
     */
    private int productId = 0;

    private void loadSupplyNames(){
        // With no product id there is nothing to query, so only a toast is shown.
        if (productId == 0){
            showToast("数据有误");
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("productId", productId);
        // The raw data map becomes the final request parameters through the shared builder, which
        // also takes the context.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);

        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below can update the adapter and show toasts.
        new ProductApiImpl().getFactoryProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductFactoryListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductFactoryListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only code 200 replaces the rows; any other code keeps the current rows
                        // and shows the server message.
                        if (response.getCode() == 200){
                            factoryList.clear();
                            factoryList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取列表失败");
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen this activity opens uses request code 1, so any add or edit that returns
        // RESULT_OK refreshes the list.
        if (requestCode == 1 && resultCode == RESULT_OK){
            loadSupplyNames();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("供应商品名列表");
        // Defaults to 0 when the extra is absent; see the guard in loadSupplyNames.
        productId = getIntent().getIntExtra("productId", 0);

        ivSearch.setImageResource(R.mipmap.add_dark);

        // The empty view is inflated without a parent. Its tv_add button opens the same add screen
        // as the toolbar icon, so the user can still add when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        View tvAdd = emptyView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(v -> {
            startIntentForResult(new Intent(this, AddSupplyNameActivity.class)
                    .putExtra("productName", getIntent().getStringExtra("productName"))
                    .putExtra("colors", getIntent().getStringExtra("colors"))
                    .putExtra("productId", productId),1);
        });

        adapter = new FactoryNameListAdapter(factoryList);
        adapter.setEmptyView(emptyView);

        // The id extra is what sets this call apart from the add paths; the colors extra is not
        // passed here.
        adapter.setOnEditClickListener(id -> {
            startIntentForResult(new Intent(this, AddSupplyNameActivity.class)
                    .putExtra("id", id)
                    .putExtra("productName", getIntent().getStringExtra("productName"))
                    .putExtra("productId", productId),1);
        });

        // The delete request is sent at once, with no confirmation step in this activity.
        adapter.setOnItemDeleteClickListener(id -> {
            deleteSupplyName(id);
        });

        // The adapter is bound after its listeners and empty view are set, and the first load
        // below then fills the bound list.
        adapter.bindToRecyclerView(rvList);

        loadSupplyNames();
    }

    private void deleteSupplyName(int id){
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);

        // Deletion goes through resetProductState with only the entry id. On code 200 the whole
        // list is fetched again instead of one row being removed locally.
        new ProductApiImpl().resetProductState(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200){
                            loadSupplyNames();
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("删除失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result is set before exitWithConfirm, so the caller gets the number of rows
                // now held, for example num = 3 for three entries.
                setResult(RESULT_OK, new Intent().putExtra("num", factoryList.size()));
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // Builds the same intent as the empty view's add button.
                startIntentForResult(new Intent(this, AddSupplyNameActivity.class)
                        .putExtra("productName", getIntent().getStringExtra("productName"))
                        .putExtra("colors", getIntent().getStringExtra("colors"))
                        .putExtra("productId", productId),1);
                break;
        }
    }

}
