/*
 * Searches clients by name and shows the results page by page in a list that loads more as the
 * user scrolls. Each text change resets to page 1 and calls loadCustomers. That method builds
 * signed query parameters from the user type, member id, shop id and search text, disposes any
 * request still running, and starts a new one. The reply handler replaces the list on page 1 and
 * appends on later pages, and a failed load-more steps pageNo back. Tapping a result opens
 * AddClientActivity with that client's id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CustomerAdapter;
import com.project.buxiaosheng.model.api.ClientApi;
import com.project.buxiaosheng.model.api.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientSearchActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvCustomer)
    RecyclerView rvCustomer;
    private List<CustomerListEntity> customers = new ArrayList<>();
    private CustomerAdapter adapter;
    /**
     * Page to request next, where 1 means a fresh search.
     */
    private int pageNo = 1;
    /**
     * Rows per page. A reply shorter than this marks the last page.
     */
    private int pageSize = 15;
    private ClientApi clientService;
    /**
     * Handle of the latest list request. It is disposed before each new request and in onDestroy,
     * so an older reply cannot overwrite newer results.
     */
    private Disposable customerRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_search;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("搜索客户");
        clientService = new CustomerApi();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pageNo = 1;
                loadCustomers();
            }
        });
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerAdapter(R.layout.item_customer,customers);
        adapter.bindToRecyclerView(rvCustomer);
        adapter.setEmptyView(R.layout.item_no_data);
        // Sends the tapped customer's id to AddClientActivity under the key "id".
        adapter.setOnItemClickListener((adapter,view,position)->{
            Intent intent = new Intent(context,AddClientActivity.class);
            intent.putExtra("id",customers.get(position).getId());
            startIntent(intent);
        });
        // pageNo is raised before the load, and rollbackLoadMore lowers it again if that page
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadCustomers();
        },rvCustomer);
        loadCustomers();
    }


    private void loadCustomers() {
        Map<String,Object> map = new HashMap<>();
        // User type 0 is limited to its own member id. Users of any type but 1 also get a shop
        // filter, but only when their shop id is not 0.
        if (UserManager.getInstance().getUserType(this) == 0){
            map.put("memberId",UserManager.getInstance().getMemberId(this));
        }
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        // Empty text sends no searchName, so the list is not filtered by name.
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            map.put("searchName",etSearch.getText().toString());
        if (UserManager.getInstance().getUserType(this) != 1 && UserManager.getInstance().getShopId(this) != 0)
            map.put("companyShopId", UserManager.getInstance().getShopId(this));
        Map<String,Object> params = SignedParamsBuilder.getInstance().buildParams(this,map);
        if (customerRequest != null && !customerRequest.isDisposed())
            customerRequest.dispose();
        // Captured so the handler knows which page this reply belongs to, even if pageNo has
        // changed since the request.
        final int requestPage = pageNo;
        clientService.getCustomerList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        customerRequest = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerListEntity>> response) {
                        super.onNext(response);
                        if (null != response){
                            if (response.getCode() == 200){
                                // Page 1 replaces the list. For example, typing "a" and then "ab"
                                // sends two page-1 requests; the first is disposed, and the second
                                // reply replaces the rows.
                                if (requestPage == 1 && customers.size() > 0)
                                    customers.clear();
                                customers.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // With pageSize 15, a reply of 15 rows allows another load-more,
                                // while a reply of 9 rows ends paging.
                                if (response.getData().size() < pageSize)
                                    adapter.loadMoreEnd();
                                else
                                    adapter.loadMoreComplete();
                            }else {
                                rollbackLoadMore(requestPage);
                                showToast(response.getMessage());
                            }
                        }else {
                            rollbackLoadMore(requestPage);
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rollbackLoadMore(requestPage);
                    }
                });
    }

    /**
     * Undoes a failed load-more, but only for pages past 1 and only while pageNo still equals that
     * page. If page 3 fails while pageNo is 3, pageNo drops to 2 and the next scroll retries page
     * 3. If a new search has already reset pageNo to 1, a late failure for page 3 changes nothing.
     */
    private void rollbackLoadMore(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        // The request is disposed before super.onDestroy, so no reply reaches the activity after
        // it is destroyed.
        if (customerRequest != null && !customerRequest.isDisposed())
            customerRequest.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
