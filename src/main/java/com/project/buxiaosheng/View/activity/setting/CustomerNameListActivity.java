/*
 * Lists the customer product name entries for the product id passed in the starting intent, and
 * supports adding, editing and deleting them. initViews reads the id, binds an adapter over the
 * shared customerList and loads the entries. Add and edit both open AddCustomerNameActivity with
 * request code 1, and a RESULT_OK from it triggers a reload. Deletion calls setProductEnabled and
 * reloads on success. Leaving the screen returns the current entry count as "num".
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
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.View.adapter.CustomerNameListAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户品名列表
 */
public class CustomerNameListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * This list is shared with the adapter and refilled in place, so notifyDataSetChanged is
     * enough to show new data.
     */
    private List<ProductCustomerListEntity> customerList = new ArrayList<>();
    private CustomerNameListAdapter adapter;
    /**
     * A value of 0 means no product id arrived, and loadCustomers refuses to query in that case.
     */
    private int productId = 0;

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result is set before leaving, so the caller receives the entry count even if
                // nothing changed, for example "num" 0 for an empty list.
                setResult(RESULT_OK, new Intent().putExtra("num", customerList.size()));
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The add screen gets the product name and colors forwarded from this screen's own
                // intent, along with productId.
                startIntentForResult(new Intent(CustomerNameListActivity.this, AddCustomerNameActivity.class).putExtra("productName", getIntent().getStringExtra("productName")).putExtra("colors", getIntent().getStringExtra("colors")).putExtra("productId", productId), 1);
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_name_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户品名列表");
        productId = getIntent().getIntExtra("productId", 0);

        // The toolbar icon is replaced with an add image, so iv_search acts as the add button.
        ivSearch.setImageResource(R.mipmap.btn_add);
        View footerView = LayoutInflater.from(CustomerNameListActivity.this).inflate(R.layout.item_add_customer_name, null);
        // The add row launches the same intent as the toolbar button, so both paths end in the
        // same onActivityResult reload.
        footerView.findViewById(R.id.tv_add_customer_name).setOnClickListener(v -> startIntentForResult(new Intent(CustomerNameListActivity.this, AddCustomerNameActivity.class).putExtra("productName", getIntent().getStringExtra("productName")).putExtra("colors", getIntent().getStringExtra("colors")).putExtra("productId", productId), 1));
        adapter = new CustomerNameListAdapter(customerList);
        adapter.setEmptyView(footerView);
        // Editing sends the entry id with the product name and productId. Unlike adding, no colors
        // extra is passed.
        adapter.setOnEditClickListener(id -> startIntentForResult(new Intent(CustomerNameListActivity.this, AddCustomerNameActivity.class).putExtra("id", id).putExtra("productName", getIntent().getStringExtra("productName")).putExtra("productId", productId), 1));
        adapter.setOnItemDeleteClickListener(this::deleteCustomer);
        adapter.bindToRecyclerView(rvList);

        loadCustomers();
    }

    /**
     * 查询客户列表数据
     */
    private void loadCustomers(){
        // Stops before any request when the intent carried no productId.
        if (productId == 0) {
            showToast("产品有误");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(CustomerNameListActivity.this, map);
        ProductApiImpl api = new ProductApiImpl();
        api.getCustomerProductList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductCustomerListEntity>>>(CustomerNameListActivity.this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductCustomerListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        dismissDialog();
                        if (listBaseResponse.getCode() == 200) {
                            // The list is cleared and refilled rather than appended to, so
                            // repeated reloads after add, edit or delete never duplicate rows.
                            customerList.clear();
                            customerList.addAll(listBaseResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(listBaseResponse.getMessage());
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
     * 删除客户
     */
    private void deleteCustomer(int id){
        // Deletes the entry by id through setProductEnabled. On success it reloads the whole list
        // instead of removing the row locally.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(CustomerNameListActivity.this, map);
        ProductApiImpl api = new ProductApiImpl();
        api.setProductEnabled(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(CustomerNameListActivity.this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            loadCustomers();
                        } else {
                            showToast(baseResponse.getMessage());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used by all three launches. A cancelled result leaves the list as it
        // is.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadCustomers();
            }
        }
    }
}
