/*
 * Picks a product from a paged, searchable list and returns it to the caller as a
 * FormulaItemEntity with result code 1. The "type" extra sets the mode. With type 2 the confirm
 * button opens a filter popup whose sort, unit and group options come from two lists loaded at
 * start, each retried once on errors other than a failed connection. Search text, the filter popup
 * and the adapter's load-more all go through loadProducts. They share the fields pageNo,
 * searchName, queryType, unitId and groupId, so later pages keep the same query. Page 1 replaces
 * the list; later pages append.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.View.adapter.SelectProductAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    private ProductApi productApi;
    /**
     * 产品列表
     */
    private List<FunProductListEntity> products = new ArrayList<>();
    private SelectProductAdapter productAdapter;
    /**
     * Read from the "type" extra; only 2 turns on the filter options and the popup.
     */
    private int selectType = 0;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * 筛选
     */
    private List<FilterItem> sortOptions = new ArrayList<>();
    /**
     * Current page; reset to 1 by a new search or filter and advanced by load-more, whose lambda
     * increments it before the request.
     */
    private int pageNo = 1;
    /**
     * Sent to the server as the page size and also used as the full-page test: a page with fewer
     * than 15 rows ends load-more.
     */
    private int pageSize = 15;
    /**
     * Empty searchName and queryType, and zero unitId and groupId, mean no filter; loadProducts
     * then leaves those keys out of the request.
     */
    private String searchName = "";
    private String queryType = "";
    private List<FilterItem> unitOptions = new ArrayList<>();
    private List<FilterItem> groupOptions = new ArrayList<>();
    /**
     * 单位id
     */
    private long unitId = 0;
    /**
     * 产品分组
     */
    private long groupId = 0;
    /**
     * Set before the single retry in loadUnits or loadGroups and never cleared, so each list is
     * requested at most twice per screen.
     */
    private boolean unitsRetried = false;
    private boolean groupsRetried = false;

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // Outside type 2 this button does nothing.
                if (selectType == 2) {
                    // A new popup is built on each tap from the current option lists, so units or
                    // groups that arrived late still appear.
                    FilterPopup filterPopup = new FilterPopup(this, sortOptions, unitOptions, groupOptions);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    filterPopup.setOnComfirmListener((type, unit, group) -> {
                        // The chosen values are stored in the fields before page 1 is loaded, so
                        // load-more and later searches reuse them.
                        pageNo = 1;
                        queryType = type;
                        unitId = unit;
                        groupId = group;
                        loadProducts(1, searchName, type, unit, group);
                    });
                }
        }
    }


    /**
     * 加载单位列表
     */
    private void loadUnits() {
        // Sends only the signed common parameters; on 200 the response replaces unitOptions for
        // the filter popup.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductApiImpl().getProductItemList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
            @Override
            public void onNext(BaseResponse<List<FilterItem>> response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (unitOptions.size() > 0) {
                            unitOptions.clear();
                        }
                        unitOptions.addAll(response.getData());
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("获取单位列表失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any error except ConnectException starts one more request at once. A failed
                // connection stops the retries.
                if (!(e instanceof ConnectException) && !unitsRetried) {
                    unitsRetried = true;
                    loadUnits();
                }
            }
        });
    }

    private void loadGroups() {
        HashMap<String, Object> map = new HashMap<>();
        // Groups are scoped to the business id; on 200 they replace groupOptions, and a null
        // response shows a toast and calls exitWithConfirm.
        map.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        productApi.getProductSelectList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {

            @Override
            public void onNext(BaseResponse<List<FilterItem>> response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (groupOptions.size() > 0) {
                            groupOptions.clear();
                        }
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
                // Same retry rule as loadUnits: any error except ConnectException repeats the
                // request once.
                if (!(e instanceof ConnectException) && !groupsRetried) {
                    groupsRetried = true;
                    loadGroups();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // loadGroups and loadProducts both call productApi, so it has to be assigned here
            // before they run.
            productApi = new ProductApiImpl();
            selectType = getIntent().getIntExtra("type", 0);
            if (selectType == 2) {
                tvTitle.setText("选择产品");
                tvComfirm.setText("筛选");
                // The two sort options are fixed here; units and groups come from the server.
                sortOptions.add(new FilterItem(0, "按修改时间"));
                sortOptions.add(new FilterItem(1, "按序号"));
                loadUnits();
                loadGroups();
            }
        }

        // Each text change restarts at page 1 with the new text and the current filters; an empty
        // box means no name filter.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                pageNo = 1;
                searchName = editable.toString();
                loadProducts(pageNo, searchName, queryType, unitId, groupId);
            }
        });

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.addItemDecoration(new ListDecoration(this, 1));
        productAdapter = new SelectProductAdapter(R.layout.item_select_product, products);
        rvSearch.setAdapter(productAdapter);
        // ++pageNo moves the field to the next page before the call; for example, after page 1,
        // load-more requests page 2 with the same search and filters.
        productAdapter.setOnLoadMoreListener(() -> loadProducts(++pageNo, searchName, queryType, unitId, groupId), rvSearch);
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectType == 0 && selectType == 1) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setSelect(position == i);
                }
                productAdapter.notifyDataSetChanged();
            } else {
                // Copies the tapped product's name, unit, id, storage type and rate into the
                // entity returned to the caller.
                FormulaItemEntity formulaItemEntity = new FormulaItemEntity();
                formulaItemEntity.setProductName(products.get(position).getName());
                formulaItemEntity.setUnitName(products.get(position).getUnitName());
                formulaItemEntity.setProductId(products.get(position).getId());
                formulaItemEntity.setStorageType(products.get(position).getStorageType());
                formulaItemEntity.setUnitId(products.get(position).getUnitId());
                formulaItemEntity.setRateType(products.get(position).getRateType());
                formulaItemEntity.setRateValue(products.get(position).getRateValue());

                Intent intent = new Intent();
                intent.putExtra("entity", formulaItemEntity);
                // The caller's "position" extra is echoed back if present, otherwise "index"; with
                // neither, the result carries only the entity.
                int intExtra = getIntent().getIntExtra("position", -1);
                if (intExtra != -1) {
                    intent.putExtra("position", intExtra);
                } else {
                    intExtra = getIntent().getIntExtra("index", -1);
                    if (intExtra != -1) {
                        intent.putExtra("index", intExtra);
                    }
                }
                setResult(1, intent);
                exitWithConfirm();
            }
        });

        // First load: page 1 with no search text and no filter.
        loadProducts(pageNo, searchName, queryType, unitId, groupId);
    }

    /**
     * 获取产品列表
     *
     * @param pageNo     页数
     * @param searchName 关键字
     */
    private void loadProducts(int pageNo, String searchName, String queryType, long unitId, long groupId) {
        // The pageNo argument shadows the field; callers pass the page wanted, and the page-1
        // check in the response reads this argument.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("businessId", UserManager.getInstance().getBusinessId(this));
        if (groupId != 0) {
            map.put("groupId", groupId);
        }
        if (unitId != 0) {
            map.put("unitId", unitId);
        }

        if (!TextUtils.isEmpty(queryType)) {
            map.put("queryType", queryType);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        productApi.getFunProductList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(this) {
            // An empty onSubscribe replaces BaseObserver's own subscribe handling for this
            // request.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // Page 1 clears earlier results so a new search or filter shows only its
                        // own rows; later pages append.
                        if (pageNo == 1 && products.size() > 0) {
                            products.clear();
                        }
                        products.addAll(response.getData());
                        // Fewer rows than pageSize marks the end: 7 of 15 calls loadMoreEnd, while
                        // a full 15 calls loadMoreComplete so another page can be requested.
                        if (response.getData().size() < pageSize) {
                            productAdapter.loadMoreEnd();
                        } else {
                            productAdapter.loadMoreComplete();
                        }
                        productAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code or a null response shows a toast and then calls
                        // exitWithConfirm.
                        showToast(response.getMessage());
                        exitWithConfirm();
                    }
                } else {
                    showToast("获取数据失败");
                    exitWithConfirm();
                }
            }


        });
    }
}
