/*
 * Shows the user's visit records in a pull-to-refresh list, fetched from VisitingService and
 * filtered by the search text, an optional date range and, for users whose type is not 1, their
 * shop. loadRecords reads the shared filter fields (searchName, startDate, endDate, companyShopId,
 * pageNo) each time it runs, so anything that changes a filter sets it first and then reloads.
 * Typing in the search box reloads directly. The pull-to-refresh listener and both date popups
 * reset to page 1 through the refresh layout. Responses fill the records list, which the adapter
 * shows, and tapping a row opens VisitingDetailActivity with that record's id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.View.adapter.VisitingListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.visit.VisitingService;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitingListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_visiting)
    RecyclerView rvVisiting;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    View llTime;

    /**
     * Built around the records list itself, so changing records and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private VisitingListAdapter visitingAdapter;
    /**
     * Page sent with each request. Every reload path here sets it to 1, which makes the next
     * successful response replace records instead of appending to them.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with the adapter; the item click handler also indexes into it by
     * position.
     */
    private List<RecordListEntity> records = new ArrayList<>();
    /**
     * Null until the first edit of the search box; null or empty means no "name" parameter is
     * sent.
     */
    private String searchName;
    /**
     * Dates last chosen, handed to both popups so they open showing the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Empty string means that bound is left out of the request; picking a single day sets both to
     * that day.
     */
    private String startDate = "", endDate = "";
    /**
     * 0 means no shop filter is sent; set once in initViews from the user's session.
     */
    private int companyShopId = 0;
    /**
     * The request in flight, disposed when a newer request starts so only the latest one updates
     * the list.
     */
    private Disposable loadDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visiting_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("拜访记录列表");

        // Each edit resets to page 1 and reloads. Because loadRecords disposes the previous
        // request, quick typing lets only the last request's result reach the list.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchName = s.toString();
                pageNo = 1;
                loadRecords();
            }
        });

        // unless the user type is 1, the list is limited to the user's shop
        if (UserManager.getInstance().getUserType(this) != 1){
            // Read once here, so a shop change in the session only takes effect when the screen is
            // recreated.
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        rvVisiting.setLayoutManager(new LinearLayoutManager(this));
        visitingAdapter = new VisitingListAdapter(R.layout.item_visiting_list, records);
        visitingAdapter.bindToRecyclerView(rvVisiting);

        visitingAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, VisitingDetailActivity.class);
            // The click position is used directly as an index into records, the same list the
            // adapter displays.
            intent.putExtra("id", records.get(position).getId());
            startIntent(intent);
        });

        // Shown by the adapter whenever records is empty, for example after a filter that matches
        // nothing.
        visitingAdapter.setEmptyView(R.layout.layout_empty_view);

        // First load: page 1 with no name or date filters, only the shop id set above when it
        // applies.
        loadRecords();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadRecords();
        });
    }

    /**
     * Builds the query from the current filter fields, signs it with SignedParamsBuilder, runs the
     * request on an io thread and handles the response on the main thread.
     */
    private void loadRecords(){
        // Cancels the older request so its late response cannot overwrite or append to a newer
        // result.
        if (loadDisposable != null) loadDisposable.dispose();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        // Clearing the search box leaves searchName as "", so no name key is sent and the list is
        // unfiltered.
        if (!TextUtils.isEmpty(searchName)) params.put("name", searchName);
        if (!TextUtils.isEmpty(startDate)){
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            params.put("endDate", endDate);
        }
        if (companyShopId != 0){
            params.put("companyShopId", companyShopId);
        }

        Map<String, Object> resParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new VisitingService().getVisitingList(resParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RecordListEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Kept so the next loadRecords call can cancel this request.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<RecordListEntity>> response) {
                        super.onNext(response);

                        if (response != null){
                            if (response.getCode() == 200){
                                // Page 1 replaces the list; any other page would be added after
                                // the existing rows.
                                if (pageNo == 1){
                                    if (records.size() > 0){
                                        records.clear();
                                    }
                                }
                                records.addAll(response.getData());
                                visitingAdapter.notifyDataSetChanged();

                                // An empty page ends load-more; a non-empty page marks this load
                                // finished so more can be requested.
                                if (response.getData().size() > 0){
                                    visitingAdapter.loadMoreComplete();
                                }else {
                                    visitingAdapter.loadMoreEnd();
                                }

                                // The binding's unbind sets refreshLayout to null, and a response
                                // can arrive after that, hence the check.
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh();
                                }
                            }else {
                                // A non-200 code ends the refresh as failed, keeps the current
                                // rows and shows the server's message.
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(response.getMessage());
                            }
                        }else {
                            // A null response is treated like a failure, with a fixed message.
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取拜访列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors end the refresh as failed and leave the list
                        // as it was.
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取拜访列表失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time:
                // Opens with the previous selection and drops down under the time row.
                DateRangePopup datePop = new DateRangePopup(this, selectedDates);
                datePop.showAsDropDown(llTime);
                datePop.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // Cleared before copying, so the stored selection always matches the last
                        // callback.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                // A single day D gives startDate = endDate = D, so the request
                                // covers just that day.
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // For any other count the toast is shown and nothing reloads.
                                // selectedDates already holds the new list, while startDate and
                                // endDate keep their previous values.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // Clearing the selection removes both bounds, and the label shows "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Starts a refresh; the refresh listener then resets to page 1 and calls
                        // loadRecords with the new bounds.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Switches from the range popup to the custom date popup, shown in the
                        // same place.
                        runOnUiThread(() -> {
                            datePop.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(llTime);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // Takes the popup's list itself as the new selection rather than
                                // copying it.
                                selectedDates = dates;

                                // The label text comes from DateUtil.joinRange of the chosen
                                // dates.
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));

                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    // Unlike the range popup, any count other than 1 or 2 clears
                                    // both bounds and still reloads.
                                    startDate = "";
                                    endDate = "";
                                }

                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }
}
