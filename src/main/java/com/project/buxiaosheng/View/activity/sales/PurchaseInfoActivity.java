/*
 * Lists the procurement records of one order, fetched page by page. initViews reads the order id
 * from the launching intent and wires the adapter's load-more callback to advance pageNo before
 * each request. It then starts the first load. loadProcurementList sends the signed order and
 * paging parameters; on a 200 response it replaces the rows for page 1 and appends them for later
 * pages. Tapping a row opens OrderProductProcessDetailActivity with that record's id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.PurchaseInfoAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseInfoActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private PurchaseInfoAdapter adapter;
    /**
     * The adapter reads this same list, so it is mutated in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<ProcurementListEntity> procurementList = new ArrayList<>();
    private long orderId = 0;
    /**
     * 1-based page index; the load-more callback increments it before requesting, so the second
     * fetch sends pageNo 2.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchease_info;
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the intent carries no "id" extra, and that value is still sent as
        // orderId.
        orderId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("采购信息列表");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchaseInfoAdapter(R.layout.item_purchease, procurementList, 0);
        adapter.bindToRecyclerView(rvList);
        // Each scroll to the end advances the page and fetches more; the response then decides
        // whether loading continues or ends.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProcurementList();
        }, rvList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(PurchaseInfoActivity.this, OrderProductProcessDetailActivity.class);
            // position indexes procurementList directly, which holds because the adapter was built
            // on this list.
            intent.putExtra("id", procurementList.get(position).getId());
            startIntent(intent);
        });
        adapter.setEmptyView(R.layout.empty_report);
        loadProcurementList();
    }

    /*
     加载采购详情
     */
    private void loadProcurementList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        Map<String, Object> requestBody = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        OrderApi orderApi = new OrderApi();
        orderApi.getProcurementList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProcurementListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProcurementListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the existing rows so a reload doesn't duplicate
                                // them; later pages append.
                                if (pageNo == 1) {
                                    if (procurementList.size() > 0) {
                                        procurementList.clear();
                                    }
                                }
                                procurementList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends paging. A short page keeps load-more
                                // active, so with 20 records page 1 gives 15, page 2 gives 5, and
                                // page 3 returns 0 and calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }else{
                                // A non-200 code shows the server's message, and a null response
                                // shows a generic failure toast; the list is left unchanged in
                                // both cases.
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("获取列表失败");
                        }
                    }
                });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
