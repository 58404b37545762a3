/*
 * Shows a paged, pull-to-refresh list of bank transfer records for the user's company, filtered by
 * an optional date range and a search text. Each filter change resets pageNo to 1 and calls
 * loadBankConvertList(), which signs the parameters, runs the request on an IO thread and handles
 * the result on the main thread. Page 1 replaces the shared bankConvertList while later pages
 * append to it, and the adapter reads that same list. Every request takes a new id from
 * latestRequest, so only the newest response updates the list, the refresh indicator and pageNo.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.BankConvertListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankTransferListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mRootView)
    View mRootView;
    private BankConvertListAdapter adapter;
    /**
     * One-based page index: load-more raises it before a request, and handleLoadFailure() lowers
     * it again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Empty strings stand for no date bound, and both bounds are sent to the server as they are.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchName = "";
    private List<BankConvertListEntity> bankConvertList = new ArrayList<>();
    /**
     * Shared with the date popups so they open with the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Id of the most recent list request. Responses from older requests are ignored.
     */
    private int latestRequest = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_transfer_list;
    }

    /**
     * Rolls back only a load-more page. If page 3 fails, pageNo returns to 2 and the load-more
     * footer is marked failed, so the next scroll increments to 3 and retries that same page. A
     * failed page-1 load leaves pageNo alone.
     */
    private void handleLoadFailure() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void loadBankConvertList() {
        Map<String, Object> params = new HashMap<>();
        // The company id comes from the stored user info, and pageSize is fixed at 15 rows per
        // request.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("endDate", endDate);
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("searchName", searchName);
        params.put("startDate", startDate);
        // The map was created as a HashMap, so this cast holds, and the signed map replaces the
        // plain one.
        params = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);
        FinanceRepository financeRepository = new FinanceRepository();
        // Captured before subscribing so each callback can compare it with whatever latestRequest
        // holds when the response arrives.
        final int requestId = ++latestRequest;
        financeRepository.fetchBankConvertList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BankConvertListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BankConvertListEntity>> response) {
                        super.onNext(response);
                        // A newer request, for example from another keystroke, has started since
                        // this one, so this result is dropped; super.onNext has still run above.
                        if (requestId != latestRequest) {
                            return;
                        }
                        if (response == null) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取银行互转列表失败");
                            handleLoadFailure();
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Page 1 means a refresh or a new filter, so the old rows are cleared
                            // before the new ones are added.
                            if (pageNo == 1 && bankConvertList.size() > 0) {
                                bankConvertList.clear();
                            }
                            bankConvertList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // An empty page ends load-more, so the adapter stops asking for
                            // further pages.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // The bound views can already be null here, hence the checks before
                            // touching refreshLayout.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast(response.getMessage());
                            handleLoadFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (requestId != latestRequest) {
                            return;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取银行互转列表失败");
                        handleLoadFailure();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the activity's disposables collection instead of being
                        // dropped.
                        disposables.add(d);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The popup gets selectedDates, and its callbacks update the same fields that
                // loadBankConvertList() reads.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mRootView);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> list) {
                        selectedDates.clear();
                        if (list != null) {
                            selectedDates.addAll(list);
                            // One date means a single day, so it becomes both bounds; with two
                            // dates, the first is the start and the second the end.
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result clears both bounds, and the label then shows
                            // "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Triggers a refresh of refreshLayout, which calls the refresh listener
                        // set in initViews; that listener resets pageNo and reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Runs on the UI thread because this callback dismisses the range popup
                        // and shows a new one.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mRootView);
                            // Unlike the range popup, this result reloads directly without
                            // autoRefresh. selectedDates is replaced by the returned list, and any
                            // count other than one or two clears both bounds, so every record is
                            // listed.
                            dateFilterPopup.setOnResultListener(list -> {
                                // 更新选中的日期列表
                                selectedDates = list;
                                // 更新UI显示
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));

                                // 处理日期范围
                                if (list.size() == 1) {
                                    startDate = list.get(0);
                                    endDate = startDate;
                                } else if (list.size() == 2) {
                                    startDate = list.get(0);
                                    endDate = list.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }

                                // 重新加载数据
                                pageNo = 1;
                                loadBankConvertList();
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("银行互转列表");
        ivSearch.setImageResource(R.mipmap.icon_cha_filter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankConvertListAdapter(R.layout.item_bank_convert, bankConvertList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_data);
        // Load-more raises pageNo first; if the request fails, handleLoadFailure() steps it back.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadBankConvertList();
        }, rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, BankTransferDetailActivity.class);
            // Reads the row by adapter position from bankConvertList, the list the adapter was
            // built on.
            intent.putExtra("id", bankConvertList.get(position).getId());
            startIntent(intent);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each edit reloads from page 1 with the full text. Because of latestRequest, only the
            // response to the last keystroke is shown, even if earlier responses arrive later.
            @Override
            public void afterTextChanged(Editable editable) {
                pageNo = 1;
                searchName = etSearch.getText().toString();
                loadBankConvertList();
            }
        });
        tvTime.setText("全部");
        // The first load runs before the refresh listener is attached, so it does not go through
        // refreshLayout.
        loadBankConvertList();
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadBankConvertList();
        });
    }
}
