/*
 * Lists receipts page by page, 15 per request, in a pull-to-refresh list with load-more, and
 * passes the checked receipts' ids to ReverseActivity. page and dataList are shared by the refresh
 * listener, the load-more listener and the response callbacks. Refresh resets page to 1 and a
 * page-1 response clears dataList, while load-more raises page before requesting. A failed later
 * page steps page back so the next load-more asks for it again. When ReverseActivity returns OK
 * under request code 100, the list reloads from page 1.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.View.adapter.ReverseListAdapter;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 倒冲列表：分页列出待倒冲和已倒冲的收货单，勾选同一厂商的收货单后确认，进入倒冲物料。
 */
public class ReverseListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ReverseListAdapter listAdapter;

    /**
     * Number of the last page requested. It starts at 1 and is changed by refresh, load-more, the
     * reload after ReverseActivity and onLoadFailed.
     */
    private int page = 1;
    /**
     * The same list object the adapter holds; it is only cleared and appended to.
     */
    private List<ReverseListEntity> dataList = new ArrayList<>();

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                // 勾选的收货单 id 用逗号连起来，倒冲物料按 ids 读取
                StringBuilder ids = new StringBuilder();
                for (ReverseListEntity entity : dataList) {
                    if (entity.isCheck()) {
                        // For example, checking receipts 12 and 30 builds "12,30"; the length test
                        // keeps a comma off the front.
                        ids.append(ids.length() > 0 ? "," : "").append(entity.getId());
                    }
                }
                // With nothing checked, only a toast appears and no activity starts.
                if (ids.length() == 0) {
                    showToast("请勾选要倒冲的收货单");
                    return;
                }
                // Request code 100 must match the check in onActivityResult, or the list will not
                // reload after a successful run.
                startIntentForResult(new Intent(this, ReverseActivity.class).putExtra("ids", ids.toString()), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 倒冲成功后从第一页重新加载，倒冲过的单显示为已倒冲
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // page is reset along with the load, so the next load-more asks for page 2 rather than
            // continuing from the old position.
            page = 1;
            loadPage(1);
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("倒冲");

        // With nested scrolling off, the list does not take part in nested scroll handling with
        // its parents.
        rvList.setNestedScrollingEnabled(false);
        listAdapter = new ReverseListAdapter(R.layout.list_item_reverse, dataList);
        listAdapter.bindToRecyclerView(rvList);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            loadPage(1);
        });

        loadPage(1);

        // ++page raises the field before the call, so the first load-more after page 1 requests
        // page 2; if that request fails, onLoadFailed lowers page again.
        listAdapter.setOnLoadMoreListener(() -> loadPage(++page), rvList);
    }

    private void loadPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);

        Map<String, Object> request = SignedParamsBuilder.getInstance().buildParams(this, params);

        new WeavingApiService().getReverseList(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ReverseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ReverseListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();

                            // Only a page-1 response clears the old rows, so a refresh replaces
                            // the list while later pages append to it.
                            if (pageNo == 1 && dataList.size() > 0) dataList.clear();
                            dataList.addAll(response.getData());
                            listAdapter.notifyDataSetChanged();

                            // An empty page marks the end and switches load-more off; any
                            // non-empty page, even a short one, allows another load-more.
                            if (response.getData().size() > 0) listAdapter.loadMoreComplete();
                            else listAdapter.loadMoreEnd();
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);

                            showToast(response.getMessage());
                            // onLoadFailed acts only for pages after the first, where the
                            // load-more footer is in use.
                            onLoadFailed(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        onLoadFailed(pageNo);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse_list;
    }

    private void onLoadFailed(int failedPage) {
        // A failed page 1 comes from the first load or a refresh, which the refresh layout already
        // reports, so page is left unchanged.
        if (failedPage > 1) {
            // The equality test keeps a late failure from lowering a page that has already moved
            // on. For example, if page is 3 when an older page-2 request fails, page stays 3.
            if (page == failedPage) {
                page--;
            }
            // The footer shows its failed state. For example, if page 3 fails, page drops to 2,
            // and the next load-more raises it to 3 and requests that page again.
            listAdapter.loadMoreFail();
        }
    }
}
