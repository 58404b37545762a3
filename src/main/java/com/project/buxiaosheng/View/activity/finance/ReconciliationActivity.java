/*
 * Shows one customer's account statement: a name is typed into an autocomplete box, and each edit
 * resets the screen and queries matching customers from the server. Picking a suggestion, or
 * arriving with a customerId extra, sets customerId and triggers a refresh. The refresh resets
 * pageNo to 1 and loads both the bill page and the customer summary (last repayment, current
 * arrears, name). Scrolling to the end loads the next page, and a failed page load rolls pageNo
 * back. The date popups set startDate and endDate and refresh again. Tapping a bill row opens a
 * detail screen chosen by the bill type, and the search icon opens a print preview for the same
 * customer and date range.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.project.buxiaosheng.Entity.CustomerBillInfoEntity;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.ReconciliationAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReconciliationActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.toolbar)
  View toolbar;
  @BindView(R.id.root_view)
  View mRootView;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_search_custom)
  AutoCompleteTextView etSearchCustom;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.tv_last_arrear)
  TextView tvLastArrear;
  @BindView(R.id.tv_arrear_money)
  TextView tvArrearMoney;
  @BindView(R.id.rv_item)
  RecyclerView rvItem;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_date)
  LinearLayout llDate;
  @BindView(R.id.ll_info)
  LinearLayout llInfo;
  @BindView(R.id.tv_company)
  TextView tvCompany;

  /**
   * Holds the bill rows shown in rvItem and is backed by billList, which loadBillList fills in
   * place.
   */
  private ReconciliationAdapter adapter;
  private DateRangePopup datePopup;
  /**
   * Mutated in place by loadBillList (cleared on page 1, appended otherwise) because the adapter
   * was built over this same list.
   */
  private List<CustomerBillListEntity> billList = new ArrayList<>();
  /**
   * Suggestions for the autocomplete box, replaced wholesale on each successful customer-list
   * reply and read by CustomerAdapter2 and by the item-click handler.
   */
  private List<CustomerFunListEntity> customerList = new ArrayList<>();
  private List<String> selectedDates = new ArrayList<>();
  /**
   * Zero means no customer is chosen; loadBillList, loadCustomerInfo and the print preview all
   * refuse to proceed while it is zero, and every text edit sets it back to zero.
   */
  private long customerId = 0;
  /**
   * Empty means no bound; loadBillList sends endDate and startDate only when they are non-empty.
   */
  private String endDate = "";
  private String startDate = "";
  /**
   * One-based page index: refresh resets it to 1, load-more increments it, and a failed load of
   * page 2 or later decrements it again.
   */
  private int pageNo = 1;
  private int pageSize = 15;

  /**
   * Fetches the summary for the current customer (company from the logged-in user plus customerId)
   * and fills the arrears header; with no customer chosen it only shows a toast.
   */
  private void loadCustomerInfo() {
    if (customerId == 0) {
      showToast("请输入正确的客户名称");
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
    params.put("customerId", customerId);
    Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
    new FinanceRepository().fetchCustomerBillInfo(map)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<CustomerBillInfoEntity>>(this) {
          @Override
          public void onNext(BaseResponse<CustomerBillInfoEntity> entities) {
            // The loading dialog is dismissed before BaseObserver's own onNext runs, whatever the
            // reply turns out to be.
            dismissDialog();
            super.onNext(entities);
            if (entities != null) {
              if (entities.getCode() == 200) {
                llInfo.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                llDate.setVisibility(View.VISIBLE);
                // Only the first 8 characters of repaymentTime are parsed as a number for
                // formatCompactDateTime; a 14-digit value keeps its leading 8 digits, and a value
                // of 8 digits or fewer is used as it is.
                String date = String.valueOf(entities.getData().getRepaymentTime());
                if (date.length() > 8) {
                  date = date.substring(0, 8);
                }

                tvLastArrear.setText(String.format("最后还款：%s", DateUtil.getInstance().formatCompactDateTime(Long.parseLong(date))));
                tvArrearMoney.setText(String.format("现欠款：%s", entities.getData().getArrear()));
                tvCompany.setText(entities.getData().getCustomerName());
              } else {
                showToast(entities.getMessage());
              }
            } else {
              showToast("获取客户对账信息失败");
            }
          }
        });
  }

  /**
   * Feeds the autocomplete dropdown straight from customerList; an item's text and its getItem
   * value are both the customer name, so choosing one writes that name into the box.
   */
  private class CustomerAdapter2 extends BaseAdapter implements Filterable {
    @Override
    public int getCount() {
      return customerList.size();
    }

    @Override
    public Object getItem(int position) {
      return customerList.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // Recycles rows: a new simple_list_item_1 row is inflated only when no convertView is
      // offered, and its TextView is cached in the tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, null, false);
        viewHolder = new ViewHolder();
        viewHolder.text = convertView.findViewById(android.R.id.text1);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      viewHolder.text.setText(customerList.get(position).getName());
      return convertView;
    }

    @Override
    public Filter getFilter() {
      // A fresh filter per call; it never narrows customerList locally.
      return new CustomerFilter();
    }

    // Returns the whole list unfiltered; the server already filters by search text
    private class CustomerFilter extends Filter {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        results.values = customerList;
        results.count = customerList.size();
        return results;
      }

      /**
       * Nothing is published here, so the dropdown contents change only when loadCustomerList
       * replaces customerList and calls notifyDataSetChanged.
       */
      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
      }
    }

    class ViewHolder {
      public TextView text;
    }
  }

  /**
   * Queries customers whose name matches the current text; empty text sends no request and leaves
   * customerList unchanged.
   */
  private void loadCustomerList() {
    if (TextUtils.isEmpty(etSearchCustom.getText().toString())) {
      return;
    }

    Map<String, Object> params = new HashMap<>();
    // Users with any role type other than 1 are limited to their own shop, but only when a nonzero
    // shop id is stored; role 1 or shop id 0 searches without that limit.
    if (UserManager.getInstance().getRoleType(this) != 1) {
      if (UserManager.getInstance().getCompanyShopId(this) != 0) {
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
      }
    }
    params.put("searchName", etSearchCustom.getText().toString());
    Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
    CustomerApi api = new CustomerApi();
    api.fetchCustomerList(map)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
          @Override
          public void onNext(BaseResponse<List<CustomerFunListEntity>> responseValue) {
            dismissDialog();
            super.onNext(responseValue);
            // A reply for text that has since changed is dropped.
            if (!etSearchCustom.getText().toString().equals(params.get("searchName"))) {
              return;
            }
            if (responseValue != null) {
              if (responseValue.getCode() == 200) {
                // The list is replaced, not merged, so the suggestions always belong to the latest
                // accepted search text.
                customerList.clear();
                customerList.addAll(responseValue.getData());
                // The box's adapter is always the CustomerAdapter2 set in initViews, so the cast
                // holds as long as that setup is kept.
                CustomerAdapter2 customerAdapter = (CustomerAdapter2) etSearchCustom.getAdapter();
                customerAdapter.notifyDataSetChanged();
              } else {
                showToast(responseValue.getMessage());
              }
            } else {
              showToast("获取客户列表失败");
            }
          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {

          }
        });
  }

  /**
   * Loads page pageNo of the current customer's bills within the optional date range and updates
   * the adapter's load-more state and the refresh spinner.
   */
  private void loadBillList() {
    if (customerId == 0) {
      showToast("请输入正确的客户名称");
      // The refresh spinner is stopped as failed even though no request is sent, otherwise a pull
      // or autoRefresh with no customer would keep spinning.
      if (refreshLayout != null) {
        refreshLayout.finishRefresh(false);
      }
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("customerId", customerId);
    if (!TextUtils.isEmpty(endDate)) {
      params.put("endDate", endDate);
    }
    if (!TextUtils.isEmpty(startDate)) {
      params.put("startDate", startDate);
    }
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
    new FinanceRepository().fetchCustomerBillList(map)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<CustomerBillListEntity>>>(this) {
          @Override
          public void onNext(BaseResponse<List<CustomerBillListEntity>> responseValue) {
            super.onNext(responseValue);
            if (responseValue != null) {
              if (responseValue.getCode() == 200) {
                if (ivSearch != null) {
                  ivSearch.setEnabled(true);
                }
                // Page 1 replaces the rows and later pages append, so a refresh after scrolling
                // starts again from the top.
                if (pageNo == 1 && billList.size() > 0) {
                  billList.clear();
                }
                billList.addAll(responseValue.getData());
                adapter.notifyDataSetChanged();
                // An empty page marks the end of the list so load-more stops firing; any non-empty
                // page, even one shorter than pageSize, leaves load-more open.
                if (responseValue.getData().size() > 0) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh();
                }
              } else {
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh(false);
                }
                // Rolling pageNo back lets the next load-more retry the same page: if page 3
                // fails, pageNo goes back to 2 and the next scroll asks for 3 again. A failed page
                // 1 keeps pageNo at 1.
                if (pageNo > 1) {
                  pageNo--;
                  adapter.loadMoreFail();
                }
                showToast(responseValue.getMessage());
              }
            } else {
              if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
              }
              if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
              }
              showToast("获取对账单失败");
            }
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            // Network or parse errors get the same rollback and spinner handling as a non-200
            // reply.
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
            if (refreshLayout != null) {
              refreshLayout.finishRefresh(false);
            }
            showToast("获取对账单失败");
          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {

          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reconciliation;
  }

  /**
   * Sets up the header, list, search box listeners and date popups. With a customerId extra it
   * fills the name box and loads bills and summary at once; otherwise pull-to-refresh stays off
   * until a customer is chosen.
   */
  @Override
  protected void initViews() {
    tvTitle.setText("客户对账单");
    ivSearch.setImageResource(R.mipmap.ic_finance_search_date);
    rvItem.setLayoutManager(new LinearLayoutManager(this));
    ivSearch.setVisibility(View.GONE);
    ivSearch.setEnabled(false);
    llDate.setVisibility(View.GONE);
    // The name is written before any text watcher is attached, so it neither resets customerId nor
    // sends a customer search.
    if (0 != getIntent().getLongExtra("customerId", 0)) {
      etSearchCustom.setText(getIntent().getStringExtra("customerName"));
      customerId = getIntent().getLongExtra("customerId", 0);
      llInfo.setVisibility(View.VISIBLE);
      ivSearch.setVisibility(View.VISIBLE);
      llDate.setVisibility(View.VISIBLE);
      ivSearch.setEnabled(true);
      loadBillList();
      loadCustomerInfo();
    }
    // Refresh stays off until a customer is picked or the keyboard search action re-enables it.
    if (customerId == 0) {
      refreshLayout.setEnableRefresh(false);
    }
    // The keyboard search action forces a refresh; with no customer chosen this only reaches
    // loadBillList's toast. Returning false leaves the default editor action handling in place.
    etSearchCustom.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
      }
      return false;
    });
    // Any edit hides the customer details, empties the bill list and sets customerId back to zero,
    // so bills and summary never stay on screen for a name that no longer matches.
    etSearchCustom.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        refreshLayout.setEnableRefresh(false);
        billList.clear();
        adapter.notifyDataSetChanged();
        llInfo.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        llDate.setVisibility(View.GONE);
        tvCompany.setText("");
        customerId = 0;
      }
    });
    // The adapter must be created before the load-more, item-click and empty-view setup below,
    // which all call into it.
    adapter = new ReconciliationAdapter(R.layout.item_reconciliation, billList);
    rvItem.addItemDecoration(new ListDecoration(context, DividerItemDecoration.VERTICAL));
    adapter.bindToRecyclerView(rvItem);
    // Choosing a suggestion makes AutoCompleteTextView replace the text first, which fires the
    // reset watcher, and then calls the item listener below, which sets customerId again.
    etSearchCustom.setAdapter(new CustomerAdapter2());
    // The position indexes customerList, which the dropdown adapter shows unfiltered, so the row
    // tapped maps to the same customer entry.
    etSearchCustom.setOnItemClickListener((parent, view, position, id) -> {
      customerId = customerList.get(position).getId();
      refreshLayout.setEnableRefresh(true);
      ivSearch.setVisibility(View.VISIBLE);
      llDate.setVisibility(View.VISIBLE);
      tvCompany.setText(customerList.get(position).getName());
      refreshLayout.autoRefresh();
    });
    // Registered after the reset watcher, so each edit clears the screen first and then sends a
    // new customer search for the current text.
    etSearchCustom.addTextChangedListener(new DecimalInputWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // 请求数据
        loadCustomerList();
      }
    });
    // Routes a tapped bill to a detail screen by its type: 0 sale detail, 1 return, 2 receipt, 6
    // receipt order. Any other type builds no intent and nothing opens.
    adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
      Intent intent = null;
      switch (billList.get(position).getType()) {
        case 0:
          intent = new Intent(this, ReconciliationSaleDetailActivity.class);
          intent.putExtra("id", billList.get(position).getOrderNo());
          intent.putExtra("type", 0);
          break;
        case 1:
          intent = new Intent(this, FinanceReturnOrderDetailActivity.class);
          intent.putExtra("id", billList.get(position).getOrderNo());
          break;
        case 2:
          intent = new Intent(this, FinanceReceiptDetailActivity.class);
          intent.putExtra("id", billList.get(position).getOrderNo());
          // isTrim is true only when nothing was paid and a trim price exists: alreadyAmount "0"
          // with trimPrice "5" gives true, while alreadyAmount "10" gives false whatever the trim
          // price.
          intent.putExtra("isTrim", NumberUtils.parseAmount(billList.get(position).getAlreadyAmount()) == 0 && NumberUtils.parseAmount(billList.get(position).getTrimPrice()) != 0);
          break;
        case 6:
          intent = new Intent(this, ReceiptOrderDetailActivity.class);
          intent.putExtra("orderNo", billList.get(position).getOrderNo());
          intent.putExtra("isShow", false);
          break;
      }
      if (intent != null) {
        startIntent(intent);
      }
    });
    adapter.setEmptyView(R.layout.layout_list_empty);
    // Load-more advances pageNo before loading; loadBillList undoes the step if that page fails.
    adapter.setOnLoadMoreListener(() -> {
      pageNo++;
      loadBillList();
    }, rvItem);
    // A refresh, whether pulled or started by autoRefresh, reloads from page 1 and refetches the
    // summary, so arrears and bills are refreshed together.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNo = 1;
      loadBillList();
      loadCustomerInfo();
    });
  }

  /**
   * Back closes the screen, the search icon opens the print preview and the date row opens the
   * date range popup.
   */
  @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_date})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_search:
        // Print preview type 2 gets the customer and the current range; empty startDate or endDate
        // are passed through as they are.
        if (customerId != 0) {
          Intent intent = new Intent(this, PrintPerviewActivity.class);
          intent.putExtra("type", 2);
          intent.putExtra("customerId", customerId);
          intent.putExtra("startDate", startDate);
          intent.putExtra("endDate", endDate);
          startIntent(intent);
        } else {
          showToast("请输入客户名称");
        }
        break;
      case R.id.ll_date:
        // A new popup is built on each tap and seeded with the current selectedDates.
        datePopup = new DateRangePopup(this, selectedDates);
        datePopup.showAsDropDown(toolbar);
        datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
          @Override
          public void onCustomDate() {
            // The switch from the preset popup to the custom date picker is posted to the UI
            // thread before one popup is dismissed and the other is shown.
            runOnUiThread(() -> {
              datePopup.dismiss();
              DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
              filterPopup.showAsDropDown(toolbar);
              // The picker's list replaces selectedDates outright. One value gives a single-day
              // range, two give start and end, and any other count clears both bounds, but the
              // list is refreshed in every case.
              filterPopup.setOnResultListener(values -> {
                selectedDates = values;
                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                // The label comes from joinRange over all values, while only sizes 1 and 2 set
                // real bounds.
                if (values.size() == 1) {
                  startDate = values.get(0);
                  endDate = startDate;
                } else if (values.size() == 2) {
                  startDate = values.get(0);
                  endDate = values.get(1);
                } else {
                  startDate = "";
                  endDate = "";
                }
                refreshLayout.autoRefresh();
              });
            });
          }

          @Override
          public void onDateRangeSelected(List<String> values) {
            // Null clears both bounds and the label. A list of any other size than one or
            // two shows a toast and returns before reloading.
            selectedDates.clear();
            if (values != null) {
              selectedDates.addAll(values);
              if (values.size() == 1) {
                startDate = values.get(0);
                endDate = startDate;
                tvTime.setText(values.get(0));
              } else if (values.size() == 2) {
                startDate = values.get(0);
                endDate = values.get(1);
                tvTime.setText(String.format("%s 至 %s", values.get(0), values.get(1)));
              } else {
                showToast("请选择时间");
                return;
              }
            } else {
              startDate = "";
              endDate = "";
              tvTime.setText("");
            }
            refreshLayout.autoRefresh();
          }
        });
        break;
      default:
        break;
    }
  }
}
