/*
 * Shows a paged list of payment orders that can be filtered by date range, factory type and search
 * text, and lets the user send one order for approval. Each filter is kept in a field that
 * loadPayments reads when it builds the request. Filter changes reload either through
 * refreshLayout.autoRefresh, whose listener resets pageNo to 1, or by calling loadPayments
 * directly. The adapter's load-more listener advances pageNo, and a failed page steps it back.
 * Results pile up in payments, the same list the ReceiptOrderAdapter shows, and a successful
 * page-1 response replaces them. The cancel action on a row fetches approvers, shows a picker and
 * then calls submitApproval.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.ReceiptOrderAdapter;
import com.project.buxiaosheng.View.pop.SingleFilterPopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptOrderListActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.iv_date_filter)
  ImageView ivDateFilter;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.et_search)
  EditText etSearch;

  /**
   * An empty startDate or endDate means that bound is left out of the request.
   */
  private String startDate = "";
  private String endDate = "";
  /**
   * 1-based page index that is sent as pageNo; refresh and search set it back to 1.
   */
  private int pageNo = 1;
  private int pageSize = 15;
  /**
   * -1 means no factory-type filter, so loadPayments leaves out the factoryType key.
   */
  private int factoryType = -1;
  /**
   * Options for the factory-type popup with ids 0, 1 and 2, filled once in initViews.
   */
  private List<FilterItem> factoryTypes = new ArrayList<>();
  private String searchName = "";
  private ReceiptOrderAdapter adapter;
  /**
   * The adapter holds this same list instance, so it must be changed in place and never
   * reassigned.
   */
  private List<PaymentListEntity> payments = new ArrayList<>();
  /**
   * The current date selection, handed to both date popups so they can show it; the custom popup's
   * result replaces this list rather than being copied into it.
   */
  private List<String> selectedDates = new ArrayList<>();

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 100 is the request code used when opening the detail screen; only an OK result triggers
    // refreshLayout.autoRefresh().
    if (requestCode == 100 && resultCode == RESULT_OK) {
      if (refreshLayout != null) refreshLayout.autoRefresh();
    }
  }

  @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_date_filter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_date_filter:
        DateRangePopup popup = new DateRangePopup(this, selectedDates);
        popup.showAsDropDown(ivDateFilter);
        popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
          @Override
          public void onDateRangeSelected(List<String> selectedDates) {
            // The list is cleared and refilled before its size is checked; with zero or more than
            // two dates the toast shows and the method returns before the refresh, leaving
            // startDate and endDate as they were.
            ReceiptOrderListActivity.this.selectedDates.clear();
            if (selectedDates != null) {
              ReceiptOrderListActivity.this.selectedDates.addAll(selectedDates);
              // A single day D sets both bounds to D, so the query covers just that day.
              if (selectedDates.size() == 1) {
                startDate = selectedDates.get(0);
                endDate = selectedDates.get(0);
                tvDate.setText(selectedDates.get(0));
              } else if (selectedDates.size() == 2) {
                startDate = selectedDates.get(0);
                endDate = selectedDates.get(1);
                tvDate.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
              } else {
                showToast("请选择时间");
                return;
              }
            } else {
              // A null selection removes both bounds and labels the filter "全部".
              startDate = "";
              endDate = "";
              tvDate.setText("全部");
            }
            refreshLayout.autoRefresh();
          }

          @Override
          public void onCustomDate() {
            // The range popup is dismissed before the custom date popup opens in the same spot.
            runOnUiThread(() -> {
              popup.dismiss();
              DateFilterPopup customPopup = new DateFilterPopup(context, selectedDates);
              customPopup.showAsDropDown(ivDateFilter);
              // Inside this lambda, selectedDates is the popup's result, not the field; the label
              // text comes from DateUtil's joinRange.
              customPopup.setOnResultListener(selectedDates -> {
                  ReceiptOrderListActivity.this.selectedDates = selectedDates;
                  tvDate.setText(DateUtil.getInstance().joinRange(ReceiptOrderListActivity.this.selectedDates));
                  if (selectedDates.size() == 1) {
                    startDate = selectedDates.get(0);
                    endDate = startDate;
                  } else if (selectedDates.size() == 2) {
                    startDate = selectedDates.get(0);
                    endDate = selectedDates.get(1);
                  } else {
                    startDate = "";
                    endDate = "";
                  }
                  refreshLayout.autoRefresh();
              });
            });
          }
        });
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_search:
        SingleFilterPopup filterPopup = new SingleFilterPopup(this, factoryTypes);
        // rootView is the anchor for the popup; the window is dimmed to 0.7 while it shows and set
        // back to 1.0 when it closes.
        filterPopup.showAtGravity(rootView, Gravity.END);
        setBackgroundDim(0.7f);
        filterPopup.setOnDismissListener(() -> setBackgroundDim(1.0f));
        // The chosen type replaces factoryType, and autoRefresh reloads from page 1.
        filterPopup.setOnSelectListener(type -> {
          factoryType = type;
          refreshLayout.autoRefresh();
        });
        break;
    }
  }

  /**
   * companyId, pageNo and pageSize are always sent. Dates, searchName and factoryType are added
   * only when set. With no filters the request carries just those three keys, and it is signed by
   * SignedParamsBuilder before it is sent.
   */
  private void loadPayments() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
    if (!TextUtils.isEmpty(endDate)) params.put("endDate", endDate);
    if (!TextUtils.isEmpty(startDate)) params.put("startDate", startDate);
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    if (!TextUtils.isEmpty(searchName)) params.put("searchName", searchName);
    if (factoryType != -1) params.put("factoryType", factoryType);
    FinanceRepository repository = new FinanceRepository();
    // The request runs on the io scheduler, and results are handled on the main thread, where the
    // adapter and views are touched.
    repository.fetchPaymentList(
            SignedParamsBuilder.getInstance().buildParams(this, params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<PaymentListEntity>>>(this) {
              @Override
              public void onNext(BaseResponse<List<PaymentListEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                  if (listBaseResponse.getCode() == 200) {
                    // Only a page-1 success clears the list, so a refresh replaces the rows while
                    // later pages append to them.
                    if (pageNo == 1 && payments.size() > 0) payments.clear();
                    payments.addAll(listBaseResponse.getData());
                    adapter.notifyDataSetChanged();
                    // An empty page ends load-more; any rows keep it open for the next page.
                    if (listBaseResponse.getData().size() > 0) adapter.loadMoreComplete();
                    else adapter.loadMoreEnd();
                    // finishRefresh is called after load-more pages as well, which is harmless
                    // when no refresh is running.
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                  } else {
                    if (refreshLayout != null) refreshLayout.finishRefresh(false);
                    // The page number is rolled back so the next load-more asks for the same page
                    // again; if page 3 fails, pageNo goes back to 2 and the retry increments it to
                    // 3.
                    if (pageNo > 1) {
                      pageNo--;
                      adapter.loadMoreFail();
                    }
                    showToast(listBaseResponse.getMessage());
                  }
                } else {
                  if (refreshLayout != null) refreshLayout.finishRefresh(false);
                  if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                  }
                  showToast("获取付款单列表失败");
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                if (pageNo > 1) {
                  pageNo--;
                  adapter.loadMoreFail();
                }
                showToast("获取付款单列表失败");
              }

              @Override
              public void onSubscribe(Disposable d) {

              }
            });
  }

  @Override
  protected void initViews() {
    // The guard stops the three filter options from being added twice if initViews runs again.
    if (factoryTypes.size() == 0) {
      factoryTypes.add(new FilterItem(0, "供货商"));
      factoryTypes.add(new FilterItem(1, "生产商"));
      factoryTypes.add(new FilterItem(2, "加工商"));
    }

    ivSearch.setImageResource(R.mipmap.icon_all_stock_filter);
    tvTitle.setText("付款单列表");
    tvDate.setText("全部");

    // The adapter shares payments, so notifyDataSetChanged after the list changes is enough to
    // update the rows.
    adapter = new ReceiptOrderAdapter(R.layout.list_item_receipt_order, payments);
    rvList.setLayoutManager(new LinearLayoutManager(this));
    adapter.bindToRecyclerView(rvList);
    // Each load-more request moves to the next page before fetching it.
    adapter.setOnLoadMoreListener(() -> {
      pageNo++;
      loadPayments();
    }, rvList);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(this, ReceiptOrderDetailActivity.class);
      intent.putExtra("id", payments.get(position).getId());
      // Request code 100 is the one that onActivityResult checks for before it refreshes.
      startIntentForResult(intent, 100);
    });
    // The cancel action on a row passes that order's id into the approver flow.
    adapter.setOnCancelClickListener(i -> loadApprovers(i));
    // Every text change resets to page 1 and reloads right away, so each edit sends its own
    // request.
    etSearch.addTextChangedListener(new DecimalInputWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        pageNo = 1;
        searchName = etSearch.getText().toString();
        loadPayments();
      }
    });
    adapter.setEmptyView(R.layout.layout_empty);
    // The first load runs directly, before the refresh listener is attached.
    loadPayments();
    refreshLayout.setOnRefreshListener(refreshlayout -> {
      pageNo = 1;
      loadPayments();
    });
  }

  /**
   * The approver list request sends an empty parameter map, signed like the others.
   */
  private void loadApprovers(long id) {
    new ApproverApi().fetchApproverList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<String, Object>()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
              @Override
              public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                dismissDialog();
                // Each approver becomes an option of memberName and id; the picked option's value
                // is passed on as the approverId.
                if (listBaseResponse.getCode() == 200) {
                  List<OptionItem> options = new ArrayList<>();
                  for (int i = 0; i < listBaseResponse.getData().size(); i++)
                    options.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(), listBaseResponse.getData().get(i).getId()));
                  OptionSelectPopup popup = new OptionSelectPopup(context, options);
                  popup.showPopup();
                  // The remark entered in the popup is sent as approvalRemark together with the
                  // order id.
                  popup.setOnOptionSelectListener((option, remark) -> submitApproval(id, option.getValue(), remark));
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
   * Sends the order id, the chosen approver and the remark; a 200 response calls
   * refreshLayout.autoRefresh().
   */
  private void submitApproval(long id, long approver, String remark) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    params.put("approverId", approver);
    params.put("approvalRemark", remark);
    FinanceRepository repository = new FinanceRepository();
    repository.submitPayment(
            SignedParamsBuilder.getInstance().buildParams(this, params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse>(this) {
              @Override
              public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                dismissDialog();
                if (baseResponse.getCode() == 200) {
                  showToast("提交审批成功");
                  if (refreshLayout != null) refreshLayout.autoRefresh();
                } else {
                  showToast(baseResponse.getMessage());
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                showToast("请求失败");
              }
            });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_receipt_order_list;
  }
}
