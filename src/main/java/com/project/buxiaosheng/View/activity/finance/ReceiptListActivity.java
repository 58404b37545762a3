/*
 * Shows a paged, pull-to-refresh list of receipt records that the user can narrow by receipt type,
 * date range and search keyword, and from which a receipt can be sent for approval. initViews
 * wires up the adapter, search box and refresh layout, then makes the first call to loadReceipts.
 * loadReceipts sends every active filter with the current page and merges the reply into the
 * shared receipts list. Filter, search and refresh handlers all reset pageNo to 1 before
 * reloading, while load-more raises it. Approval runs loadApprovers, then an approver picker, then
 * submitApproval, whose success triggers a refresh.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.View.adapter.ReceiptListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.SingleFilterPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收款单列表
 */
public class ReceiptListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.iv_date_filter)
    ImageView ivDateFilter;

    @BindView(R.id.root_view)
    View mRootView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_search)
    EditText etSearch;

    private ReceiptListAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews. loadReceipts clears it for page 1, appends
     * later pages to it, then notifies the adapter.
     */
    private List<ReceiptListEntity> receipts = new ArrayList<>();

    /**
     * Dates last chosen in either date popup. They are passed back to the popups so each opens
     * with the current choice; the list holds one date for a single day or two for a range.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Page to request next. Every filter change or refresh resets it to 1 and load-more raises it;
     * after a failed later page it is stepped back so the retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Selected receipt type, sent as "type". -1 means no type filter, and then the key is left out
     * of the request.
     */
    private int filterType = -1;
    // 0=客户收款单，1=调整金额，2=其他收入，4=厂商收款单
    private List<FilterItem> typeItems = new ArrayList<>();

    /**
     * Date bounds sent to the server. An empty string leaves its key out, so both empty means no
     * date filter.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * Set only by the search debouncer's listener. While it is empty, no "search" key is sent.
     */
    private String searchKeyword = "";
    /**
     * Built on the main looper. Search text goes in through postQuery and comes out through the
     * listener set in initViews.
     */
    private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());
    /**
     * Shop scope, sent as "companyShopId". It stays 0, and so is not sent, when the user type is
     * 1.
     */
    private int companyShopId = 0;

    /**
     * 获取客户收款单列表
     */
    private void loadReceipts() {
        // Captures the page this request is for, so the callbacks can tell whether pageNo moved on
        // before the reply arrived.
        final int requestPageNo = pageNo;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("pageNo", pageNo);
        maps.put("pageSize", pageSize);
        if (filterType != -1) {
            maps.put("type", filterType);
        }
        if (!TextUtils.isEmpty(startDate)) {
            maps.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            maps.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            maps.put("search", searchKeyword);
        }
        if (companyShopId != 0) {
            maps.put("companyShopId", companyShopId);
        }
        // The query map passes through SignedParamsBuilder, and its result is the map the request
        // actually sends.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, maps);
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // callbacks can touch the adapter and refresh layout directly.
        new FinanceRepository().fetchReceiptList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ReceiptListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ReceiptListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Drops stale replies. If the user scrolled to page 3 and then pulled to
                        // refresh, pageNo is 1, so the page-3 reply (requestPageNo 3) is ignored
                        // rather than appended to the fresh list.
                        if (requestPageNo != pageNo) {
                            return;
                        }
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // A first-page reply replaces the list; later pages append to it.
                                if (pageNo == 1 && receipts.size() > 0) {
                                    receipts.clear();
                                }
                                receipts.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // A non-empty page keeps load-more active and an empty page marks
                                // the end. So a short last page still costs one more request,
                                // which comes back empty.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // 隐藏下拉刷新的进度条
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // 隐藏下拉刷新的进度条
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // Undoes the increment made by load-more. A failed page 3 puts
                                // pageNo back to 2, so the next load-more asks for page 3 again; a
                                // failed first page leaves pageNo at 1.
                                if (requestPageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            // 隐藏下拉刷新的进度条
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            if (requestPageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            showToast("获取客户收款列表失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same stale-reply check as onNext, so an outdated failure cannot roll
                        // back pageNo or show an error over the current list.
                        if (requestPageNo != pageNo) {
                            return;
                        }
                        if (requestPageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                        // 隐藏下拉刷新的进度条
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取客户收款列表失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when a receipt's detail screen is opened from this
        // list. On RESULT_OK, autoRefresh runs the refresh listener, which reloads from page 1.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 刷新数据
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_date_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The search icon opens the type filter popup, not a text search. Choosing a type
                // reloads from page 1 with that "type".
                SingleFilterPopup singleFilterPopup = new SingleFilterPopup(this, typeItems);
                singleFilterPopup.showAtGravity(mRootView, Gravity.END);
                // Dims the window while the popup is shown; the dismiss listener restores full
                // brightness.
                setBackgroundDim(0.7f);
                singleFilterPopup.setOnDismissListener(() -> setBackgroundDim(1f));
                singleFilterPopup.setOnSelectListener(type -> {
                    filterType = type;
                    pageNo = 1;
                    loadReceipts();
                });
                break;
            case R.id.iv_date_filter:
                // The date popup receives selectedDates so it can show the current choice.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(ivDateFilter);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> listDate) {
                        selectedDates.clear();
                        if (listDate != null) {
                            selectedDates.addAll(listDate);
                            // One date filters a single day by using it as both bounds. Two dates
                            // give a range shown as "start 至 end". Any other count only shows a
                            // toast and keeps the previous bounds without reloading.
                            if (listDate.size() == 1) {
                                startDate = listDate.get(0);
                                endDate = listDate.get(0);
                                tvDate.setText(listDate.get(0));
                            } else if (listDate.size() == 2) {
                                startDate = listDate.get(0);
                                endDate = listDate.get(1);
                                tvDate.setText(String.format("%s 至 %s", listDate.get(0), listDate.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadReceipts();
                    }

                    @Override
                    public void onCustomDate() {
                        // Switches to the custom date popup on the UI thread, closing the range
                        // popup first so only one popup is shown.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(ivDateFilter);
                            dateFilterPopup.setOnResultListener(listDate -> {
                                // Keeps the returned list itself and derives the bounds from its
                                // size as above. The difference is that any other size clears the
                                // date filter instead of being rejected.
                                selectedDates = listDate;
                                tvDate.setText(DateUtil.getInstance().formatDateRange(selectedDates));
                                if (listDate.size() == 1) {
                                    startDate = listDate.get(0);
                                    endDate = startDate;
                                } else if (listDate.size() == 2) {
                                    startDate = listDate.get(0);
                                    endDate = listDate.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadReceipts();
                            });
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // The guard keeps the four type choices from being added again if initViews runs more than
        // once.
        if (typeItems.size() == 0) {
            typeItems.add(new FilterItem(0, "客户收款单"));
            typeItems.add(new FilterItem(1, "调整金额"));
            typeItems.add(new FilterItem(2, "其他收入"));
            typeItems.add(new FilterItem(4, "厂商收款单"));
        }
        tvTitle.setText("收款单列表");
        ivSearch.setImageResource(R.mipmap.icon_all_stock_filter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiptListAdapter(R.layout.list_item_receipt_list, receipts);
        adapter.bindToRecyclerView(rvList);
        // Load-more raises pageNo before loading; a failed page rolls it back inside loadReceipts.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadReceipts();
        }, rvList);
        // An item's cancel callback hands the receipt id to loadApprovers, which starts the
        // approval flow.
        adapter.setOnCancelClickListener(id -> loadApprovers(id));
        // Opens the detail screen with the tapped receipt's id and type and showPrint set to true.
        // Request code 100 makes onActivityResult refresh the list when the screen returns
        // RESULT_OK.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ReceiptListActivity.this, ReceiptDetailActivity.class);
            intent.putExtra("id", receipts.get(position).getId());
            intent.putExtra("type", receipts.get(position).getType());
            intent.putExtra("showPrint", true);
            startIntentForResult(intent, 100);
        });
        adapter.setEmptyView(R.layout.layout_empty);
        // Each edit of the search box goes to the debouncer rather than straight to a request. The
        // debouncer's listener then stores the keyword and reloads from page 1.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchDebouncer.postQuery(s.toString());
            }
        });
        searchDebouncer.setListener(query -> {
            searchKeyword = query;
            pageNo = 1;
            loadReceipts();
        });

        Calendar calendar = Calendar.getInstance();
        tvDate.setText("全部");
        // Users whose type is not 1 are limited to their own company shop id. Type 1 leaves
        // companyShopId at 0, so no shop filter is sent.
        if (UserManager.getInstance().getUserType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The first load runs before the refresh listener is attached, with the default filters:
        // no type, no dates and no keyword.
        loadReceipts();
        // Pull-to-refresh, and the autoRefresh calls made after a detail screen or a submit,
        // restart from page 1 with the current filters.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadReceipts();
        });
    }


    /**
     * 获取审核人列表
     */
    private void loadApprovers(long id) {
        ApproverApi approverApi = new ApproverApi();
        HashMap<String, Object> maps = new HashMap<>();
        // The approver request adds no query fields of its own; it carries only what buildParams
        // puts in.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, maps);
        approverApi.getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        dismissDialog();
                        // On success each approver becomes an option holding its member name and
                        // id. Picking one, with a remark, submits this receipt to that approver.
                        if (listBaseResponse.getCode() == 200) {
                            // 弹出一个列表选取审核人
                            List<OptionItem> itemList = new ArrayList<>();
                            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                itemList.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(),
                                        listBaseResponse.getData().get(i).getId()));
                            }
                            OptionSelectPopup pop = new OptionSelectPopup(context, itemList);
                            pop.showPopup();
                            pop.setOnOptionSelectListener((item, remark) ->
                                    submitApproval(item.getValue(), id, remark));
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取审批人失败");
                    }
                });
    }

    /**
     * 提交审批
     */
    private void submitApproval(long approverId, long id, String approvalRemark) {
        HashMap<String, Object> maps = new HashMap<>();
        // Sends the chosen approver's id, the receipt id and the remark typed in the picker.
        maps.put("approverId", approverId);
        maps.put("id", id);
        maps.put("approvalRemark", approvalRemark);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, maps);
        new FinanceRepository().submitIncome(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        // A successful submit reloads the list from page 1 through autoRefresh, so
                        // the receipt's new state shows.
                        if (baseResponse.getCode() == 200) {
                            showToast("提交审批成功");
                            // 刷新数据
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound to the fields above.
        return R.layout.activity_receipt_list;
    }
}
