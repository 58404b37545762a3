/*
 * Shows a paged, filterable stock list across all warehouses, with either the standard or the
 * wider scope chosen by the "isMore" intent extra, which picks the unit-list and stock endpoints
 * and whether loadStock sends businessId. initViews sets up the list, loads the unit and group
 * options for the filter popup, and requests page 1. Searching, pull-to-refresh and confirming the
 * filter each reset pageNo to 1 and call loadStock again, and scrolling to the end increments it.
 * Each stock request remembers the page it asked for so that late replies are dropped, and failed
 * load-more pages are rolled back. A long press fetches shelf data for one row and shows it in a
 * dimmed info popup.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AllStockAdapter;
import com.project.buxiaosheng.View.pop.MultiFilterPopup;
import com.project.buxiaosheng.View.pop.ProductDetailPopup;
import com.project.buxiaosheng.View.pop.ProductInfoPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class AllStockActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;

    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter that shows stockList and drives the load-more footer; it holds the same list object,
     * so it sees every change made to stockList and is told through notifyDataSetChanged.
     */
    private AllStockAdapter adapter;
    /**
     * Two fixed sort entries added in initViews; they are passed to the filter popup together with
     * the unit and group lists filled from the server.
     */
    private List<FilterItem> sortOptions = new ArrayList<>();
    private List<FilterItem> unitOptions = new ArrayList<>();
    private List<FilterItem> groupOptions = new ArrayList<>();
    private List<HouseSearchEntity> stockList = new ArrayList<>();
    private MultiFilterPopup filterPopup;
    /**
     * 1-based page counter shared by all stock requests; responses compare it with the page they
     * captured to tell whether they are still current.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Query filters sent by loadStock: an empty searchName or sort is left out of the request, and
     * a unitId or groupId of 0 means no filter on that field.
     */
    private String searchName;
    private String sort;
    private long unitId = 0, groupId = 0;
    /**
     * Read from the "showPrice" extra (default 0) and exposed through getShowPrice.
     */
    private int showPrice = 0;
    private ProductDetailPopup actionPopup;
    /**
     * Chooses the wider endpoints for units and stock and makes loadStock add businessId; it is
     * also passed to the detail popup on item click.
     */
    private boolean isMore = false;
    /**
     * Set after the first automatic retry in loadGroups and never reset, so group loading retries
     * at most once per activity instance.
     */
    private boolean groupsRetried = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_stock;
    }

    @Override
    protected void initViews() {
        isMore = getIntent().getBooleanExtra("isMore", false);
        tvTitle.setText("查找全仓库");
        showPrice = getIntent().getIntExtra("showPrice", 0);
        ivSearch.setImageResource(R.mipmap.icon_all_stock_filter);
        sortOptions.add(new FilterItem("从高到低"));
        sortOptions.add(new FilterItem("从低到高"));

        rvStock.setLayoutManager(new LinearLayoutManager(AllStockActivity.this));
        adapter = new AllStockAdapter(R.layout.list_item_all_stock, stockList);
        adapter.bindToRecyclerView(rvStock);
        // Load-more advances pageNo before the request; if that page fails, onLoadMoreFailed moves
        // it back so the next scroll asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            ++pageNo;
            loadStock();
        }, rvStock);

        adapter.setEmptyView(R.layout.layout_empty);
        // A tap opens the detail popup for the tapped row, passing its house id and product id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            actionPopup = new ProductDetailPopup(context, isMore, stockList.get(position).getHouseId(), stockList.get(position).getId());
            actionPopup.showAtGravity(mRootView, Gravity.END);
        });

        // A long press fetches shelf data for that row; returning true consumes the event so it
        // does not also count as a click.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            loadShelves(position);
            return true;
        });

        // Units and groups load in parallel with the first stock page; the filter button stays
        // inert until units have arrived.
        loadUnits();
        loadGroups();

        // Only the keyboard's search action starts a new query from page 1; other editor actions
        // return false and are left to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchName = etSearch.getText().toString();
                pageNo = 1;
                loadStock();
                return true;
            }
            return false;
        });

        loadStock();
        refreshLayout.setOnRefreshListener(refresh -> {
            pageNo = 1;
            loadStock();
        });
    }

    /**
     * Fetches the unit options for the filter popup, using the wider endpoint when isMore is set;
     * both branches replace unitOptions on code 200 and otherwise show the server message or a
     * fixed failure toast.
     */
    private void loadUnits() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        if (!isMore) {
            new ProductApiImpl().getUnitList(map)
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<FilterItem>> response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Clears before adding so a repeated call replaces the old
                                    // options instead of appending duplicates.
                                    if (unitOptions.size() > 0)
                                        unitOptions.clear();

                                    unitOptions.addAll(response.getData());
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取单位列表失败");
                            }
                        }
                    });
        } else {
            new ProductApiImpl().getMoreUnitList(map)
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<FilterItem>> response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    if (unitOptions.size() > 0)
                                        unitOptions.clear();

                                    unitOptions.addAll(response.getData());
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取单位列表失败");
                            }
                        }
                    });
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the filter only after loadUnits has filled unitOptions; before that, a tap
            // does nothing and shows no message.
            case R.id.iv_search:
                if (unitOptions.size() > 0) {
                    filterPopup = new MultiFilterPopup(AllStockActivity.this,
                            sortOptions, unitOptions, groupOptions);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    // On confirm the chosen sort, unit and group are stored, and autoRefresh runs
                    // the refresh listener from initViews, which resets pageNo to 1 and reloads
                    // with the new filters.
                    filterPopup.setOnComfirmListener((sort, unitId, groupId) -> {
                        this.sort = sort;
                        this.unitId = unitId;
                        this.groupId = groupId;
                        refreshLayout.autoRefresh();
                    });
                }
                break;
        }
    }

    /**
     * Fetches the group options for the filter popup; a null response shows a toast and calls
     * exitWithConfirm, while a non-200 code leaves groupOptions unchanged without any message.
     */
    private void loadGroups() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().getGroupList(map)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (groupOptions.size() > 0)
                                    groupOptions.clear();

                                groupOptions.addAll(response.getData());
                            }
                        } else {
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // retry once unless the server could not be reached
                        if (!(e instanceof ConnectException) && !groupsRetried) {
                            groupsRetried = true;
                            loadGroups();
                        }
                    }
                });
    }

    /**
     * Builds the query from pageNo, pageSize and whichever filters are set, then calls the
     * standard or the wider stock endpoint. Both branches handle the reply the same way: page 1
     * replaces stockList, later pages append, and an empty page ends load-more.
     */
    private void loadStock() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        if (!TextUtils.isEmpty(sort))
            params.put("sort", sort);

        if (unitId != 0)
            params.put("unitId", unitId);

        if (groupId != 0)
            params.put("groupId", groupId);
        if (isMore) {
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
        }
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Captures the requested page so the callbacks can tell whether pageNo has moved on since
        // this request was sent.
        final int page = pageNo;
        if (!isMore) {
            new ApiService().searchStock(map)
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<HouseSearchEntity>>>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<HouseSearchEntity>> response) {
                            super.onNext(response);
                            // Drops stale replies: if load-more moved pageNo from 2 to 3 and then
                            // a refresh reset it to 1, a late reply for page 3 arrives with page 3
                            // against pageNo 1 and is ignored, so it does not land after the fresh
                            // page 1 data.
                            if (page != pageNo)
                                return;
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Only a page-1 reply clears the list, so a search, refresh or
                                    // filter change shows new results without the old rows.
                                    if (page == 1 && stockList.size() > 0)
                                        stockList.clear();

                                    stockList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();

                                    // A non-empty page keeps load-more enabled; an empty page
                                    // marks the end, so a result that is an exact multiple of
                                    // pageSize ends only after one extra, empty request.
                                    if (response.getData().size() > 0)
                                        adapter.loadMoreComplete();
                                    else
                                        adapter.loadMoreEnd();

                                    // The null check guards against a reply arriving after the
                                    // views were unbound.
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                } else {
                                    onLoadMoreFailed(page);
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh(false);
                                    showToast(response.getMessage());
                                }
                            } else {
                                onLoadMoreFailed(page);
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast("获取库存失败");
                            }
                        }

                        // Transport errors get the same handling as a failed response: roll back
                        // the page, stop the refresh spinner in its failed state and show a toast.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadMoreFailed(page);
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取库存失败");
                        }
                    });
        } else {
            new ApiService().searchStockMore(map)
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<HouseSearchEntity>>>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<HouseSearchEntity>> response) {
                            super.onNext(response);
                            if (page != pageNo)
                                return;
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Same page-1 reset as the standard branch, so the wider scope
                                    // also replaces rather than appends on refresh.
                                    if (page == 1 && stockList.size() > 0)
                                        stockList.clear();

                                    stockList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();

                                    // Same end-of-data rule as the standard branch: an empty page
                                    // calls loadMoreEnd.
                                    if (response.getData().size() > 0)
                                        adapter.loadMoreComplete();
                                    else
                                        adapter.loadMoreEnd();

                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                } else {
                                    onLoadMoreFailed(page);
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh(false);
                                    showToast(response.getMessage());
                                }
                            } else {
                                onLoadMoreFailed(page);
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast("获取库存失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadMoreFailed(page);
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取库存失败");
                        }
                    });
        }

    }

    /**
     * Undoes the load-more increment only when the failed page is beyond 1 and still current.
     * Example: page 3 fails while pageNo is 3, so pageNo becomes 2 and the footer shows failure; a
     * failed page 1, or a page already made stale by a refresh, leaves pageNo alone.
     */
    private void onLoadMoreFailed(int page) {
        if (page > 1 && page == pageNo) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    public int getShowPrice() {
        return showPrice;
    }

    /**
     * Dims the activity window by setting its alpha with FLAG_DIM_BEHIND; loadShelves uses 0.7
     * while the info popup is open and restores 1 on dismiss.
     */
    @Override
    public void setBackgroundDim(float dim) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = dim;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Requests shelf data for the product at position and merges it with that row's name, images
     * and group into a HouseProductListEntity for the info popup.
     */
    private void loadShelves(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // Reads the row when the request is built; the success callback reads stockList at the
        // same position again, after the list may have been refreshed.
        params.put("productId", stockList.get(position).getId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getProductShelves(map)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductShelvesEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ProductShelvesEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            HouseProductListEntity productListEntity = new HouseProductListEntity();
                            productListEntity.setProductName(stockList.get(position).getProductName());
                            productListEntity.setShelvesNum(response.getData().getShelvesNum());
                            productListEntity.setShelves(response.getData().getShelves());
                            productListEntity.setImgs(stockList.get(position).getImgs());
                            productListEntity.setGroupName(stockList.get(position).getGroupName());
                            BasePopup popup = new ProductInfoPopup(context, productListEntity);
                            popup.showAtGravity(mRootView, Gravity.CENTER);
                            // Registers the dismiss listener that restores full brightness, then
                            // dims the window to 0.7 while the popup is showing.
                            popup.setOnDismissListener(() -> setBackgroundDim(1f));
                            setBackgroundDim(0.7f);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取货架信息失败");
                    }
                });
    }
}
