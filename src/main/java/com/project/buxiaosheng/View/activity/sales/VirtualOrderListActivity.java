/*
 * Shows a paged list of orders from OrderApi, filtered by a date range, a keyword, a shop and a
 * print status kept in fields. Every filter change resets pageNo to 1 and calls loadOrders, which
 * sends only the filters that are set and then replaces or extends orderList depending on the
 * page. The two row buttons call loadApprovers, which shows an approver picker and then calls
 * submitApproval or submitApplication. Both submissions reload the list on success. An
 * "update_list" event-bus post, or an OK result from request 100, also reloads page 1.
 */
package com.project.buxiaosheng.View.activity.sales;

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
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.SimpleNeedAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.FilterPopup3;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 预先开单列表
 */
public class VirtualOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_filter)
    View ivFilter;
    @BindView(R.id.tool_bar)
    View mToolBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over this same list instance, and loadOrders changes it in place and
     * then notifies, so it must not be reassigned.
     */
    private List<SimpleNeedEntity> orderList = new ArrayList<>();
    private SimpleNeedAdapter adapter;

    /**
     * One-based page of the last request. Load-more increments it before requesting, and
     * loadOrders may roll it back after a failure.
     */
    private int pageNo = 1;

    /**
     * Passed into both date popups so they open with the current choice; it normally holds zero,
     * one or two date strings.
     */
    private List<String> selectedDates = new ArrayList<>();
    private DateRangePopup datePopup;
    /**
     * Debounces typing in etSearch; its listener stores the latest query and reloads page 1.
     */
    private SearchDebouncer keywordSearcher = new SearchDebouncer(Looper.getMainLooper());
    private String keyword = "";
    /**
     * 0 means loadOrders sends no companyShopId; initViews sets a real shop id for users whose
     * role is not 1.
     */
    private int shopId = 0;             // 默认为全部的
    /**
     * -1 means loadOrders sends no printStatus; the filter popup sets 0 or 1.
     */
    private int printStatus = -1;       // 全部
    /**
     * Null or empty means the bound is left out of the request, since loadOrders tests both with
     * TextUtils.isEmpty.
     */
    private String startDate, endDate;

    /**
     * Event-bus subscriber for the "update_list" tag; the posted string is ignored and page 1 is
     * reloaded.
     */
    @Subscriber(tag = "update_list")
    private void refreshData(String tag){
        pageNo = 1;
        loadOrders(pageNo);
    }

    /**
     * Single handler for the three views bound with click listeners in the view binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The iv_search icon opens the date-range popup; keyword search comes from
                // etSearch instead.
                datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One picked date D sets startDate = endDate = D, so both bounds are
                            // sent with the same value.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result clears both bounds, so the next request carries no
                            // date filter.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // autoRefresh fires the refresh listener set in initViews, which resets
                        // pageNo and loads page 1.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Closes the preset popup and opens the custom date popup seeded with the
                        // same selectedDates.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(mToolBar);
                            filterPopup.setOnResultListener(dates -> {
                                // 筛选结果
                                selectedDates = dates;
                                if (dates.size() == 0) {
                                    showToast("请选择时间");
                                    return;
                                }
                                // updateDateText sets the bounds, the label and the refresh from
                                // the one or two picked dates.
                                updateDateText(dates);
                            });
                        });
                    }
                });
                break;
            case R.id.iv_filter:
                List<FilterEntity> filterEntities = new ArrayList<>();
                // Keys 0 and 1 become printStatus; passing the current printStatus lets the popup
                // show the active choice.
                filterEntities.add(new FilterEntity(0, "未打印"));
                filterEntities.add(new FilterEntity(1, "已打印"));

                FilterPopup3 filterPopup = new FilterPopup3(this, "选择筛选", filterEntities, printStatus);
                filterPopup.showAtGravity(rootView, Gravity.END);
                // Unlike the date path, this reloads directly rather than through autoRefresh.
                filterPopup.setOnItemSelectListener(key -> {
                    // 筛选结果
                    printStatus = key;
                    pageNo = 1;
                    loadOrders(pageNo);
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virtual_order_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("预先开单列表");
        ivSearch.setImageResource(R.mipmap.icon_search);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SimpleNeedAdapter(R.layout.item_virtual_order, orderList);
        // First row button: type 0 in loadApprovers leads to submitApproval for that order id.
        adapter.setOnFirstItemClickListener(new SimpleNeedAdapter.OnFirstItemClickListener() {
            @Override
            public void onClick(long id) {
                loadApprovers(0, id);
            }
        });

        // Second row button asks for confirmation first; type 1 leads to submitApplication.
        adapter.setOnSecondItemClickListener(new SimpleNeedAdapter.OnSecondItemClickListener() {
            @Override
            public void onClick(long id) {
                ConfirmDialog dialog = new ConfirmDialog(VirtualOrderListActivity.this);
                dialog.setTitle("是否提交修改？");
                dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loadApprovers(1, id);
                    }
                });
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
            }
        });

        // Only users whose role is not 1 are limited to their own shop; role 1 keeps shopId 0 and
        // gets no shop filter.
        if (UserManager.getInstance().getUserRole(this) != 1) {
            // 获取当前用户的店铺ID
            shopId = UserManager.getInstance().getShopId(this);
        }

        adapter.bindToRecyclerView(rvOrderList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Status 6 opens VirtualOrderActivity for result with request code 100, which
            // onActivityResult handles. Every other status opens the detail screen without a
            // result.
            if (orderList.get(position).getOrderStatus() == 6) {
                startIntentForResult(new Intent(this, VirtualOrderActivity.class).putExtra("id", orderList.get(position).getId()), 100);
            } else {
                Intent intent = new Intent(this, VirtualOrderDetailActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startIntent(intent);
            }
        });
        // The page is advanced before the request; on a non-200 reply loadOrders steps it back and
        // marks load-more as failed.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(pageNo);
        }, rvOrderList);
        // First load uses page 1 with no date, keyword or print filter, only the shop filter if
        // one was set above.
        tvTime.setText("全部");
        loadOrders(pageNo);
        // Pull-to-refresh always restarts from page 1; loadOrders then clears orderList on
        // success.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders(pageNo);
        });
        // An empty query makes loadOrders drop the search parameter, so clearing the box restores
        // the full list.
        keywordSearcher.setListener(query -> {
            keyword = query;
            pageNo = 1;
            loadOrders(pageNo);
        });
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change goes through the debouncer instead of loading at once.
                keywordSearcher.postQuery(s.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the status-6 screen (request 100) reloads page 1.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadOrders(pageNo);
        }
    }

    /**
     * Fetches the approver list and shows a picker. Type 1 then calls submitApplication and type 0
     * calls submitApproval with the chosen approver and remark. Any other type shows the picker
     * but ignores the selection.
     */
    private void loadApprovers(final int type, long orderId) {//1 提交申请  0 提交审核
        //获取审批人
        new ApproverApi().getApproverList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // On code 200 each approver becomes one option whose label is the member
                        // name and whose value is the id.
                        if (listBaseResponse.getCode() == 200) {
                            List<OptionItem> optionItemList = new ArrayList<>();
                            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                optionItemList.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(),
                                        listBaseResponse.getData().get(i).getId()));
                            }
                            OptionSelectPopup optionSelectPopup = new OptionSelectPopup(context, optionItemList);
                            optionSelectPopup.setOnOptionSelectListener((optionItem, remark) -> {
                                if (type == 1) {
                                    submitApplication(orderId, optionItem.getValue(), remark);
                                } else if (type == 0) {
                                    submitApproval(orderId, optionItem.getValue(), remark);
                                }
                            });
                            optionSelectPopup.showPopup();
                        } else {
                            // Non-200 replies show the server message and no picker.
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
     * Sends orderId, approverId and approvalRemark. The server message is shown on every reply,
     * and only code 200 reloads page 1.
     */
    private void submitApplication(long orderId, long approverId, String approvalRemark) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("approverId", approverId);
        paramsMap.put("approvalRemark", approvalRemark);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new OrderApi().submitApplication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse t) {
                        super.onNext(t);
                        // Dismisses the activity's progress dialog before showing the result.
                        dismissDialog();
                        showToast(t.getMessage());
                        if (t.getCode() == 200) {
                            pageNo = 1;
                            loadOrders(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交申请失败");
                    }
                });
    }

    /**
     * Requests pages of 15 orders and adds each optional filter only when it is set. For example,
     * with no dates, keyword "", shopId 0 and printStatus -1, the request carries only pageNo and
     * pageSize.
     */
    private void loadOrders(final int pageNum) {
        // 获取订单信息
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNum);
        paramsMap.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // 关键字搜索
            paramsMap.put("search", keyword);
        }
        if (shopId != 0) {
            paramsMap.put("companyShopId", shopId);
        }
        if (printStatus != -1) {
            paramsMap.put("printStatus", printStatus);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        new OrderApi().getOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SimpleNeedEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<SimpleNeedEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // A null response is treated as a failure; the else branch at the end only
                        // stops the refresh animation and shows a toast.
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                // Page 1 replaces the list; later pages append, so load-more keeps
                                // earlier rows.
                                if (pageNum == 1 && orderList.size() > 0) {
                                    orderList.clear();
                                }
                                orderList.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();

                                // Any non-empty page re-enables load-more, even a short one. A
                                // final page of 7 therefore triggers one more request, and its
                                // empty reply calls loadMoreEnd.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // Later pages roll back only if pageNo still equals this request's
                                // page. For example, if page 3 fails, pageNo goes from 3 to 2, and
                                // the next scroll retries page 3.
                                if (pageNum > 1) {
                                    if (pageNo == pageNum) {
                                        pageNo--;
                                    }
                                    adapter.loadMoreFail();
                                }
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    //提交审核
    private void submitApproval(long orderId, int approverId, String approvalRemark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("orderId", orderId);
        params.put("approvalRemark", approvalRemark);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().submitApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The dialog is dismissed before the base observer's handling, unlike
                        // submitApplication.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                refreshLayout.autoRefresh();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("请求失败");
                        }
                    }
                });
    }

    /**
     * Sets both date bounds and the label from one or two dates, then refreshes. For example, [A,
     * B] gives label "A - B", startDate A and endDate B. For any other size the bounds stay
     * unchanged and the label becomes empty, but the refresh still runs.
     */
    private void updateDateText(List<String> dates) {
        StringBuilder sb = new StringBuilder();
        if (dates.size() == 2) {
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    sb.append(" - ");
                }
                sb.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else {
                    endDate = dates.get(1);
                }
            }
        } else if (dates.size() == 1) {
            sb.append(dates.get(0));
            startDate = dates.get(0);
            endDate = dates.get(0);
        }
        // The refresh starts before the label is set; both happen in this same call.
        refreshLayout.autoRefresh();
        tvTime.setText(sb.toString());
    }
}
