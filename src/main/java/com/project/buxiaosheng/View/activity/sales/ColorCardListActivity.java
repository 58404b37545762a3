/*
 * Lists registered color cards page by page, filtered by date range, search name and shop, and
 * suggests customer names in the search box. initViews wires the adapter, load-more,
 * pull-to-refresh and search listeners, then loads page 1 and the customer list. Every filter
 * change writes the shared fields searchName, startDate, endDate or pageNo and then reloads,
 * either directly or through refreshLayout.autoRefresh, whose listener resets pageNo to 1.
 * loadCards replaces the list on page 1 and appends on later pages, and rollbackLoadMore undoes a
 * failed page step. Suggestions are filtered on a worker thread from customerList, which
 * loadCustomers swaps as a whole.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.View.adapter.ColorCardListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorCardListActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 时间筛选
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    /**
     * 选择时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 列表
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * 刷新
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 工具栏
     */
    @BindView(R.id.mToolBar)
    View mToolBar;


    //搜索条件
    private String searchName = "";
    //开始日期
    private String startDate = "";
    //结束日期
    private String endDate = "";
    //客户列表
    private volatile List<CustomerFunListEntity> customerList = new ArrayList<>();
    //搜索推荐
    private List<CustomerFunListEntity> suggestList = new ArrayList<>();
    //色卡列表
    private List<ColorCardListEntity> cardList = new ArrayList<>();
    //选择时间
    private List<String> selectedDates = new ArrayList<>();
    //页码
    private int pageNo = 1;
    //店铺id
    private int shopId = 0;
    //色卡列表适配器
    private ColorCardListAdapter cardAdapter;

    /**
     * 获取客户数据
     */
    private void loadCustomers() {
        HashMap<String, Object> map = new HashMap<>();
        // The shop restriction is sent only when the user type is not 1 and a nonzero shop id is
        // stored; otherwise the request map stays empty apart from signing.
        if (UserManager.getInstance().getUserType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, map);
        new CustomerApi().getCustomerList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // The list reference is replaced instead of being filled in place,
                                // so a filter pass already iterating the old list is not
                                // disturbed.
                                customerList = new ArrayList<>(listBaseResponse.getData());
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                            // Only a null response closes the screen via exitWithConfirm; an error
                            // code just shows the message and keeps the old customer list.
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * 获取色卡列表
     */
    private void loadCards() {
        HashMap<String, Object> map = new HashMap<>();
        // Pages hold 15 cards and are numbered from 1.
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        // Empty filters are left out of the request rather than sent as empty strings.
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        if (shopId != 0) {
            map.put("companyShopId", shopId);
        }

        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getColorCardList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ColorCardListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error the page step is undone and the refresh is marked
                        // failed, just as for a bad response code.
                        rollbackLoadMore();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取色卡列表失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<ColorCardListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Page 1 replaces the list, so a refresh or a new search does not
                                // append to old results.
                                if (pageNo == 1 && cardList.size() > 0) {
                                    cardList.clear();
                                }
                                cardList.addAll(listBaseResponse.getData());
                                cardAdapter.notifyDataSetChanged();
                                // A non-empty page keeps load-more active, and an empty page ends
                                // it. For example, if page 3 returns 0 cards, loadMoreEnd stops
                                // any further page requests.
                                if (listBaseResponse.getData().size() > 0) {
                                    cardAdapter.loadMoreComplete();
                                } else {
                                    cardAdapter.loadMoreEnd();
                                }
                                // refreshLayout is null-checked because the response can arrive
                                // after unbind has nulled the bound views.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                rollbackLoadMore();
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            rollbackLoadMore();
                            showToast("获取色卡列表失败");
                        }
                    }
                });
    }


    private void rollbackLoadMore() {
        // Only a failed load-more is rolled back. For example, if page 3 fails, pageNo returns to
        // 2, so the next load-more asks for page 3 again; a failed page 1 keeps pageNo at 1.
        if (pageNo > 1) {
            pageNo -= 1;
            cardAdapter.loadMoreFail();
        }
    }

    /**
     * 按客户名称联想的搜索适配器
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        /**
         * items is the list passed in, which is suggestList, so the activity's item-click handler
         * indexes the same entries the dropdown shows.
         */
        private List<CustomerFunListEntity> items;

        public CustomerSuggestAdapter(List<CustomerFunListEntity> data) {
            items = data;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // The name is returned because AutoCompleteTextView passes getItem's result to the
            // filter to build the text it inserts on selection.
            return items.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup parent) {

            SuggestViewHolder viewHolder = null;
            if (view == null) {
                // Rows use the platform one-line layout, and a holder caches its text1 view so
                // recycled rows skip findViewById.
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new SuggestViewHolder();
                viewHolder.textView = view.findViewById(android.R.id.text1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SuggestViewHolder) view.getTag();
            }
            viewHolder.textView.setText(items.get(i).getName());

            return view;
        }

        @Override
        public Filter getFilter() {
            // A fresh NameFilter is created on every call; it keeps no state of its own.
            return new NameFilter();
        }

        class SuggestViewHolder {
            public TextView textView;
        }

        private class NameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs performFiltering on a worker thread. Matching is a case-insensitive
                // substring test: "ab" matches "Abc Textile". A null constraint yields an empty
                // result.
                FilterResults filterResults = new FilterResults();
                List<CustomerFunListEntity> list = new ArrayList<>();
                if (constraint != null) {
                    // customerList is read once into a local, so a swap by loadCustomers mid-loop
                    // cannot mix two lists.
                    List<CustomerFunListEntity> source = customerList;
                    for (int i = 0; i < source.size(); i++) {
                        if (source.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            list.add(source.get(i));
                        }
                    }
                }
                filterResults.values = list;
                filterResults.count = list.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // publishResults runs on the UI thread, so items, which is suggestList, is changed
                // only there.
                List<CustomerFunListEntity> suggests = (List<CustomerFunListEntity>) results.values;
                // Old suggestions are always cleared, and the adapter is notified either way.
                if (items.size() > 0) {
                    items.clear();
                }

                // A null constraint leaves the list empty, which closes the dropdown.
                if (constraint != null && suggests.size() > 0) {

                    items.addAll(suggests);
                }
                notifyDataSetChanged();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The popup opens with the current selection and drops below the toolbar.
                DateRangePopup rangePopup = new DateRangePopup(this, selectedDates);
                rangePopup.showAsDropDown(mToolBar);

                rangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> selected) {
                        // The previous selection is cleared first, so the dates returned by the
                        // popup fully replace it.
                        selectedDates.clear();
                        if (selected != null) {
                            selectedDates.addAll(selected);
                            // One date filters a single day, with start and end equal. Two dates
                            // set a range. Any other size only shows a toast, so the dates and the
                            // list stay as they were.
                            if (selected.size() == 1) {
                                startDate = selected.get(0);
                                endDate = selected.get(0);

                                tvTime.setText(selected.get(0));
                            } else if (selected.size() == 2) {
                                startDate = selected.get(0);
                                endDate = selected.get(1);

                                tvTime.setText(String.format("%s 至 %s", selected.get(0), selected.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";

                            tvTime.setText("全部");
                        }
                        // autoRefresh fires the refresh listener, which resets pageNo to 1 and
                        // calls loadCards.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is dismissed and the custom date picker opens on the UI
                        // thread; its result goes through updateSelection.
                        runOnUiThread(() -> {
                            rangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(selected -> {
                                // The popup's list becomes selectedDates itself rather than a
                                // copy, so later clears of selectedDates act on that list.
                                selectedDates = selected;

                                updateSelection(selected);
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        ivSearch.setImageResource(R.mipmap.ic_date_filter);
        tvTitle.setText("色卡登记列表");

        tvTime.setText("全部");

        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Other editor actions are ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key takes the typed text as searchName and reloads page 1.
                searchName = etSearch.getText().toString().trim();
                pageNo = 1;
                loadCards();
            }
            // Returning false leaves the key event unconsumed, so default IME handling still runs.
            return false;
        });
        // Users of type 1 get no shop filter; all other users are limited to their stored company
        // shop.
        if (UserManager.getInstance().getUserType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setAdapter(new CustomerSuggestAdapter(suggestList));
        // i indexes suggestList because the dropdown's adapter wraps that same list.
        etSearch.setOnItemClickListener((adapterView, view, i, l) -> {
            searchName = suggestList.get(i).getName();
            pageNo = 1;
            loadCards();
        });
        cardAdapter = new ColorCardListAdapter(R.layout.item_order_colored, cardList);
        cardAdapter.bindToRecyclerView(rvList);
        // pageNo is advanced before the request, and rollbackLoadMore steps it back if that
        // request fails.
        cardAdapter.setOnLoadMoreListener(() -> {
            pageNo += 1;

            loadCards();
        }, rvList);
        cardAdapter.setEmptyView(R.layout.empty_view);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ColorCardDetailActivity.class);
            // The card id goes out as the "id" extra, which the detail screen reads with
            // getLongExtra.
            intent.putExtra("id", cardList.get(position).getId());
            startIntent(intent);
        });
        // The first page is requested directly, before the refresh listener is attached.
        loadCards();

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadCards();
        });

        // Customers load after the card list; until they arrive, suggestions filter over an empty
        // list.
        loadCustomers();
    }

    /**
     * 根据自定义选择的日期更新筛选条件并刷新
     */
    private void updateSelection(List<String> selectedDates) {
        StringBuilder sb = new StringBuilder();
        // Two dates, A and B, give the label "A 至 B" with A as the start and B as the end. One
        // date sets both ends to that day. Any other size clears both dates and shows a
        // placeholder label.
        if (selectedDates.size() == 2) {
            for (int i = 0; i < selectedDates.size(); i++) {
                if (i != 0) {
                    sb.append(" 至 ");
                }
                sb.append(selectedDates.get(i));
                if (i == 0) {
                    startDate = selectedDates.get(0);
                } else {
                    endDate = selectedDates.get(1);
                }
            }
        } else if (selectedDates.size() == 1) {
            sb.append(selectedDates.get(0));
            startDate = selectedDates.get(0);
            endDate = selectedDates.get(0);
        } else {
            sb.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        // autoRefresh resets pageNo to 1 through the refresh listener, so the reload always starts
        // from the first page.
        refreshLayout.autoRefresh();
        tvTime.setText(sb.toString());
    }
}
