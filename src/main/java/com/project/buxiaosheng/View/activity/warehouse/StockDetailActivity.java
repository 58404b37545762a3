/*
 * Lists the products held in one warehouse, page by page, with search, sort/unit/group filters,
 * pull-to-refresh and load-more, and shows the warehouse totals in its header. initViews wires the
 * adapter and listeners, then starts loading product page 1, the unit list and the group list.
 * Only a successful unit list goes on to call loadHouseInfo for the totals. pageNo, searchName,
 * sortField, unitId and groupId are shared state read by every loadProducts call; search, refresh
 * and filter confirmation all reset paging to page 1 before reloading. Tapping a row opens a
 * product detail popup, and a long press fetches shelf data into a centred info popup.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseInfoEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.View.adapter.StockDetailAdapter;
import com.project.buxiaosheng.View.pop.MultiFilterPopup;
import com.project.buxiaosheng.View.pop.ProductDetailPopup;
import com.project.buxiaosheng.View.pop.ProductInfoPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDetailActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.tv_kgNum)
    TextView tvKgNum;
    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_countNum)
    TextView tvCountNum;
    /**
     * Recreated on every filter tap that has unit data, so its listener always writes into the
     * current fields.
     */
    private MultiFilterPopup filterPopup;
    private ProductDetailPopup productDetailPopup;
    private StockDetailAdapter stockAdapter;
    /**
     * Handed to the adapter once and then mutated in place; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<HouseProductListEntity> productList = new ArrayList<>();
    /**
     * Filled by the two web calls and by initViews, then passed to MultiFilterPopup, which needs
     * unitList to be non-empty before it is shown.
     */
    private List<FilterItem> sortOptions = new ArrayList<>();
    private List<FilterItem> unitList = new ArrayList<>();
    private List<FilterItem> groupList = new ArrayList<>();
    /**
     * Warehouse id from the "id" extra, or -1 when the extra is absent; it is sent as "houseId"
     * for both the totals and the product pages.
     */
    private long houseId = -1;
    /**
     * Number of the page last requested. Load-more increments it, search and refresh set it back
     * to 1, and onProductPageFailed steps it back after a failed later page.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * An empty value means the "sort" parameter is left out of the request; the filter popup sets
     * it.
     */
    private String sortField = "";
    /**
     * Stays null until the first search action, and a null or empty value leaves "searchName" out
     * of the request.
     */
    private String searchName;
    /**
     * For unitId and groupId, 0 means no filter and the matching parameter is not sent.
     */
    private long unitId = 0;
    private long groupId = 0;
    /**
     * Taken from the "showPrice" extra with 0 as default; this class only hands it out through
     * getShowPrice.
     */
    private int showPrice = 0;
    /**
     * Decides which unit-list endpoint is called and is passed on to ProductDetailPopup.
     */
    private boolean isMore = false;
    /**
     * Set once the group list has been re-requested after an error, so at most two group requests
     * are sent per activity.
     */
    private boolean groupRetried = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    protected void initViews() {
        // All intent values are read before any request is made, since loadProducts and
        // loadUnitList depend on them.
        isMore = getIntent().getBooleanExtra("isMore", false);
        houseId = getIntent().getLongExtra("id", -1);
        showPrice = getIntent().getIntExtra("showPrice", 0);
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Sort choices offered by the filter popup, in this order.
        sortOptions.add(new FilterItem("从高到低"));
        sortOptions.add(new FilterItem("从低到高"));
        stockAdapter = new StockDetailAdapter(productList);
        stockAdapter.bindToRecyclerView(rvList);
        // On the search action, the text is stored, paging restarts at 1 and page 1 is reloaded
        // with the search text. Other editor actions return false so the input method can handle
        // them.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchName = etSearch.getText().toString();
                pageNo = 1;
                loadProducts(1);
                return true;
            }
            return false;
        });
        stockAdapter.setEmptyView(R.layout.empty);
        stockAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A new popup is built for each tap, using the tapped row's product id from
            // productList.
            productDetailPopup = new ProductDetailPopup(context, isMore, houseId, productList.get(position).getId());
            productDetailPopup.showAtGravity(mRootView, Gravity.END);
        });
        // Returning true marks the long press as handled, after showShelfInfo has started the
        // shelf request.
        stockAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showShelfInfo(position);
            return true;
        });
        // The pre-increment updates pageNo before the request, so the field and the requested page
        // agree. For example, with page 1 loaded the next load-more asks for page 2.
        stockAdapter.setOnLoadMoreListener(() -> loadProducts(++pageNo), rvList);
        loadProducts(pageNo);
        // Pull-to-refresh always starts over at page 1, keeping the current search text and
        // filters.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            loadProducts(1);
        });
        // The unit and group requests run at the same time; the house totals are only requested
        // from the unit-list success path.
        loadUnitList();
        loadGroupList();
    }

    private void loadUnitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The two branches differ only in the endpoint. Each one replaces unitList on success and
        // then calls loadHouseInfo, so a failed unit request leaves the header totals empty.
        if (!isMore) {
            new ProductApiImpl().getUnitList(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<FilterItem>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    if (unitList.size() > 0) {
                                        unitList.clear();
                                    }
                                    unitList.addAll(response.getData());
                                    loadHouseInfo();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取单位列表失败");
                            }
                        }
                    });
        } else {
            new ProductApiImpl().getMoreUnitList(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<FilterItem>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    if (unitList.size() > 0) {
                                        unitList.clear();
                                    }
                                    unitList.addAll(response.getData());
                                    loadHouseInfo();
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

    private void loadGroupList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl()
                .getGroupList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        // Non-200 group replies leave groupList as it was without a toast. Only a
                        // null response shows a toast and then offers to leave the screen.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (groupList.size() > 0) {
                                    groupList.clear();
                                }
                                groupList.addAll(response.getData());
                            }
                        } else {
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the retry decision.
                        super.onError(e);
                        // retry once unless the server could not be reached
                        if (!(e instanceof ConnectException) && !groupRetried) {
                            // A fresh request goes out at once with the same parameters, only
                            // once per screen.
                            groupRetried = true;
                            loadGroupList();
                        }
                    }
                });
    }

    public int getShowPrice() {
        return showPrice;
    }

    /**
     * Undoes the page step after a failed load-more. Example: pageNo is 3 and the page-3 request
     * fails, so pageNo goes back to 2 and loadMoreFail lets the next load-more ask for page 3
     * again. Page-1 failures leave pageNo as it is, and a failure for a page that is no longer the
     * current one is ignored.
     */
    private void onProductPageFailed(int page) {
        if (page > 1 && page == pageNo) {
            pageNo = page - 1;
            stockAdapter.loadMoreFail();
        }
    }

    /**
     * Fills the four header totals from the house info reply. Each view is null-checked first,
     * because the reply can arrive after the bound views have been cleared.
     */
    private void loadHouseInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getHouseInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HouseInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HouseInfoEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (tvCodeNum != null) {
                                    tvCodeNum.setText(NumberUtils.format(response.getData().getTotalCode()));
                                }
                                if (tvKgNum != null) {
                                    tvKgNum.setText(NumberUtils.format(response.getData().getTotalKg()));
                                }
                                if (tvMemters != null) {
                                    tvMemters.setText(NumberUtils.format(response.getData().getTotalRice()));
                                }
                                if (tvCountNum != null) {
                                    tvCountNum.setText("总条数：" + response.getData().getTotal());
                                }
                            } else {
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("获取仓库数据失败");
                        }
                    }

                    // This empty override replaces the base observer's subscription handling, and
                    // the Disposable is not kept anywhere.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Builds the page request from the shared paging and filter fields. Optional parameters are
     * left out when empty or 0. The requested page number is captured by the observer, so the
     * reply is handled by the page it asked for even if pageNo has changed since.
     */
    private void loadProducts(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("pageNo", page);
        if (!TextUtils.isEmpty(sortField)) {
            params.put("sort", sortField);
        }
        if (unitId != 0) {
            params.put("unitId", unitId);
        }
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        // The business id comes from UserManager on every call, not from a cached field.
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getHouseProductList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseProductListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseProductListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Only page 1 clears the list, so refresh and search replace the
                                // rows while later pages append.
                                if (page == 1) {
                                    if (productList.size() > 0) {
                                        productList.clear();
                                    }
                                }
                                productList.addAll(response.getData());
                                stockAdapter.notifyDataSetChanged();
                                // An empty page ends load-more. For example, if page 3 returns 0
                                // rows, loadMoreEnd stops further requests until a page-1 reload.
                                if (response.getData().size() > 0) {
                                    stockAdapter.loadMoreComplete();
                                } else {
                                    stockAdapter.loadMoreEnd();
                                }
                                // The refresh indicator is closed on success; on failure
                                // finishRefresh(false) closes it as failed.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onProductPageFailed(page);
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onProductPageFailed(page);
                            showToast("获取库存失败");
                        }
                    }

                    // Network errors follow the same path as error codes: the refresh closes as
                    // failed, the page step is undone and a toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        onProductPageFailed(page);
                        showToast("获取库存失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * The position is captured when the long press happens, and productList is read at that index
     * again when the reply arrives. The popup entity combines the row's name, images and group
     * with the shelves returned by the server.
     */
    private void showShelfInfo(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productList.get(position).getId());
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getProductShelves(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductShelvesEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductShelvesEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            HouseProductListEntity entity = new HouseProductListEntity();
                            entity.setProductName(productList.get(position).getProductName());
                            entity.setShelvesNum(response.getData().getShelvesNum());
                            entity.setShelves(response.getData().getShelves());
                            entity.setImgs(productList.get(position).getImgs());
                            entity.setGroupName(productList.get(position).getGroupName());
                            BasePopup popup = new ProductInfoPopup(context, entity);
                            popup.showAtGravity(mRootView, Gravity.CENTER);
                            // The dim is lifted again when the popup is dismissed, and applied
                            // after the popup has been shown.
                            popup.setOnDismissListener(() -> setBackgroundDim(1.0f));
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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Back closes the screen directly, without a confirmation step.
     */
    @OnClick({R.id.iv_back, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_filter:
                // The filter popup opens only after a unit list has loaded; before that, the tap
                // does nothing.
                if (unitList.size() > 0) {
                    filterPopup = new MultiFilterPopup(this, sortOptions, unitList, groupList);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    // The lambda parameters share names with the fields, so this is needed to
                    // assign the fields. autoRefresh fires the refresh listener, which resets to
                    // page 1 and reloads with the new filters.
                    filterPopup.setOnComfirmListener((sort, unitId, groupId) -> {
                        this.unitId = unitId;
                        this.sortField = sort;
                        this.groupId = groupId;
                        refreshLayout.autoRefresh();
                    });
                }
                break;
        }
    }

    /**
     * 背景变暗
     */
    @Override
    public void setBackgroundDim(float value) {
        // The value becomes the window's alpha, so 0.7 fades the whole window and 1.0 brings it
        // back. FLAG_DIM_BEHIND is added on each call and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = value;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
