/*
 * Shows the user's saved billing drafts in a paged list backed by the drafts field, with pageNo
 * tracking the page last requested. Pull-to-refresh resets pageNo to 1 and the adapter's load-more
 * advances it; both, like the first load, go through loadDrafts, whose response either replaces or
 * appends to drafts. The adapter's slide callback opens the chosen draft in
 * ElectronicOrderActivity or DirectBillingActivity and closes this screen. Its action callback
 * deletes the draft on the server and then removes it locally.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OrderDraftListAdapter;
import com.project.buxiaosheng.network.draft.OrderDraftApi;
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
 * 开单草稿列表：点一条草稿回到开单页继续编辑（电子码单草稿回电子开单），侧滑可删除
 */
public class DirectBillDraftListActivity extends BaseActivity {
    /**
     * Owned by this activity and handed to the adapter by reference, so the list is updated by
     * changing this field and then calling notifyDataSetChanged.
     */
    private final List<OrderDraftListEntity.ListBean> drafts = new ArrayList<>();
    private OrderDraftListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number. The response handler reads its current value to decide whether to clear
     * the list and whether more pages remain.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_bill_draft_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("草稿列表");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDraftListAdapter(drafts);
        adapter.bindToRecyclerView(rvList);
        // pageNo is bumped before the request is sent, so a failed load-more has to undo it;
        // onError does that by decrementing.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDrafts();
        }, rvList);
        adapter.setSlideListener(position -> {
            OrderDraftListEntity.ListBean draft = drafts.get(position);
            // A getElectronicOrder() value of 1 picks ElectronicOrderActivity; any other value,
            // including 0, opens DirectBillingActivity. Both receive isDraft=true and the draft id
            // as extras.
            Class<?> target = draft.getElectronicOrder() == 1 ? ElectronicOrderActivity.class : DirectBillingActivity.class;
            startIntent(new Intent(this, target)
                    .putExtra("isDraft", true)
                    .putExtra("orderDraftId", draft.getId()));
            // This screen finishes after launching the billing screen, so backing out of that
            // screen does not return to the draft list.
            finish();
        });
        adapter.setActionListener(this::deleteDraft);
        // A refresh restarts at page 1, and the response handler then clears drafts before adding
        // the first page.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadDrafts();
        });
        loadDrafts();
    }

    private void loadDrafts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size is fixed at 15, and the server's totalPage decides when paging stops.
        params.put("pageSize", 15);
        // The raw parameters go through SignedParamsBuilder, and only its output map is sent.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The network work runs on the io scheduler and results arrive on the main thread, where
        // drafts and the adapter are touched.
        new OrderDraftApi().getOrderDraftList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderDraftListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderDraftListEntity> response) {
                        super.onNext(response);
                        // The refresh indicator is stopped for every delivered response, whether
                        // it succeeded or failed.
                        refreshLayout.finishRefresh();
                        // A null response or any code other than 200 counts as failure. The
                        // message is shown, load-more is released, and drafts is left unchanged.
                        if (response == null || response.getCode() != 200) {
                            showToast(response == null ? "获取草稿失败" : response.getMessage());
                            adapter.loadMoreComplete();
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it. For example,
                        // after pages 1 and 2 have loaded 30 drafts, a refresh resets pageNo to 1
                        // and clears all 30 before adding the new first 15.
                        if (pageNo == 1) drafts.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            drafts.addAll(response.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more is closed when data is null or pageNo has reached totalPage.
                        // With totalPage 3, pageNo 3 ends paging, while pageNo 2 keeps it open.
                        if (response.getData() == null || pageNo >= response.getData().getTotalPage()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        // Only a failed load-more rolls pageNo back, so the next scroll retries
                        // the same page. A failed first page leaves pageNo at 1.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void deleteDraft(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // The draft object is captured now and later removed as an object rather than by position,
        // so the entry to delete is fixed even if the list changes while the request is in flight.
        OrderDraftListEntity.ListBean draft = drafts.get(position);
        params.put("id", draft.getId());
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderDraftApi().deleteDraft(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // The draft is removed locally only on a 200 response; otherwise the list
                        // stays as it was and the server message is shown.
                        if (response != null && response.getCode() == 200) {
                            drafts.remove(draft);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response == null ? "删除失败" : response.getMessage());
                        }
                    }
                });
    }
}
