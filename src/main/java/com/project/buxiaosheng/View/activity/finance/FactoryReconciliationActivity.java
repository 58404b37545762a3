/*
 * Shows a reconciliation statement for one factory. The user picks a factory from a server-backed
 * autocomplete. loadFactoryInfo then fetches its summary and, on success, starts a page-1
 * loadBillList whose rows fill billList for billAdapter. factoryId, pageNo, startDate and endDate
 * are shared state read by every request, and a factoryId of 0 blocks loading and printing. The
 * date popups, load-more and pull-to-refresh change the range or page and reload, tapping a row
 * opens a detail screen chosen by its type, and editing the search text resets everything.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryBillInfoEntity;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.FactoryBillListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FactoryReconciliationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_custom)
    AutoCompleteTextView etSearchCustom;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_lastArrear)
    TextView tvLastArrear;
    @BindView(R.id.tv_arrearMoney)
    TextView tvArrearMoney;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.toolbar)
    View toolbar;
    private FactoryBillListAdapter billAdapter;
    /**
     * Page number sent with the next bill request, starting at 1. Load-more increments it before
     * requesting, and onBillPageFailed steps it back when that page fails.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size. The end-of-list test in loadBillList compares against the literal 15,
     * so the two values must change together.
     */
    private int pageSize = 15;
    private DateRangePopup datePopup;
    /**
     * Dates last picked in a popup, handed back to each new popup as its starting selection. The
     * custom-date path replaces this list object instead of refilling it.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty string means no bound: loadBillList then leaves the key out, while printing passes
     * the value through unchanged.
     */
    private String endDate = "";
    private String startDate = "";

    /**
     * Id of the chosen factory. 0 means none is chosen, and every load and print path checks for
     * it first.
     */
    private long factoryId = 0;

    /**
     * Backing list for VendorSearchAdapter. It is refilled in place by each searchVendors
     * response, and item-click positions index into it.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * The same list object is given to billAdapter, so it is only mutated in place and then
     * followed by notifyDataSetChanged.
     */
    private List<FactoryBillListEntity> billList = new ArrayList<>();



    /**
     * Fetches the factory summary for factoryId. On success it reloads the bill list from page 1
     * and then fills the header with the last payment date, the accumulated arrears and the
     * factory name. A null body, a code other than 200 or null data all end in a toast.
     */
    private void loadFactoryInfo() {
        if (factoryId == 0) {
            showToast("请输入厂商名称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", factoryId);
        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);
        new FinanceRepository().fetchFactoryBillInfo(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryBillInfoEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added to the base class's disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FactoryBillInfoEntity> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                if (value.getData() != null) {
                                    // Bills are reloaded from page 1 before the header is filled,
                                    // so a newly chosen factory never shows pages left from the
                                    // previous one.
                                    pageNo = 1;
                                    loadBillList();
                                    llInfo.setVisibility(View.VISIBLE);
                                    llDate.setVisibility(View.VISIBLE);
                                    ivSearch.setVisibility(View.VISIBLE);
                                    // The value is turned into a string and cut to at most its
                                    // first eight characters. Long.parseLong then needs those
                                    // characters to be digits.
                                    String time = String.valueOf(value.getData().getRepaymentTime());
                                    if (time.length() > 8) {
                                        time = time.substring(0, 8);
                                    }
                                    tvLastArrear.setText(String.valueOf("最后付款：" + DateUtil.getInstance().formatDate(Long.parseLong(time))));
                                    tvArrearMoney.setText(String.valueOf("累计欠款：" + NumberUtils.formatAmount(value.getData().getArrear())));

                                    tvCompany.setText(value.getData().getFactoryName());
                                } else {
                                    showToast(value.getMessage());
                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取厂商数据失败");
                        }
                    }
                });
    }

    /**
     * Requests one page of bills for factoryId, with the optional date range. A success on page 1
     * replaces billList, and later pages are appended. Every failure path stops the refresh
     * spinner as failed and rolls back a load-more page.
     */
    private void loadBillList() {
        if (factoryId == 0) {
            showToast("请输入厂商名称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", factoryId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Date keys are sent only when set. With no range picked, the request carries only
        // factoryId, pageNo and pageSize.
        if (!startDate.isEmpty()) {
            params.put("startDate", startDate);
        }
        if (!endDate.isEmpty()) {
            params.put("endDate", endDate);
        }
        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);
        new FinanceRepository().fetchFactoryBillList(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FactoryBillListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<FactoryBillListEntity>> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                if (value.getData() != null) {
                                    // Printing stays disabled from initViews until a bill page
                                    // first loads.
                                    ivSearch.setEnabled(true);
                                    // Page-1 responses clear the old rows first. This lets the two
                                    // page-1 loads started from initViews, or from a refresh, land
                                    // without duplicating rows.
                                    if (pageNo == 1 && billList.size() > 0) {
                                        billList.clear();
                                    }
                                    billList.addAll(value.getData());
                                    billAdapter.notifyDataSetChanged();

                                    // A short page marks the end. For example, 15 rows calls
                                    // loadMoreComplete so another page can be requested, while 7
                                    // rows calls loadMoreEnd.
                                    if (value.getData().size() < 15) {
                                        billAdapter.loadMoreEnd();
                                    } else {
                                        billAdapter.loadMoreComplete();
                                    }
                                    // The null check covers a response that arrives after the view
                                    // binding has set refreshLayout to null.
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                } else {
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh(false);
                                    // A page beyond 1 that fails is rolled back so the next
                                    // load-more asks for the same page again.
                                    onBillPageFailed();
                                    showToast(value.getMessage());
                                }
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                onBillPageFailed();

                                showToast(value.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            onBillPageFailed();

                            showToast("获取厂商对账列表失败");
                        }
                    }
                });

    }

    /**
     * Handles the three clickable views wired in the view binding: back, print and the date-range
     * row.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                if (factoryId == 0) {
                    showToast("请输入厂商名称");
                    return;
                }
                // Opens print preview with the factory, a fixed type of 4 and the current date
                // bounds. Empty bounds are passed as empty strings.
                Intent intent = new Intent(this, PrintPerviewActivity.class);
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("type", 4);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startIntent(intent);
                break;
            case R.id.ll_date:
                // A new popup is built on every tap, seeded with selectedDates so it shows the
                // current choice.
                datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(toolbar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> date) {
                        selectedDates.clear();
                        if (date != null) {
                            selectedDates.addAll(date);

                            // One date gives a single-day range, with start and end both set to
                            // that day. Two dates give a start and an end.
                            if (date.size() == 1) {
                                startDate = date.get(0);
                                endDate = date.get(0);
                                tvTime.setText(date.get(0));
                            } else if (date.size() == 2) {
                                startDate = date.get(0);
                                endDate = date.get(1);
                                tvTime.setText(String.format("%s 至 %s", date.get(0), date.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("");
                        }
                        pageNo = 1;
                        loadBillList();
                    }

                    @Override
                    public void onCustomDate() {
                        // The custom-date callback is moved onto the UI thread before the popup is
                        // dismissed and the second popup is shown.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup =
                                    new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(toolbar);
                            filterPopup.setOnResultListener(dates -> {
                                // The result list becomes selectedDates itself, and the text is
                                // formatted by DateUtil rather than built here.
                                selectedDates = dates;
                                tvTime.setText(DateUtil.getInstance().formatDateRange(selectedDates));
                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadBillList();
                            });
                        });

                    }
                });
                break;
        }
    }

    /**
     * Searches the server for factories matching the typed text and refreshes the autocomplete
     * dropdown. An empty text sends no request.
     */
    private void searchVendors() {
        if (TextUtils.isEmpty(etSearchCustom.getText().toString())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("distinguish", 1);
        params.put("searchName", etSearchCustom.getText().toString());

        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);
        new VendorRepositoryImpl().fetchFunVendorList(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> value) {
                        // The loading dialog is dismissed before the base observer handles the
                        // response.
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // The previous results are cleared even when the new data is null,
                                // so an empty or null result empties the dropdown.
                                if (vendorList.size() > 0) vendorList.clear();
                                if (value.getData() != null) vendorList.addAll(value.getData());
                                ((VendorSearchAdapter) etSearchCustom.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取厂商失败");
                        }

                    }
                });
    }


    /**
     * Sets up the screen. The date row and print button start hidden and print is disabled until
     * bills load. When a factoryId extra is present, both loads start immediately.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("厂商对账单");
        ivSearch.setImageResource(R.drawable.image_action_print);
        etSearchCustom.setHint("搜索厂商");
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setVisibility(View.GONE);
        ivSearch.setEnabled(false);
        llDate.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        // The factory name is written before any text watcher is registered, so this setText
        // neither triggers a search nor the reset watcher that would set factoryId back to 0.
        if (0 != getIntent().getLongExtra("factoryId", 0)) {
            etSearchCustom.setText(getIntent().getStringExtra("factoryName"));
            factoryId = getIntent().getLongExtra("factoryId", 0);
            llInfo.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            loadBillList();
            loadFactoryInfo();
        }

        etSearchCustom.setAdapter(new VendorSearchAdapter());
        etSearchCustom.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes vendorList directly, because the adapter and filter both show
            // that list unfiltered.
            factoryId = vendorList.get(position).getId();
            // setEnableRefresh receives true only here, after a factory is chosen. Every reset path
            // passes false.
            refreshLayout.setEnableRefresh(true);
            pageNo = 1;
            loadFactoryInfo();

        });
        // Each edit of the search field starts a new server search. searchVendors itself skips
        // empty text.
        etSearchCustom.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchVendors();
            }
        });

        billAdapter = new FactoryBillListAdapter(R.layout.item_factory_bill_list, billList);
        billAdapter.bindToRecyclerView(rvItem);
        billAdapter.setEmptyView(R.layout.view_empty);

        // Routes a tapped bill to a detail screen. Type 1 is split further by collectType, with 0,
        // 1 and 2 handled explicitly and any other value falling back to the production receipt
        // screen.
        billAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = null;
            switch (billList.get(position).getType()) {
                case 1:
                    if (billList.get(position).getCollectType() == 0) {
                        intent = new Intent(this, FactoryReconciliationDetailActivity.class);
                        intent.putExtra("orderNo", billList.get(position).getOrderNo());
                    } else if (billList.get(position).getCollectType() == 1) {
                        intent = new Intent(this, ProductionReceiptDetailActivity.class);
                        intent.putExtra("id", billList.get(position).getCollectId());
                        intent.putExtra("paId", billList.get(position).getPaId());
                    } else if (billList.get(position).getCollectType() == 2) {
                        intent = new Intent(this, PurchaseReceiptDetailActivity.class);
                        intent.putExtra("isProduction", true);
                        intent.putExtra("buyId", billList.get(position).getCollectId());
                        intent.putExtra("paId", billList.get(position).getPaId());
                    } else {
                        intent = new Intent(this, ProductionReceiptDetailActivity.class);
                        intent.putExtra("id", billList.get(position).getCollectId());
                        intent.putExtra("paId", billList.get(position).getPaId());
                    }
                    break;
                case 2:
                    intent = new Intent(this, FactoryReconciliationPaymentDetailActivity.class);
                    intent.putExtra("orderNo", billList.get(position).getOrderNo());
                    break;
                case 3:
                    intent = new Intent(this, FactoryChargeBackDetailActivity.class);
                    intent.putExtra("orderNo", billList.get(position).getOrderNo());
                    break;
                case 8:
                    intent = new Intent(this, FinanceReceiptDetailActivity.class);
                    // For type 8 the order number is sent under the key "id".
                    intent.putExtra("id", billList.get(position).getOrderNo());
                    break;
            }
            // A bill type outside 1, 2, 3 and 8 leaves intent null, so the tap does nothing.
            if (intent != null) {
                startIntent(intent);
            }
        });
        // Editing the search text drops the selected factory and clears the bill list
        etSearchCustom.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                factoryId = 0;
                refreshLayout.setEnableRefresh(false);
                llInfo.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                tvCompany.setText("");
                billList.clear();
                billAdapter.notifyDataSetChanged();
            }
        });
        // Load-more asks for the next page. A failure is undone by onBillPageFailed.
        billAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadBillList();
        }, rvItem);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadBillList();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation;
    }

    /**
     * Only load-more pages are rolled back. For example, if page 3 fails, pageNo returns to 2 and
     * the adapter shows its retry state. A page-1 failure leaves pageNo at 1.
     */
    private void onBillPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            billAdapter.loadMoreFail();
        }
    }


    /**
     * Dropdown adapter for the search field. It reads straight from vendorList, which
     * searchVendors refreshes and notifies.
     */
    private class VendorSearchAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the vendor name, so the text placed in the field on selection is the name
            // rather than the entity.
            return vendorList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row view is inflated only when none is recycled. The holder stored as its tag
            // saves repeating findViewById.
            if (null == view) {
                view = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.text.setText(vendorList.get(i).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            // A new filter is returned on each call. It only reports the current list.
            return new VendorFilter();
        }

        // Passes the whole vendor list through; the search itself is done by the server
        private class VendorFilter extends Filter {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults result = new Filter.FilterResults();
                result.values = vendorList;
                result.count = vendorList.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // just do nothing
            }
        }

        class ViewHolder {
            public TextView text;

        }
    }

}
