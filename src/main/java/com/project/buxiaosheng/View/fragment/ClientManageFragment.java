/*
 * Shows a paged customer list for one filter mode together with a total-count label. loadCustomers
 * builds a signed request from the company id, paging, an optional label name and the type filter,
 * and fetches a page through the repository. At the end of each of its onNext calls it starts
 * loadCustomerCount, which updates tvCount and finishes the pull-to-refresh. pageNo and labelName
 * are shared across calls: load-more and refresh change pageNo and reload with the stored label,
 * and failed later pages lower pageNo again.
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
import com.project.buxiaosheng.net.customer.ClientApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientManageFragment extends BaseFragment {
  /**
   * Filter mode from the arguments: 1 sends memberId 0 and 2 sends status 1 in both the list and
   * count requests; any other value adds neither field.
   */
  private int type = 0;
  private List<CustomerListEntity> customers = new ArrayList<>();
  /**
   * 1-based page sent by loadCustomers; a failed later page lowers it by one so the next load-more
   * asks for it again.
   */
  private int pageNo = 1;
  private int pageSize = 15;
  @BindView(R.id.tv_count)
  TextView tvCount;
  private ClientListAdapter adapter;
  @BindView(R.id.rv_client_list)
  RecyclerView rvClientList;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  private ClientApi repository;
  /**
   * Set in initViews; the count callback reaches tvCount through it.
   */
  private WeakReference<ClientManageFragment> selfRef;
  /**
   * Label remembered from the last loadCustomers call so refresh, load-more and activity results
   * reuse it; empty sends no labelName.
   */
  private String labelName = "";

  /**
   * Fetches the total for the current type and label. Besides updating tvCount it is where the
   * pull-to-refresh ends, since the refresh listener only calls loadCustomers, which reaches this
   * method after the list response arrives.
   */
  private void loadCustomerCount() {
    if (activity == null) {
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    if (!TextUtils.isEmpty(labelName)) {
      params.put("labelName", labelName);
    }
    switch (type) {
      case 1:
        params.put("memberId", 0);
        break;
      case 2:
        params.put("status", 1);
        break;
    }
    Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
    new CustomerApi()
        .getCustomerCount(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<Integer>>(activity) {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(BaseResponse<Integer> response) {
            // Runs before any branch so the loading indicator is closed on each onNext path.
            dismissLoading();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh();
                }
                if (tvCount != null) {
                  selfRef.get().tvCount.setText(String.format(Locale.getDefault(), "共%d人", response.getData()));
                }
              } else {
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh(false);
                }
                showToast(response.getMessage());
                if (selfRef.get().tvCount != null) {
                  selfRef.get().tvCount.setText("共0人");
                }
              }
            } else {
              if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
              }
              showToast("获取用户数量失败");
              if (tvCount != null) {
                tvCount.setText("共0人");
              }
            }
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 comes from the item click; a result code of 2 reloads page 1 with the current
    // label, and the count follows through loadCustomers.
    if (requestCode == 2 && resultCode == 2) {
      pageNo = 1;
      loadCustomers(labelName);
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
    // labelName starts empty, so the first load sends no label filter.
    loadCustomers(labelName);
  }

  public static ClientManageFragment newInstance(int type) {
    Bundle args = new Bundle();
    ClientManageFragment fragment = new ClientManageFragment();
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
    // The count callback reads selfRef, so this has to run before the first count response.
    selfRef = new WeakReference<>(this);
    repository = new CustomerApi();
    adapter = new ClientListAdapter(R.layout.item_client_list, customers);
    rvClientList.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvClientList.setAdapter(adapter);
    adapter.bindToRecyclerView(rvClientList);
    adapter.setEmptyView(R.layout.empty);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(activity, AddClientActivity.class);
      intent.putExtra("id", customers.get(position).getId());
      startIntentForResult(intent, 2);
    });
    // Load-more raises pageNo first; a failed page lowers it again.
    adapter.setOnLoadMoreListener(() -> {
      pageNo++;
      loadCustomers(labelName);
    }, rvClientList);
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNo = 1;
      loadCustomers(labelName);
    });
  }

  /**
   * labelName is stored before the activity check, so even a call that returns early changes the
   * label that later refresh and load-more use.
   */
  public void loadCustomers(String labelName) {
    this.labelName = labelName;
    if (activity == null) {
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    switch (type) {
      case 1:
        map.put("memberId", 0);
        break;
      case 2:
        map.put("status", 1);
        break;
    }
    if (!TextUtils.isEmpty(labelName)) {
      map.put("labelName", labelName);
    }
    map.put("pageNo", pageNo);
    // pageSize is 15; an empty page ends load-more and any non-empty one keeps it open, so pages
    // of 15 and 3 rows still lead to one more request that returns 0.
    map.put("pageSize", pageSize);
    map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
    repository
        .getCustomers(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<CustomerListEntity>>>(activity) {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(BaseResponse<List<CustomerListEntity>> response) {
            dismissLoading();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Page 1 replaces the rows only once a 200 response arrives; later pages append.
                if (pageNo == 1 && customers.size() > 0) {
                  customers.clear();
                }
                customers.addAll(response.getData());
                adapter.notifyDataSetChanged();
                if (response.getData().size() > 0) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
              } else {
                showToast(response.getMessage());
                if (pageNo > 1) {
                  pageNo--;
                  adapter.loadMoreFail();
                }
              }
            } else {
              showToast("获取数据失败");
              if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
              }
            }
            // Runs after success, a non-200 code and a null response alike, so the count and
            // refresh state follow every delivered list response; onError does not reach it.
            loadCustomerCount();
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
          }
        });
  }

  /**
   * Only sets the page for the next loadCustomers call; refresh and a request-code-2 result set it
   * back to 1.
   */
  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }
}
