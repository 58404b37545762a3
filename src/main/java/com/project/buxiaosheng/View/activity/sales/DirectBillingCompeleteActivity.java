/*
 * Shows a paged, filterable list of completed direct-billing orders, and lets the user open an
 * order or send it for approval. Each change of date range, search text, type, order status or
 * print status, an update_list event, and a result of 1 for request code 1 all set pageNo to 1 and
 * call loadOrderList. loadOrderList puts only non-default filters into the request, signs it
 * through SignedParamsBuilder, and then either replaces orderList or appends to it, depending on
 * the page. The adapter shows orderList, asks for further pages, and reports approval actions. An
 * approval action fetches the list of approvers, shows a picker, and submits the request before
 * reloading page 1.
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
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingCompeleteAdapter;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.FilterPopup7;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class DirectBillingCompeleteActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.rv_order_list)
  RecyclerView rvOrderList;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.iv_filter)
  ImageView ivFilter;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.rl_header_root)
  View mToolBar;

  /**
   * Bound to three views. Back asks for exit confirmation, the search icon opens the date range
   * popup, and the filter icon opens FilterPopup7 with option lists that are built on first use.
   */
  @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        exitWithConfirm();
        break;
      case R.id.iv_search: // 日期按钮
        // The popup receives the current selectedDates, so it can show the last choice.
        DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
        dateRangePopup.showAsDropDown(mToolBar);
        dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
          @Override
          public void onDateRangeSelected(List<String> dates) {
            // selectedDates is cleared before the size check. So a list of any size other than 1
            // or 2 leaves it empty, keeps the old startDate and endDate, and does not reload.
            selectedDates.clear();
            if (dates != null) {
              selectedDates.addAll(dates);
              // With one date, that date is used as both start and end. With two dates, they
              // become start and end in that order, and the label shows "first 至 second".
              if (dates.size() == 1) {
                startDate = dates.get(0);
                endDate = dates.get(0);
                tvTime.setText(dates.get(0));
              } else if (dates.size() == 2) {
                startDate = dates.get(0);
                endDate = dates.get(1);
                String s = String.format("%s 至 %s", dates.get(0), dates.get(1));
                tvTime.setText(s);
              } else {
                showToast("请选择时间");
                return;
              }
            } else { // 全部
              // Empty strings make loadOrderList leave out both date keys, so the list has no date
              // limit.
              startDate = "";
              endDate = "";
              tvTime.setText("全部");
            }
            pageNo = 1;
            loadOrderList();

          }

          @Override
          public void onCustomDate() {
            // Closes the range popup and opens the custom date popup on the UI thread. Its result
            // replaces selectedDates with the returned list, and applyDateRange then sets the
            // dates, reloads and updates the label.
            runOnUiThread(() -> {
              dateRangePopup.dismiss();
              DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
              dateFilterPopup.showAsDropDown(mToolBar);
              dateFilterPopup.setOnResultListener((dates) -> {
                selectedDates = dates;
                applyDateRange(dates);
              });
            });

          }
        });
        break;
      case R.id.iv_filter: {
        // 单据类型选项
        if (singleTypeOptions.size() == 0) {
          singleTypeOptions.add(new FilterItem(0, "大货"));
          singleTypeOptions.add(new FilterItem(1, "板布"));
          singleTypeOptions.add(new FilterItem(2, "送客户板布"));
        }
        // 订单状态选项
        if (orderStatusOptions.size() == 0) {
          // None of these status ids is 0, and 0 is the value loadOrderList treats as no status
          // filter.
          orderStatusOptions.add(new FilterItem(-3, "修改审批中"));
          orderStatusOptions.add(new FilterItem(-1, "撤销审核中"));
          orderStatusOptions.add(new FilterItem(6, "修改审批成功"));
          orderStatusOptions.add(new FilterItem(-2, "已撤销"));
        }
        // 打印状态选项
        if (printStatusOptions.size() == 0) {
          printStatusOptions.add(new FilterItem(0, "未打印"));
          printStatusOptions.add(new FilterItem(1, "已打印"));
        }
        FilterPopup7 popup = new FilterPopup7(this, singleTypeOptions, orderStatusOptions, printStatusOptions);
        popup.showAtGravity(rootView, Gravity.END);
        popup.setOnFilterConfirmListener(new FilterPopup7.OnFilterConfirmListener() {
          @Override
          public void onFilterConfirmed(int singleTypeId, int orderStatusId, int printStatusId) {
            // The three ids replace the current filters as they are given. A value of -1 for type
            // or print status, or 0 for order status, leaves that key out of the next request.
            singleTypeFilter = singleTypeId;
            orderStatusFilter = orderStatusId;
            printStatusFilter = printStatusId;
            pageNo = 1;
            loadOrderList();
          }
        });
        break;
      }
    }
  }

  /**
   * Dates chosen in the date popups, passed back into them to show the current choice. The custom
   * date popup replaces this list with the one it returns.
   */
  private List<String> selectedDates = new ArrayList<>();

  /**
   * 1-based page index. Every filter change resets it to 1, so the next response replaces
   * orderList instead of adding to it.
   */
  private int pageNo = 1;

  private int pageSize = 15;

  /**
   * The adapter is given this list instance, so the list is only cleared or added to and never
   * reassigned; the adapter always shows the current contents.
   */
  private List<DirectBillingCompeleteEntity> orderList = new ArrayList<>();

  private String searchKeyword = ""; // 搜索关键字
  /**
   * startDate and endDate start as null. TextUtils.isEmpty treats null like an empty string, so
   * the first request has no date keys.
   */
  private String startDate; // 开始日期
  private String endDate; // 结束日期
  private List<FilterItem> singleTypeOptions = new ArrayList<>();
  private List<FilterItem> orderStatusOptions = new ArrayList<>();
  private List<FilterItem> printStatusOptions = new ArrayList<>();

  /**
   * Built on the main looper. Its listener is set in initViews and receives the text posted from
   * the search box.
   */
  private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());

  private DirectBillingCompeleteAdapter adapter;

  /**
   * 订单类型筛选（-1=全部，0=大货，1=板布，2=送客户板布）
   */
  private int singleTypeFilter = -1;
  /**
   * 订单状态筛选（0=全部）
   */
  private int orderStatusFilter = 0;
  /**
   * 打印状态筛选（-1=全部，0=未打印，1=已打印）
   */
  private int printStatusFilter = -1;
  /**
   * 企业分店ID（0=全部，非0=指定分店）
   */
  private int companyShopId = 0;

  // 跟 eventbus有关
  @Subscriber(tag = "update_list") // 接收此标签消息都会执行这个方法，触发接收的实例需要事先注册
  private void updateData(String s) {
    // Reloads from page 1 whenever an event tagged update_list arrives. The string payload is not
    // used.
    pageNo = 1;
    loadOrderList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 is used when an order in status 6 is opened in DirectBillingActivity. Only a
    // result code of 1 from there reloads page 1; any other result leaves the list as it is.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
        if (resultCode == 1){
          pageNo = 1;
          loadOrderList();
        }
        break;
    }
  }

  private void loadOrderList() {
    // Only non-default values go into the map, so default values mean no filter. Null or empty
    // dates and keyword, singleType -1, orderStatus 0, companyShopId 0 and printStatus -1 are all
    // left out.
    HashMap<String, Object> map = new HashMap<>();
    if (!TextUtils.isEmpty(startDate)) {
      map.put("startDate", startDate);
    }
    if (!TextUtils.isEmpty(endDate)) {
      map.put("endDate", endDate);
    }
    if (!TextUtils.isEmpty(searchKeyword)) {
      map.put("search", searchKeyword);
    }
    if (singleTypeFilter != -1) {
      map.put("singleType", singleTypeFilter);
    }
    if (orderStatusFilter != 0) {
      map.put("orderStatus", orderStatusFilter);
    }
    if (companyShopId != 0) {
      map.put("companyShopId", companyShopId);
    }
    if (printStatusFilter != -1) {
      map.put("printStatus", printStatusFilter);
    }
    // pageNo and pageSize are always sent. For example, after two load-more calls pageNo is 3 and
    // pageSize is still 15.
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);

    // 从Intent中获取是否为电子单
    int isElectronicOrder = getIntent().getIntExtra("isElectronicOrder", 0);
    // 直接使用整型值传递电子单标记
    map.put("electronicOrder", isElectronicOrder);

    // The request runs on an IO thread, and its result is handled on the main thread, where
    // orderList and the adapter are changed.
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
    OrderApi api = new OrderApi();
    api.getDirectBillingCompletedList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<DirectBillingCompeleteEntity>>>(this) {
          @Override
          public void onNext(BaseResponse<List<DirectBillingCompeleteEntity>> response) {
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Page 1 replaces the list and later pages add to it. For example, a refresh after
                // three full pages clears 45 rows before adding the new first page.
                if (pageNo == 1) {
                  if (orderList.size() > 0) orderList.clear();
                }
                orderList.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // Only an empty page ends load-more. Any page with rows, even one shorter than
                // pageSize, just completes the current load, so another page can still be
                // requested.
                if (response.getData().size() > 0) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
                // refreshLayout is checked for null before use in each branch.
                if (refreshLayout != null) refreshLayout.finishRefresh();
              } else {
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                showToast(response.getMessage());
              }
            } else {
              if (refreshLayout != null) refreshLayout.finishRefresh(false);
              showToast("获取完成列表失败");
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_direct_billing_list;
  }

  @Override
  protected void initViews() {
    // Sets up the list and its listeners, the branch filter and the search watcher, then makes the
    // first request with the other filters at their defaults.
    tvTitle.setText("直接开单已完成列表");

    // 设置搜索按钮的图标
    ivSearch.setImageResource(R.drawable.download_btn);

    rvOrderList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new DirectBillingCompeleteAdapter(R.layout.item_order_compelete, orderList);
    adapter.bindToRecyclerView(rvOrderList);
    adapter.setEmptyView(R.layout.loadding_list);
    // An order in status 6 opens DirectBillingActivity with request code 1, so that its result can
    // reload the list through onActivityResult. Any other status opens
    // ReconciliationSaleDetailActivity with the order number, the id cast to int, and fixed type,
    // orderType and title extras.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      // 判断订单状态，如果为订单状态为修改成功，跳转至开单进行编辑
      if (orderList.get(position).getOrderStatus() == 6) {
        // 跳转至开单
        Intent intent = new Intent(this, DirectBillingActivity.class);
        intent.putExtra("orderId", orderList.get(position).getId());
        startIntentForResult(intent, 1);
        return;
      }

      Intent intent = new Intent(this, ReconciliationSaleDetailActivity.class);
      intent.putExtra("id", orderList.get(position).getOrderNo());
      intent.putExtra("type", 1);
      intent.putExtra("orderType", 0);
      intent.putExtra("orderId", (int) orderList.get(position).getId());
      intent.putExtra("title", "直接开单详情");
      startIntent(intent);
    });

    // 角色不为1时，默认使用账号所属分店
    if (UserManager.getInstance().getRoleType(this) != 1) {
      companyShopId = UserManager.getInstance().getCompanyShopId(this);
    }

    adapter.setOnLoadMoreListener(() -> {
      // Each load-more request moves pageNo forward by one before loading. The response is then
      // added to orderList instead of replacing it.
      pageNo += 1;
      loadOrderList();
    }, rvOrderList);

    // The adapter reports an order id and a type. The id is cast to int here, and the type is
    // passed on unchanged to become subType in submitApproval.
    adapter.setOrderListener((id, type) -> showApproverPicker((int) id, type));
    // 初次调用
    tvTime.setText("全部");
    // Started with the label "全部" and empty dates, matching the no-date state set by the date
    // popup.
    loadOrderList();

    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNo = 1;
      loadOrderList();
    });
    searchDebouncer.setListener(new SearchDebouncer.Listener() {
      @Override
      public void onQuery(String val) {
        // A new keyword restarts from page 1, so results for the old keyword are replaced, not
        // added to.
        searchKeyword = val;
        pageNo = 1;
        loadOrderList();
      }
    });
    etSearch.addTextChangedListener(new DecimalInputWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Each edit posts the whole current text. Clearing the box gives an empty keyword, which
        // removes the search key from the request.
        searchDebouncer.postQuery(s.toString());
      }
    });
  }

  /**
   * Handles the result of the custom popup. Two dates become start and end, with the separator
   * added only before the second. One date is used as both. Any other size, including an empty
   * list, clears both dates and shows "可筛选时间".
   */
  private void applyDateRange(List<String> dates) {
    StringBuilder builder = new StringBuilder();
    if (dates.size() == 2) {
      for (int i = 0; i < dates.size(); i++) {
        if (i != 0) builder.append(" 至 ");
        builder.append(dates.get(i));
        if (i == 0) {
          startDate = dates.get(0);
        } else {
          endDate = dates.get(1);
        }
      }
    } else if (dates.size() == 1) {
      builder.append(dates.get(0));
      startDate = dates.get(0);
      endDate = dates.get(0);
    } else { // 重置为全部
      builder.append("可筛选时间");
      startDate = "";
      endDate = "";
    }
    // Resets to page 1, so the response replaces orderList.
    pageNo = 1;
      loadOrderList();
    tvTime.setText(builder.toString());
  }

  /**
   * 获取审批人列表
   */
  private void showApproverPicker(int orderId, int type) {
    // Fetches the approvers for the user's company and turns each into an OptionItem of member
    // name and id for OptionSelectPopup. Choosing one submits the approval with the chosen value
    // and the remark entered in the popup.
    HashMap<String, Object> map = new HashMap<>();
    UserEntity userData = UserManager.getInstance().getUserInfo(this).getData();
    map.put("companyId", userData.getCompanyId());
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
    ApproverApi api = new ApproverApi();
    api.getApproverList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
          @Override
          public void onNext(BaseResponse<List<ApproverListEntity>> response) {
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                List<OptionItem> optionItems = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                  optionItems.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                }
                OptionSelectPopup popup = new OptionSelectPopup(context, optionItems);
                popup.showPopup();
                popup.setOnOptionSelectListener((option, remark) -> {
                  submitApproval(orderId, option.getValue(), type, remark);
                });
              } else {
                showToast(response.getMessage());
              }
            } else {
              showToast("获取审批人列表失败");
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
          }
        });
  }

  /**
   * 提交审批
   */
  private void submitApproval(long orderId, long approverId, int type, String remark) {
    // Sends orderId, approverId, subType and approvalRemark. A code of 200 shows the success tip
    // for the type and reloads page 1. Any other code, a null response or an error shows the
    // failure tip for that type. Type 0 selects the cancellation messages; any other value selects
    // the change messages.
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderId", orderId);
    map.put("approverId", approverId);
    map.put("subType", type);
    map.put("approvalRemark", remark);
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
    OrderApi api = new OrderApi();
    api.submitOrderApproval(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse>(this) {
          @Override
          public void onNext(BaseResponse response) {
            super.onNext(response);
            if (response != null) {
              dismissDialog();
              if (response.getCode() == 200) {
                if (type == 0) {
                  showTip("提交撤销审批成功");
                } else {
                  showTip("提交修改审批成功");
                }
                pageNo = 1;
                loadOrderList();
              } else {
                dismissDialog();
                if (type == 0) {
                  showTip("提交撤销审批失败");
                } else {
                  showTip("提交修改审批失败");
                }
              }
            } else {
              dismissDialog();
              if (type == 0) {
                showTip("提交撤销审批失败");
              } else {
                showTip("提交修改审批失败");
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            // Lets the base observer handle the error first, then shows the failure tip for this
            // type.
            super.onError(e);
            if (type == 0) {
              showTip("提交撤销审批失败");
            } else {
              showTip("提交修改审批失败");
            }
          }
        });
  }

}
