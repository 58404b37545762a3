/*
 * Shows a paged list of production instructions for one status and lets the user open an item,
 * start a receipt for it, or mark it finished after a confirmation dialog. initViews reads the
 * "type" argument and wires the adapter callbacks and pull-to-refresh. loadData, pull-to-refresh
 * and filter all go through loadList, which sends the stored filter fields with the page number
 * and either replaces or extends appointList. finishOrder does not reload the list itself; it asks
 * a ProductionInstructionListActivity host to refresh. Subscriptions from list loads are collected
 * in listDisposables and disposed in onDestroy.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionDetailActvity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.adapter.ProductionInstructionListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionInstructionListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ProductionInstructionListAdapter adapter;
    /**
     * Handed to the adapter in initViews and afterwards only cleared and added to in loadList,
     * each time followed by notifyDataSetChanged; the item click handler also indexes into it by
     * adapter position.
     */
    private List<AppointListEntity> appointList = new ArrayList<>();
    /**
     * Page used by loadData; pull-to-refresh and filter set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize with every list request.
     */
    private int pageSize = 15;
    /**
     * An empty value here, in endDate or in keyword means that request parameter is left out
     * entirely rather than sent empty.
     */
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";
    /**
     * Taken from the "type" argument; loadList maps 1 to status 0 and 2 to status 1, and any other
     * value sends no status at all.
     */
    private int instructionType;
    /**
     * Holds only the list-load subscriptions; the finishOrder request is not added here, so
     * onDestroy does not cancel it.
     */
    private final io.reactivex.disposables.CompositeDisposable listDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Stores the type in the arguments bundle under "type", the key initViews reads, so the value
     * is kept when Android recreates the fragment.
     */
    public static ProductionInstructionListFragment newInstance(int type){
        Bundle bundle = new Bundle();
        ProductionInstructionListFragment fragment = new ProductionInstructionListFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // getArguments is null for a fragment not built through newInstance, in which case this
        // line throws.
        instructionType = bundle.getInt("type");
        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductionInstructionListAdapter(R.layout.item_production_instruction_list, appointList);
        adapter.bindToRecyclerView(rvList);
        // Uses the activity's startActivityForResult with request code 100, so the receipt result
        // is delivered to the host activity, not to this fragment.
        adapter.setOnReceiptClickListener(id -> {
            Intent intent = new Intent(activity, ProductionReceiptActivity.class);
            intent.putExtra("id", id);
            activity.startActivityForResult(intent, 100);
        });
        // pos indexes appointList, the same list the adapter displays, so the detail screen gets
        // the id of the tapped row.
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            startIntent(new Intent(activity, ProductionInstructionDetailActvity.class)
                    .putExtra("id", appointList.get(pos).getId()));
        });
        // finishOrder runs only on confirm; cancel just dismisses the dialog.
        adapter.setOnFinishOrderListener(id -> {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle("确认完成本生产指示单？");
            dialog.show();
            dialog.setOnCancelListener(dialog::dismiss);
            dialog.setOnConfirmListener(() -> finishOrder(id));
        });
        // Reloads page 1, whose successful response clears the old rows before adding the new
        // ones.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadList(1, instructionType);
        });
    }

    @Override
    protected void loadData() {
        loadList(pageNo, instructionType);
    }

    /**
     * The criteria are kept in fields, so later refreshes and page loads go on using them until
     * filter is called again.
     */
    public void filter(String start, String end, String key){
        startDate = start;
        endDate = end;
        keyword = key;
        pageNo = 1;
        loadList(1, instructionType);
    }

    /**
     * Sends the order id as a signed request; on code 200 the host is told to refresh, otherwise
     * the server message is shown.
     */
    private void finishOrder(long orderId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new ProductionApi().finishOrder(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity){
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response.getCode() == 200){
                            // Only a ProductionInstructionListActivity host is told to refresh;
                            // under any other host the list keeps showing the order as it was.
                            if (activity instanceof ProductionInstructionListActivity){
                                ((ProductionInstructionListActivity) activity).refreshList();
                            }

                        }else{
                            showToast(response.getMessage());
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
    public void onDestroy() {
        // Disposing the pending list loads stops their callbacks from reaching this fragment after
        // it is destroyed.
        listDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_production_instructin_list;
    }

    /**
     * Example: loadList(1, 2) with no filters sends status 1, companyId, pageNo 1, pageSize 15 and
     * type 0; startDate, endDate and search appear only when set.
     */
    public void loadList(int page, int type){
        HashMap<String, Object> params = new HashMap<>();
        switch (type){
            case 1:
                params.put("status", 0);
                break;
            case 2:
                params.put("status", 1);
                break;
        }
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate)){
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            params.put("endDate", endDate);
        }
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyword)){
            params.put("search", keyword);
        }
        // This request field is always 0; the page's instructionType only decides status above.
        params.put("type", 0);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new ProductionApi().loadAppointList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<AppointListEntity>>>(activity){
            @Override
            public void onNext(BaseResponse<List<AppointListEntity>> response) {
                super.onNext(response);
                if (response != null){
                    if (response.getCode() == 200){
                        // Page 1 replaces the contents and any other page appends. On an error
                        // code or a failure the existing rows are left in place.
                        if (page == 1 && appointList.size() > 0){
                            appointList.clear();
                        }
                        appointList.addAll(response.getData());
                        // An empty page tells the adapter there is nothing more to load; a
                        // non-empty one only ends the current load-more.
                        if (response.getData().size() > 0){
                            adapter.loadMoreComplete();
                        }else{
                            adapter.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();
                        // The view field may already be null here if the response arrives after
                        // the views were unbound.
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                    }else{
                        // A non-200 code shows the server message and ends the refresh animation
                        // as failed.
                        showToast(response.getMessage());
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                    }
                }else{
                    showToast("获取数据失败");
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(false);
            }

            // This replaces BaseObserver's onSubscribe and only keeps the Disposable, so whatever
            // the base class does on subscribe is skipped for list loads.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                listDisposables.add(d);
            }
        });
    }
}
