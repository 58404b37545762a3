/*
 * Shows a paged customer list and a total-count label for one filter type taken from the fragment
 * arguments. loadList and loadCustomerCount each build a request map from the company id, the
 * optional label name and type-dependent member, shop or status fields, sign it with
 * SignedParamsBuilder, and call CustomerApi on an io thread with results handled on the main
 * thread. pageNo is shared state: load-more raises it before loadList, while refresh, reload and a
 * request-code-2 result set it back to 1, and failed later pages lower it again. Item clicks open
 * AddClientActivity for the chosen customer, and its result reloads the list and count.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.adapter.ClientListAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientListFragment extends BaseFragment {
  /**
   * Filter type read from the arguments in onAttach; it decides which member, shop or status
   * fields both requests add.
   */
  private int type = 0;
  /**
   * Passed to the adapter in initViews; loadList changes this same list in place and then calls
   * notifyDataSetChanged.
   */
  private List<CustomerListEntity> customers = new ArrayList<>();
  /**
   * 1-based page sent by loadList. Load-more raises it before loading and a failed later page
   * lowers it again, so scrolling from page 2 asks for 3 and, if that fails, the next scroll asks
   * for 3 again.
   */
  private int pageNo = 1;
  @BindView(R.id.rv_client_list)
  RecyclerView rvClientList;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  private ClientListAdapter adapter;
  /**
   * Optional label filter set by reload; null or empty sends no labelName field.
   */
  private String labelName;

  /**
   * Writes the total for the current filters to tvCount. A non-200 code, a null response and an
   * error each show a toast and set the label to zero, so no earlier count stays on screen after a
   * failure.
   */
  private void loadCustomerCount() {
    if (activity == null) {
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    if (!TextUtils.isEmpty(labelName)) {
      map.put("labelName", labelName);
    }
    // Types 0 and 4 filter by the current member, type 2 sends memberId 0, and type 3 filters by
    // shop. Any other type adds no member or shop filter. Keep these cases in step with
    // loadList so the count matches the list.
    switch (type) {
      case 0:
        map.put("memberId", UserManager.getInstance().getMemberId(activity));
        break;
      case 2:
        map.put("memberId", 0);
        break;
      case 3:
        map.put("companyShopId", UserManager.getInstance().getCompanyShopId(activity));
        break;
      case 4:
        map.put("memberId", UserManager.getInstance().getMemberId(activity));
        map.put("status", 1);
        break;
    }
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
    new CustomerApi()
        .getCustomerCount(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<Integer>>(activity) {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(BaseResponse<Integer> response) {
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // tvCount can be null here because unbinding clears it, and the response may
                // arrive after the view is gone.
                if (tvCount != null) {
                  tvCount.setText(String.format(Locale.getDefault(), "共%d人", response.getData()));
                }
              } else {
                showToast(response.getMessage());
                if (tvCount != null) {
                  tvCount.setText("共0人");
                }
              }
            } else {
              showToast("获取用户数量失败");
              if (tvCount != null) {
                tvCount.setText("共0人");
              }
            }
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            showToast("获取用户数量失败");
            if (tvCount != null) {
              tvCount.setText("共0人");
            }
          }
        });
  }

  /**
   * Loads page pageNo of the list with the same filters as loadCustomerCount, except that type 3
   * here also sends status 0.
   */
  public void loadList() {
    // Both the user info lookup and the signing use activity, so nothing is requested without a
    // host.
    if (activity == null) {
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    map.put("pageNo", pageNo);
    // Pages hold up to 15 rows; paging stops only on an empty page, not on a short one.
    map.put("pageSize", 15);
    if (!TextUtils.isEmpty(labelName)) {
      map.put("labelName", labelName);
    }
    switch (type) {
      case 0:
        map.put("memberId", UserManager.getInstance().getMemberId(activity));
        break;
      case 2:
        map.put("memberId", 0);
        break;
      case 3:
        map.put("companyShopId", UserManager.getInstance().getCompanyShopId(activity));
        map.put("status", 0);
        break;
      case 4:
        map.put("memberId", UserManager.getInstance().getMemberId(activity));
        map.put("status", 1);
        break;
    }
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
    new CustomerApi()
        .getCustomers(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<CustomerListEntity>>>(activity) {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(BaseResponse<List<CustomerListEntity>> response) {
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Page 1 clears the old rows only after a successful response, so a failed refresh
                // keeps the previous list on screen; later pages append.
                if (pageNo == 1 && customers.size() > 0) {
                  customers.clear();
                }
                customers.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // Any non-empty page keeps load-more open: pages of 15 and then 4 rows still lead
                // to a third request, which returns 0 rows and calls loadMoreEnd.
                if (response.getData().size() > 0) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh();
                }
              } else {
                if (refreshLayout != null) {
                  // false marks the pull-to-refresh as failed instead of completed.
                  refreshLayout.finishRefresh(false);
                }
                showToast(response.getMessage());
                if (pageNo > 1) {
                  pageNo--;
                  adapter.loadMoreFail();
                }
              }
            } else {
              if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
              }
              failLoadMore();
              showToast("获取客户数据失败");
            }
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            if (refreshLayout != null) {
              refreshLayout.finishRefresh(false);
            }
            failLoadMore();
            showToast("获取客户数据失败");
          }
        });
  }

  /**
   * Undoes the increment made by the load-more listener so the next scroll asks for the same page
   * again; page 1 is left alone because refresh already starts from it.
   */
  private void failLoadMore() {
    if (pageNo > 1) {
      pageNo--;
      adapter.loadMoreFail();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 is the one used by the item click; a result code of 2 reloads page 1 and the
    // count.
    if (requestCode == 2 && resultCode == 2) {
      pageNo = 1;
      loadList();
      loadCustomerCount();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Expects creation through newInstance, which stores the type argument read here.
    type = getArguments().getInt("type");
  }

  @Override
  protected void loadData() {
    loadList();
    loadCustomerCount();
  }

  public static ClientListFragment newInstance(int type) {
    Bundle args = new Bundle();
    ClientListFragment fragment = new ClientListFragment();
    args.putInt("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.refresh_list;
  }

  @Override
  protected void initViews() {
    adapter = new ClientListAdapter(R.layout.item_client_list, customers);
    rvClientList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(activity, AddClientActivity.class);
      // Sends the clicked customer's id; the result comes back to onActivityResult with request
      // code 2.
      intent.putExtra("id", customers.get(position).getId());
      startIntentForResult(intent, 2);
    });
    adapter.bindToRecyclerView(rvClientList);
    adapter.setEmptyView(R.layout.empty);
    adapter.setOnLoadMoreListener(() -> {
      pageNo++;
      loadList();
    }, rvClientList);
    // Refresh restarts at page 1 and reloads the count as well.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNo = 1;
      loadList();
      loadCustomerCount();
    });
  }

  /**
   * Needs the views to be bound. autoRefresh fires the listener set in initViews, which reloads
   * page 1 and the count using the new label.
   */
  public void reload(int pageNo, String labelName) {
    this.pageNo = pageNo;
    this.labelName = labelName;
    refreshLayout.autoRefresh();
  }
}
