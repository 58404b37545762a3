/*
 * Shows a paged list of procurement handle records of one type, fetched from ProcurementApi with
 * the company id from UserManager. After a confirmation dialog, the user can mark a record's
 * status updated. initViews reads the type argument and wires the adapter, load-more and
 * pull-to-refresh, and loadData requests the first page. pageNo and entities are shared by all
 * callbacks: a refresh resets pageNo to 1 and its response replaces the list, while load-more
 * advances pageNo and appends. Failed later pages step pageNo back, and a successful status update
 * or a matching activity result triggers a refresh.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProcurementProcessAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementProcessFragment extends BaseFragment {
  @BindView(R.id.rv_procurement)
  RecyclerView rvProcurement;
  /**
   * Record type sent with each list request; set from the arguments in initViews.
   */
  private int type = 0;
  private ProcurementProcessAdapter adapter;
  /**
   * Backing list shared with the adapter, which sees changes only after notifyDataSetChanged.
   */
  private List<HandleListEntity> entities;
  /**
   * 1-based page index; starts at 1, with 15 rows per page.
   */
  private int pageNo;
  private int pageSize;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  public ProcurementProcessFragment() {
    this.entities = new ArrayList<>();
    this.pageNo = 1;
    this.pageSize = 15;
  }

  /**
   * Builds the request from company id, page, page size and type, signs it, runs it on the io
   * scheduler and handles the result on the main thread.
   */
  private void loadList() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("companyId", UserManager.getInstance().getUserInfo(this.activity).getData().getCompanyId());
    map.put("pageNo", this.pageNo);
    map.put("pageSize", this.pageSize);
    map.put("type", this.type);
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this.activity, map);
    new ProcurementApi().getHandleList(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<BaseResponse<List<HandleListEntity>>>(this.activity) {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(BaseResponse<List<HandleListEntity>> response) {
          super.onNext(response);
          if (response != null) {
            if (response.getCode() == 200) {
              // Only page 1 replaces the list. After a pull-to-refresh, pageNo is 1 and the old
              // rows are dropped, while page 3 is appended after pages 1 and 2.
              if (pageNo == 1 && entities.size() > 0) {
                entities.clear();
              }
              entities.addAll(response.getData());
              adapter.notifyDataSetChanged();
              // Only an empty page ends load-more. A non-empty page, even one shorter than
              // pageSize, keeps load-more active, so the next scroll asks for another page.
              if (response.getData().size() > 0) {
                adapter.loadMoreComplete();
              } else {
                adapter.loadMoreEnd();
              }
              // refreshLayout is null once the view is unbound, so each use in these callbacks is
              // guarded.
              if (refreshLayout != null) {
                refreshLayout.finishRefresh();
              }
            } else {
              if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
              }
              showToast(response.getMessage());
              // Undoes the increment made by the load-more listener. If page 3 fails, pageNo
              // returns to 2 so the next load-more asks for page 3 again; page 1 has no increment
              // to undo.
              if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
              }
            }
          } else {
            if (refreshLayout != null) {
              refreshLayout.finishRefresh(false);
            }
            showToast("获取跟单数据失败");
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
          }
          showToast("获取跟单数据失败");
          if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
          }
        }
      });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each of the three request codes refreshes only when the result code equals it; any other
    // pair is ignored.
    if (requestCode == 1 && resultCode == 1) {
      refreshLayout.autoRefresh();
    }
    if (requestCode == 2 && resultCode == 2) {
      refreshLayout.autoRefresh();
    }
    if (requestCode == 3 && resultCode == 3) {
      refreshLayout.autoRefresh();
    }
  }

  @Override
  protected void loadData() {
    loadList();
  }

  /**
   * The type travels in the arguments Bundle, where initViews reads it back.
   */
  public static ProcurementProcessFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    ProcurementProcessFragment fragment = new ProcurementProcessFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_procucement_process;
  }

  @Override
  protected void initViews() {
    type = getArguments().getInt("type");
    rvProcurement.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new ProcurementProcessAdapter(R.layout.item_procurement_process, entities, this);
    adapter.bindToRecyclerView(rvProcurement);
    // Tapping an item asks for confirmation first; only the confirm button calls updateStatus for
    // that position, and cancel just dismisses.
    adapter.setOnPositionClickListener((position) -> {
      ConfirmDialog dialog = new ConfirmDialog(activity);
      Toasts.SpanBuilder builder = Toasts.newSpanBuilder(activity, "点击完成后将会无法继续");
      builder.append("收货");
      builder.setForegroundColor(Color.parseColor("#3d9bfa"));
      builder.append("和");
      builder.append("询问");
      builder.setForegroundColor(Color.parseColor("#3d9bfa"));
      dialog.setTitleSpan(builder);
      dialog.setOnConfirmListener(() -> updateStatus(position));
      dialog.setOnCancelListener(dialog::dismiss);
      dialog.show();
    });
    // pageNo is incremented before loading; the failure paths in loadList undo it.
    adapter.setOnLoadMoreListener(() -> {
      pageNo++;
      loadList();
    }, rvProcurement);
    adapter.setEmptyView(R.layout.default_empty);
    // Resets to page 1 so the response replaces the list instead of appending to it.
    refreshLayout.setOnRefreshListener((v) -> {
      pageNo = 1;
      loadList();
    });
  }

  /**
   * Reads the record at position from entities, so the list must still hold that record at the
   * same index as when the dialog opened.
   */
  private void updateStatus(int position) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("initiatorId", entities.get(position).getInitiatorId());
    map.put("companyId", UserManager.getInstance().getUserInfo(this.activity).getData().getCompanyId());
    map.put("id", entities.get(position).getId());
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this.activity, map);
    new ProcurementApi().updateStatus(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<BaseResponse>(this.activity) {
        @Override
        public void onNext(BaseResponse response) {
          dismissLoading();
          super.onNext(response);
          if (response != null) {
            // On success, the auto refresh reloads page 1 so the list reflects the new status.
            if (response.getCode() == 200) {
              showToast("更新成功");
              if (refreshLayout != null) {
                refreshLayout.autoRefresh();
              }
            } else {
              showToast(response.getMessage());
            }
          } else {
            showToast("更新状态失败");
          }
        }
      });
  }
}
