/*
 * Lists account arrival details for one collectType, page by page. Pull-to-refresh and load-more
 * both drive loadDetails through the shared pageNo. The type comes from the launching intent, is
 * sent with every request, and is passed on to ElectronicOrderReceiveActivity from the receive
 * button. A response for page 1 replaces details and later pages append. A failure on a later page
 * rolls pageNo back, so the next load-more asks for the same page again.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ElectronicOrderInfoAdapter;
import com.project.buxiaosheng.api.sales.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 电子码单信息：按 collectType（0 全部，1 预收单，2 电子码单）分页列出账户到账明细，可去收款
 */
public class ElectronicOrderInfoActivity extends BaseActivity {
    private final List<AccountDetailEntity.ListBean> details = new ArrayList<>();
    private ElectronicOrderInfoAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read once from the intent, defaulting to 0 when the extra is absent, and not changed
     * afterwards.
     */
    private int collectType;
    /**
     * 1-based page number that the response handlers read to choose between replacing and
     * appending, and to undo a failed load-more.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_info;
    }

    @Override
    protected void initViews() {
        collectType = getIntent().getIntExtra("collectType", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("电子码单信息");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The receive screen gets the same collectType this list was opened with.
        findViewById(R.id.tv_receive).setOnClickListener(v ->
                startIntent(new Intent(this, ElectronicOrderReceiveActivity.class).putExtra("collectType", collectType)));
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ElectronicOrderInfoAdapter(details);
        adapter.bindToRecyclerView(rvList);
        // pageNo advances before the request is sent, and a failed request decrements it again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDetails();
        }, rvList);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadDetails();
        });
        loadDetails();
    }

    private void loadDetails() {
        HashMap<String, Object> params = new HashMap<>();
        // Each request carries collectType, the page number and a fixed page size of 15, and is
        // signed by SignedParamsBuilder before sending.
        params.put("collectType", collectType);
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getAccountDetailList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AccountDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AccountDetailEntity> response) {
                        super.onNext(response);
                        // The refresh indicator stops for any delivered response.
                        refreshLayout.finishRefresh();
                        if (response == null || response.getCode() != 200) {
                            showToast(response == null ? "获取数据失败" : response.getMessage());
                            // The failure handling here matches onError: a later page is rolled
                            // back and marked failed so the user can retry, while page 1 just
                            // releases load-more. For example, if page 3 fails, pageNo returns to
                            // 2 and the next load-more requests page 3 again.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            return;
                        }
                        // Page 1 is cleared before adding, so a refresh does not duplicate rows.
                        if (pageNo == 1) details.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            details.addAll(response.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Paging ends when data is null or pageNo has reached totalPage. With
                        // totalPage 4, page 4 ends it and page 3 leaves load-more open.
                        if (response.getData() == null || pageNo >= response.getData().getTotalPage()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // finishRefresh(false) marks the refresh as failed rather than successful.
                        refreshLayout.finishRefresh(false);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }
}
