/*
 * Shows a paged list of sales orders with their progress, narrowed by a filter screen, a date
 * popup, a search box and the user's role, and lets the user open, edit, scan or change the status
 * of orders. Every change of filter resets pageNo to 1 and calls loadList. loadList adds a request
 * parameter only for fields that differ from their unset value, which is -1, 0 for the store, or
 * empty text. It then signs the parameters and either replaces or extends the saleOrders list that
 * the adapter displays. Edit, filter and scan screens report back through onActivityResult under
 * request codes 1001, 1002 and 1003.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.View.adapter.SaleOrderAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.sale.order.SaleOrderApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 业务流程
 */
public class SalesProgressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews over the same saleOrders list that loadList fills, so loadList's
     * callbacks rely on initViews having run first.
     */
    private SaleOrderAdapter saleOrderAdapter;

    /**
     * The current date choice, shared with both date popups so they reopen showing it; one entry
     * means a single day and two mean a range.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Sent as startDate and endDate only when non-empty; choosing a single day sets both to the
     * same value.
     */
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_progress;
    }

    /**
     * Filter values where -1 means unset and the key is left out of the request; they are sent to
     * SaleOrderFilterActivity so it opens pre-filled, and read back from its result.
     */
    private int typeId = -1;
    private int statusId = -1;
    private int orderStatusId = -1;
    private int operatorId = -1;
    private int deliveryId = -1;
    /**
     * These names only travel to and from the filter screen for display and are never put into the
     * list request.
     */
    private String operatorName;
    private String deliveryName;
    /**
     * 0 means no store filter; for role types other than 1, initViews replaces it with the user's
     * shop id.
     */
    private int storeId = 0;
    private String storeName;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑返回
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadList(pageNo);
        }

        // 过滤返回
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            typeId = data.getIntExtra("typeId", -1);
            statusId = data.getIntExtra("statusId", -1);
            orderStatusId = data.getIntExtra("orderStatusId", -1);
            // For role type 0, operatorId keeps the user's own id set in initViews and ignores the
            // value chosen in the filter screen.
            if (UserManager.getInstance().getRoleType(this) != 0) {
                operatorId = data.getIntExtra("operatorId", -1);
            }
            deliveryId = data.getIntExtra("deliveryId", -1);
            deliveryName = data.getStringExtra("delivery");
            operatorName = data.getStringExtra("operator");
            // A missing storeId extra falls back to 0, which drops the store filter.
            storeId = data.getIntExtra("storeId", 0);
            storeName = data.getStringExtra("storeName");
            // The filter highlight is updated before the reload so it matches the new parameters.
            refreshFilterState();
            pageNo = 1;
            loadList(pageNo);
        }

        // 扫码返回
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // The scanned text from codedContent becomes the orderNo for the edit screen, which
            // then returns under 1001 so the list reloads.
            startIntentForResult(new Intent(this, EditSalesProgressActivity.class)
                    .putExtra("orderNo", data.getStringExtra("codedContent")), 1001);
        }
    }


    @OnClick({R.id.back, R.id.iv_scan, R.id.tv_filter, R.id.ll_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;

            // 筛选
            case R.id.tv_filter:
                // Result comes back under 1002 and is handled in onActivityResult.
                startIntentForResult(new Intent(this, SaleOrderFilterActivity.class)
                        .putExtra("typeId", typeId)
                        .putExtra("statusId", statusId)
                        .putExtra("orderStatusId", orderStatusId)
                        .putExtra("storeName", storeName)
                        .putExtra("storeId", storeId)
                        .putExtra("operator", operatorName)
                        .putExtra("delivery", deliveryName)
                        .putExtra("operatorId", operatorId)
                        .putExtra("deliveryId", deliveryId), 1002);
                break;

            // 日期选择
            case R.id.ll_select_date:
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(llSelectDate);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> selectedDates) {
                        // The callback parameter hides the field of the same name, hence the
                        // qualified this; the field is cleared first, so a null result leaves it
                        // empty.
                        SalesProgressActivity.this.selectedDates.clear();
                        if (selectedDates != null) {
                            SalesProgressActivity.this.selectedDates.addAll(selectedDates);
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvDate.setText(selectedDates.get(0));
                                tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));

                                pageNo = 1;
                                loadList(pageNo);
                            } else if (selectedDates.size() == 2) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_range));
                                SpannableStringBuilder spannableStringBuilder =
                                        new SpannableStringBuilder(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                                ForegroundColorSpan foregroundColorSpan =
                                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_date_selected));
                                ForegroundColorSpan foregroundColorSpan2 =
                                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_date_selected));
                                // These offsets need the text to be at least 23 characters and
                                // assume 10-character dates: the first date covers 0–10, " 至 "
                                // fills 10–13, the second covers 13–23.
                                spannableStringBuilder.setSpan(foregroundColorSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.setSpan(foregroundColorSpan2, 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvDate.setText(spannableStringBuilder);

                                pageNo = 1;
                                loadList(pageNo);
                            } else {
                                // With zero or more than two dates, the field list now holds them,
                                // but startDate and endDate keep their old values and nothing
                                // reloads.
                                showToast("请选择时间");
                            }
                        } else {
                            // A null selection means all dates; empty strings make loadList omit
                            // both date keys.
                            startDate = "";
                            endDate = "";
                            tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                            tvDate.setText("全部");

                            pageNo = 1;
                            loadList(pageNo);
                        }
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is closed before the custom popup opens at the same
                        // anchor, and the work is posted to the UI thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup popup = new DateFilterPopup(context, selectedDates);
                            popup.showAsDropDown(llSelectDate);
                            popup.setOnResultListener(result -> {
                                selectedDates.clear();
                                selectedDates.addAll(result);

                                // Unlike the range popup, an empty or longer result here clears
                                // the date filter, and every outcome reloads the first page.
                                if (selectedDates.size() == 1) {
                                    startDate = result.get(0);
                                    endDate = result.get(0);
                                    tvDate.setText(result.get(0));
                                    tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                } else if (selectedDates.size() == 2) {
                                    startDate = result.get(0);
                                    endDate = result.get(1);
                                    tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_range));
                                    SpannableStringBuilder spannableStringBuilder =
                                            new SpannableStringBuilder(String.format("%s 至 %s", result.get(0), result.get(1)));
                                    ForegroundColorSpan foregroundColorSpan =
                                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_date_selected));
                                    ForegroundColorSpan foregroundColorSpan2 =
                                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_date_selected));
                                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableStringBuilder.setSpan(foregroundColorSpan2, 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvDate.setText(spannableStringBuilder);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                    tvDate.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                    tvDate.setText("全部");
                                }

                                pageNo = 1;
                                loadList(pageNo);
                            });
                        });
                    }
                });
                break;

            // 扫码
            case R.id.iv_scan:
                ZxingConfig aConfig = new ZxingConfig();
                // Picking from the album is turned off, so only camera scans return under 1003.
                aConfig.setShowAlbum(false);
                startIntentForResult(new Intent(this, CaptureActivity.class).putExtra("zxingConfig", aConfig), 1003);
                break;
        }
    }

    /**
     * Highlights the filter button when any filter differs from its unset value; for example
     * storeId 5 with the rest at -1 gives selected.
     */
    private void refreshFilterState() {
        if (typeId == -1 && statusId == -1 && orderStatusId == -1 && operatorId == -1 && deliveryId == -1 && storeId == 0) {
            tvFilter.setSelected(false);
        } else {
            tvFilter.setSelected(true);
        }
    }


    /**
     * Fired by EventBus under tag "update_list"; autoRefresh triggers the refresh listener from
     * initViews, which reloads page 1.
     */
    @Subscriber(tag = "update_list")
    private void updateList(String event) {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("销售单进度");

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadList(pageNo);
        });

        // For role types other than 1 the list starts limited to the user's shop, and
        // refreshFilterState treats that as an active filter.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            storeId = UserManager.getInstance().getCompanyShopId(this);
        }

        // The adapter shares the saleOrders instance that loadList changes, so
        // notifyDataSetChanged is enough to redraw it.
        saleOrderAdapter = new SaleOrderAdapter(saleOrders);
        saleOrderAdapter.bindToRecyclerView(rvList);
        saleOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            startIntent(new Intent(this, SalesProgressDetailActivity.class)
                    .putExtra("saleOrderType", saleOrders.get(position).getSaleOrderType())
                    .putExtra("orderId", saleOrders.get(position).getId()));
        });
        // The adapter hands over the order id and target status; updateOrderStatus reloads on
        // success.
        saleOrderAdapter.setOnOrderFinishClickListener((orderId, status) -> {
            updateOrderStatus(orderId, status);
        });
        saleOrderAdapter.setOnIntoProgressClickListener(position -> {
            // Opened under 1001 so that a successful save reloads the list.
            startIntentForResult(new Intent(this, EditSalesProgressActivity.class)
                    .putExtra("orderId", saleOrders.get(position).getId())
                    .putExtra("orderNo", saleOrders.get(position).getOrderNo())
                    .putExtra("drawerId", saleOrders.get(position).getDrawerId())
                    .putExtra("drawerName", saleOrders.get(position).getDrawerName()), 1001);
        });
        saleOrderAdapter.setOnLoadMoreListener(() -> {
            // pageNo is advanced before the request; loadList's error path steps it back if that
            // page fails.
            pageNo++;
            loadList(pageNo);
        }, rvList);

        // This must run before the first loadList below so the initial request is already limited
        // to the user's own orders.
        if (UserManager.getInstance().getRoleType(this) == 0) {
            operatorId = UserManager.getInstance().getUserId(this);
        }

        // Only the search action stores the keyword, which later page loads and filter changes
        // keep sending; empty text drops the search key, and returning true consumes every editor
        // action.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                searchKeyword = etSearch.getText().toString();
                loadList(pageNo);
            }
            return true;
        });

        loadList(pageNo);
    }

    private List<SalesProgressEntity> saleOrders = new ArrayList<>();
    private int pageNo = 1;
    private String searchKeyword = "";

    /**
     * Example: typeId 2, storeId 0, no dates, keyword "abc" and page 3 send saleOrderType=2,
     * search=abc, pageNo=3 and pageSize=15 before signing.
     */
    private void loadList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (typeId != -1) {
            params.put("saleOrderType", typeId);
        }
        if (statusId != -1) {
            params.put("orderStatus", statusId);
        }
        if (orderStatusId != -1) {
            params.put("buttonId", orderStatusId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (operatorId != -1) {
            params.put("createdId", operatorId);
        }
        if (deliveryId != -1) {
            params.put("delivererId", deliveryId);
        }
        if (storeId != 0) {
            params.put("companyShopId", storeId);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        params.put("pageNo", page);
        params.put("pageSize", 15);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);

        // The request runs on an IO thread and its result is delivered on the main thread, where
        // views and the list are touched.
        new SaleOrderApi().getSalesProgress(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SalesProgressEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<SalesProgressEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);

                        // Page 1 replaces the list while later pages append to it.
                        if (page == 1 && saleOrders.size() > 0) {
                            saleOrders.clear();
                        }
                        // refreshLayout is checked because the binding's unbind sets it to null,
                        // and a response can arrive after that.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        saleOrders.addAll(listBaseResponse.getData());
                        saleOrderAdapter.notifyDataSetChanged();
                        // Any non-empty page keeps load-more active, even one shorter than 15;
                        // only an empty page ends paging.
                        if (listBaseResponse.getData().size() > 0) {
                            saleOrderAdapter.loadMoreComplete();
                        } else {
                            saleOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        // For a failed later page, pageNo rolls back only if no newer load changed
                        // it; for example, pageNo 3 fails, becomes 2, and the next load-more asks
                        // for 3 again.
                        if (page > 1) {
                            if (pageNo == page) pageNo--;
                            saleOrderAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 更新订单状态
     */
    private void updateOrderStatus(int orderId, int status) {
        // Sends the order id and new status, signed, to confirmSaleOrder; code 200 reloads the
        // first page, while any other code shows the server's message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("status", status);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);

        new SaleOrderApi().confirmSaleOrder(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("更新订单状态成功");
                            pageNo = 1;
                            loadList(pageNo);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新订单状态失败");
                    }
                });
    }
}
