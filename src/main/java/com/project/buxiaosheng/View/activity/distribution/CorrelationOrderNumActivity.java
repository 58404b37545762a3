/*
 * Shows a paged, searchable list of shipped orders and hands the order the user picks back to the
 * calling screen as a RESULT_OK intent. initViews wires the adapter, pull-to-refresh, load-more
 * and the search key, then fetches page 1. loadOrderList sends pageNo, pageSize and an optional
 * search term, and fills shippedList, which the adapter also reads. A pick arrives either from the
 * adapter's own listener with all four values, or from BeforehandOrderDetailsActivity opened under
 * request code 1. In the second case onActivityResult adds the customer fields stored when the row
 * was tapped. pageNo is shared state: load-more raises it, refresh resets it to 1, and a failed
 * load-more lowers it again.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CorrelationOrderNumAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择单号关联
 */
public class CorrelationOrderNumActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over this same list instance, so rows change by mutating it and calling
     * notifyDataSetChanged; giving the field a new list would leave the adapter showing the old
     * one.
     */
    private List<ShippedListEntity> shippedList = new ArrayList<>();
    private CorrelationOrderNumAdapter adapter;
    /**
     * pageNo is a 1-based page cursor and pageSize asks for 15 rows per request.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * Set when a row is tapped, because the detail screen's result carries only the order id and
     * number, and onActivityResult needs the customer to build the full result.
     */
    private long customerId;
    private String customerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correlation_order_num;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        exitWithConfirm();
    }

    /**
     * 获取单号列表
     */
    private void loadOrderList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The search key is sent only when the trimmed text is non-empty, so a box holding only
        // spaces asks for the unfiltered list.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim()))
            map.put("search", etSearch.getText().toString().trim());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getShippedList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ShippedListEntity>>>(this) {
            @Override
            public void onNext(BaseResponse<List<ShippedListEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        // Only a page-1 response clears the list, so a refresh replaces the rows
                        // and later pages append: page 1 with 15 rows followed by page 2 with 15
                        // rows leaves 30.
                        if (pageNo == 1 && shippedList.size() > 0)
                            shippedList.clear();
                        shippedList.addAll(listBaseResponse.getData());
                        adapter.notifyDataSetChanged();
                        // Any non-empty page keeps load-more open, even one shorter than pageSize.
                        // For example, page 3 returns 4 rows, so the next scroll asks for page 4,
                        // and an empty page 4 then calls loadMoreEnd.
                        if (listBaseResponse.getData().size() > 0)
                            adapter.loadMoreComplete();
                        else
                            adapter.loadMoreEnd();
                        // refreshLayout is null-checked because the view binding's unbind sets
                        // this field to null, and a response can still arrive after that.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    } else {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        onLoadFailed();
                        showToast(listBaseResponse.getMessage());
                    }
                } else {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(false);
                    onLoadFailed();
                    showToast("获取列表失败");
                }
            }

            // This override does not call super, so BaseObserver's onSubscribe logic is skipped
            // for this request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(false);
                onLoadFailed();
                showToast("获取列表失败");
            }
        });
    }

    /**
     * This undoes the increment made by the load-more listener so a retry asks for the same page.
     * If page 3 fails, pageNo drops back to 2, and the next load-more raises it to 3 again. A
     * failed page 1 leaves pageNo alone and only the refresh is marked failed.
     */
    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the row-tap launch in initViews. The order id falls back to 0
        // when the extra is absent, and the customer comes from the fields stored at tap time.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("orderId", data.getLongExtra("orderId", 0));
            intent.putExtra("orderNo", data.getStringExtra("orderNo"));
            intent.putExtra("customerId", customerId);
            intent.putExtra("customerName", customerName);
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("选择单号关联");

        adapter = new CorrelationOrderNumAdapter(R.layout.list_item_shiopped, shippedList);
        // This path returns the selection directly, with the customer values supplied by the
        // adapter, without opening the detail screen.
        adapter.setListener(((orderId, orderNo, customerId, customerName) -> {
            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("customerId", customerId);
            intent.putExtra("customerName", customerName);
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        }));
        // Remembers the tapped row's customer before opening its detail screen, so
        // onActivityResult can add it to the result.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            customerId = shippedList.get(position).getCustomerId();
            customerName = shippedList.get(position).getCustomerName();
            startIntentForResult(new Intent(context, BeforehandOrderDetailsActivity.class)
                    .putExtra("id", shippedList.get(position).getId()), 1);
        });
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty);
        // pageNo is raised before the request, so onLoadFailed must lower it again if the load
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrderList();
        }, rvList);

        // Resetting to page 1 is what makes the response clear the old rows instead of appending
        // to them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrderList();
        });

        // The search key triggers autoRefresh, which runs the refresh listener and reloads page 1
        // with the current text. Returning false leaves the key event unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshLayout.autoRefresh();
            }
            return false;
        });

        // First load of page 1; pageNo is still at its initial value of 1.
        loadOrderList();
    }

}
