/*
 * Lists orders awaiting delivery assignment in pages of 15, lets the user tick orders one at a
 * time or all at once, and assigns the ticked orders to a chosen member. initViews binds the
 * adapter to selectedOrders, builds the member picker from the member list and fetches page 1.
 * Pull-to-refresh resets pageNo to 1 and load-more increments it. The confirm button opens the
 * picker only after the member list has arrived; choosing a member stores delivererId and calls
 * submitDelivery, which posts the ticked order ids and triggers a refresh on success.
 * selectedOrders holds every loaded order, and each entity's select flag marks whether it is
 * ticked.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.View.adapter.AssignDeliveryAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 指派送货
 */

public class AssignDeliveryActivity extends BaseActivity {
    /**
     * These view fields are filled by the generated binding class, which looks each one up by id
     * and fails if any is missing from the layout.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AssignDeliveryAdapter adapter;
    /**
     * Every order fetched so far across pages, not only ticked ones; the adapter uses this same
     * list, so changes here show after a notify call.
     */
    private List<AlreadyStorageListEntity> selectedOrders = new ArrayList<>();
    /**
     * Flattened member options built by loadApprovers and handed to ChoiceListDialog.
     */
    private List<OptionItem> members = new ArrayList<>();
    /**
     * Stays null until the member list loads with code 200, so the confirm button does nothing
     * before then.
     */
    private ChoiceListDialog memberPop;
    /**
     * -1 means no member has been chosen, and submitDelivery refuses to post while it holds this
     * value.
     */
    private int delivererId = -1;
    /**
     * pageNo is set back to 1 by refresh, raised by 1 on load-more, and lowered by 1 when a later
     * page fails; pageSize stays at 15.
     */
    private int pageNo = 1, pageSize = 15;

    /**
     * One click handler for the four bound views; the generated binding routes each view's
     * debounced click here.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.cb_check_all, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, AssignDeliveryListActivity.class));
                break;
            // The checkbox has already toggled by the time the click arrives, so isChecked gives
            // the new state to apply to every row.
            case R.id.cb_check_all:
                selectAll(cbCheckAll.isChecked());
                break;
            // Confirm does not submit directly: it opens the member picker, whose listener sets
            // delivererId and then calls submitDelivery.
            case R.id.tv_comfirm:
                if (memberPop != null) memberPop.showList();
                break;
        }
    }

    //提交指派
    private void submitDelivery() {
        if (delivererId == -1) {
            showToast("请选择指派人");
            return;
        }
        // Joins the ids of ticked orders with commas; for example, ticked ids 12 and 15 give
        // "12,15," before the trailing comma is cut.
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int i = 0; i < selectedOrders.size(); i++) {
            if (selectedOrders.get(i).isSelect()) {
                count++;
                sb.append(selectedOrders.get(i).getId() + ",");
            }
        }
        // This check must come before the trailing-comma delete below, because on an empty buffer
        // that delete would get a start of -1 and throw.
        if (count == 0) {
            showToast("请选中订单");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("delivererId", delivererId);
        // Drops the final comma, so "12,15," becomes "12,15".
        params.put("orderIds", sb.delete(sb.length() - 1, sb.length()).toString());
        // The signed map, not params, is what the API receives.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the io scheduler and the result arrives on the main thread, so
        // toasts and the refresh can touch views.
        new OrderApi().assignDelivery(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // On success, autoRefresh fires the refresh listener, which resets
                            // pageNo to 1 and reloads, so the list is replaced rather than
                            // appended to.
                            if (baseResponse.getCode() == 200) {
                                showToast("指派送货成功");
                                refreshLayout.autoRefresh();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("指派送货失败");
                        }
                    }
                });
    }

    //获取成员列表，供选择指派人
    private void loadApprovers() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new MemberApiImpl().loadMemberList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MemberListEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                List<MemberListEntity> datas = baseResponse.getData();
                                // Flattens the nested groups: each group's item list entries
                                // become OptionItems of name and id, so groups of 3 and 2 members
                                // give 5 options.
                                for (int i = 0; i < datas.size(); i++) {
                                    for(int j=0;j<datas.get(i).getItemList().size();j++){
                                        OptionItem option = new OptionItem(datas.get(i).getItemList().get(j).getName(),datas.get(i).getItemList().get(j).getId());
                                        members.add(option);
                                    }
                                }
                                // The dialog is created only after members is filled, so confirm
                                // stays inert until this point.
                                memberPop = new ChoiceListDialog(context, members);
                                // A null selection is ignored; otherwise the picked item's value
                                // becomes delivererId and submission starts at once.
                                memberPop.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        delivererId = item.getValue();
                                        submitDelivery();
                                    }
                                });
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });
    }


    //获取待指派订单
    private void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Captures the requested page so that a late response is dropped if pageNo has moved
        // since, for example when a refresh resets it to 1 while page 3 is still loading.
        final int page = pageNo;
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getAlreadyStorageList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AlreadyStorageListEntity>>>(this) {
                    // Empty override without a super call, so BaseObserver's own onSubscribe does
                    // not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<AlreadyStorageListEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (page != pageNo) return;
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Page 1 replaces the list and later pages append to it; this is
                                // how a refresh clears old rows.
                                if (pageNo == 1 && selectedOrders.size() > 0) {
                                    selectedOrders.clear();
                                }
                                selectedOrders.addAll(baseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more; a non-empty page, even one
                                // shorter than 15, leaves load-more open.
                                if (baseResponse.getData().size() > 0)
                                    adapter.loadMoreComplete();
                                else
                                    adapter.loadMoreEnd();
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                // A failed later page rolls pageNo back so the next load-more asks
                                // for the same page again; failing on page 3 returns pageNo to 2,
                                // and the next scroll requests 3.
                                if (pageNo > 1) {
                                    pageNo -= 1;
                                    adapter.loadMoreFail();
                                }
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            if (pageNo > 1) {
                                pageNo -= 1;
                                adapter.loadMoreFail();
                            }
                            showToast("获取指派送货列表失败");
                        }
                    }

                    // Transport errors get the same rollback and refresh handling as a non-200
                    // response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        if (pageNo > 1) {
                            pageNo -= 1;
                            adapter.loadMoreFail();
                        }
                        showToast("获取指派送货列表失败");
                    }
                });
    }

    /**
     * The adapter must be bound to selectedOrders before loadOrders runs, because responses fill
     * that list and notify this adapter.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("指派送货");
        ivSearch.setImageResource(R.mipmap.v6_dpbb_sy_xzrq);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssignDeliveryAdapter(R.layout.pdd_item_assign_delivery, selectedOrders);
        adapter.bindToRecyclerView(rvList);
        loadApprovers();
        // Flips only the tapped row's select flag by comparing each index with position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < selectedOrders.size(); i++) {
                if (position == i) {
                    selectedOrders.get(i).setSelect(!selectedOrders.get(i).isSelect());
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Load-more raises pageNo before fetching, and loadOrders reads pageNo when it builds its
        // parameters.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadOrders();
        }, rvList);
        adapter.setEmptyView(R.layout.layout_adapter_list_empty);
        loadOrders();
        // Refresh, including the autoRefresh after a successful assignment, starts again from page
        // 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            loadOrders();
        });
    }

    //全选
    private void selectAll(boolean isSelect) {
        // Sets every loaded row to the same flag; rows fetched later are not touched by this call.
        for (int i = 0; i < selectedOrders.size(); i++) {
            selectedOrders.get(i).setSelect(isSelect);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Layout whose ids the generated binding looks up; every bound id must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ten_activity_assign_delivery;
    }

}
