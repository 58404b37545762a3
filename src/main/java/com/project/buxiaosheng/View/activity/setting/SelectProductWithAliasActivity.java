/*
 * Shows a paged, searchable product list and, depending on the "type" extra, either marks one
 * tapped row as selected or returns the tapped product to the caller as a FormulaItemEntity.
 * initViews creates the repository, wires up the search box, the list and its paging, and then
 * loads page 1. With type 2 it also fills the sort options and fetches the unit and group lists
 * that feed FilterPopup. The search text, sort type, unit and group are kept in fields and passed
 * to loadProducts, which builds a new signed request on each call and takes its results on the
 * main thread.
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
import com.project.buxiaosheng.View.adapter.SelectProductWithAliasAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductWithAliasActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.detail_root_view)
    View mRootView;

    private SelectProductWithAliasAdapter adapter;
    /**
     * Backing list shared with the adapter: loadProducts fills it in place and the item click
     * handler reads from it by position, so it must stay the same list object.
     */
    private List<FunProductListEntity> productList = new ArrayList<>();
    /**
     * Read from the "type" extra in initViews. 0 or 1 means single selection in place, 2 turns on
     * the filter popup, and any value other than 0 or 1 returns the tapped product as a result.
     */
    private int type = 0;
    /**
     * pageNo is the last page requested. It goes back to 1 on each new search or filter and rises
     * by one on each load-more.
     */
    private int pageNo = 1, pageSize = 20;
    private List<FilterItem> sortOptions = new ArrayList<>();//排序列表
    private List<FilterItem> unitList = new ArrayList<>();//单位列表
    private List<FilterItem> groupList = new ArrayList<>();//分组列表
    private ProductApi repository;
    private String queryType = "";//排序类型
    private String searchName = "";//搜索名称
    /**
     * 0 means no unit or group filter, and loadProducts then leaves that key out of the request.
     */
    private long unitId = 0, groupId = 0;
    /**
     * Each flag is set on the first retried failure and never cleared, so the units and groups
     * loads each retry at most once for the life of the activity.
     */
    private boolean groupsRetried = false, unitsRetried = false;

    /**
     * Back closes the screen. Confirm opens the filter popup only when type is 2 and does nothing
     * for other types.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                //打开筛选框
                if (type == 2) {
                    FilterPopup filterPopup = new FilterPopup(this, sortOptions, unitList, groupList);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    // The lambda parameters shadow the fields of the same names, hence the this.
                    // qualifiers when the chosen filters are stored.
                    filterPopup.setOnComfirmListener((queryType, unitId, groupId) -> {
                        pageNo = 1;
                        this.queryType = queryType;
                        this.unitId = unitId;
                        this.groupId = groupId;
                        //刷新结果
                        loadProducts(1, searchName, queryType, unitId, groupId);
                    });
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    /**
     * Fetches the filter popup's group options into groupList. A 200 response replaces the list
     * contents in place. A non-null response with any other code changes nothing and shows no
     * message. A null response shows a toast and calls exitWithConfirm.
     */
    private void loadGroups() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        repository.getProductSelectList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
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
                        super.onError(e);
                        // The first failure other than a ConnectException calls loadGroups once
                        // more. A connection failure ends the attempt here.
                        if (!(e instanceof ConnectException) && !groupsRetried) {
                            groupsRetried = true;
                            loadGroups();
                        }
                    }
                });
    }

    /**
     * Same shape as loadGroups, but it fills unitList, builds its own ProductApiImpl and puts no
     * businessId into the map. A non-200 code shows the server's message.
     */
    private void loadUnits() {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductApiImpl().getProductItemList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (unitList.size() > 0) {
                                    unitList.clear();
                                }
                                unitList.addAll(response.getData());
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
                        // The first failure other than a ConnectException calls loadUnits once
                        // more. A connection failure ends the attempt here.
                        if (!(e instanceof ConnectException) && !unitsRetried) {
                            unitsRetried = true;
                            loadUnits();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // repository is created here, so this must run before the loads below; every load except
        // loadUnits calls through it.
        if (getIntent() != null) {
            repository = new ProductApiImpl();
            type = getIntent().getIntExtra("type", 0);
            if (type == 2) {
                tvTitle.setText("选择产品");
                tvComfirm.setText("筛选");
                sortOptions.add(new FilterItem(0, "按修改时间"));
                sortOptions.add(new FilterItem(1, "按序号"));
                loadUnits();
                loadGroups();
            }
        }
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts at page 1 with the new text. Replies for older text are
                // dropped in loadProducts.
                pageNo = 1;
                searchName = editable.toString();
                loadProducts(pageNo, searchName, queryType, unitId, groupId);
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.addItemDecoration(new ListDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new SelectProductWithAliasAdapter(R.layout.item_select_produce_with_alias, productList);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Types 0 and 1 keep the screen open and leave only the tapped row selected. For
            // example, tapping position 2 sets row 2 to true and every other row to false.
            if (type == 0 || type == 1) {
                for (int i = 0; i < productList.size(); i++) {
                    productList.get(i).setSelect(position == i);
                }
                adapter.notifyDataSetChanged();
            } else {//配方
                FormulaItemEntity entity = new FormulaItemEntity();
                entity.setProductName(productList.get(position).getName());
                entity.setUnitName(productList.get(position).getUnitName());
                entity.setProductId(productList.get(position).getId());
                entity.setStorageType(productList.get(position).getStorageType());
                entity.setUnitId(productList.get(position).getUnitId());
                entity.setRateType(productList.get(position).getRateType());
                entity.setRateValue(productList.get(position).getRateValue());
                Intent intent = new Intent();
                intent.putExtra("entity", entity);
                // The caller's slot is sent back so it can place the product. "position" is used
                // if present, otherwise "index". -1 counts as absent, so a caller that sends -1
                // gets neither key back.
                int pos = getIntent().getIntExtra("position", -1);
                if (pos != -1) {
                    intent.putExtra("position", pos);
                } else {
                    pos = getIntent().getIntExtra("index", -1);
                    if (pos != -1) {
                        intent.putExtra("index", pos);
                    }
                }
                // The result code is 1, not RESULT_OK (which is -1), so the caller has to check
                // for 1.
                setResult(1, intent);
                exitWithConfirm();
            }
        });
        // The next page reuses the current search and filter fields, so paging stays within the
        // same result set as page 1.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProducts(pageNo, searchName, queryType, unitId, groupId);
        }, rvSearch);
        loadProducts(pageNo, searchName, queryType, unitId, groupId);
    }

    /**
     * Takes the search text as an argument instead of reading the field, so the reply handler can
     * compare the text the request was sent with against the current one. Optional filters are
     * added only when set. For example, unitId 5 with an empty searchName, groupId 0 and an empty
     * queryType sends pageNo, pageSize, businessId and unitId.
     */
    private void loadProducts(int pn, String searchName, String queryType, long unitId, long groupId) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        map.put("pageNo", pn);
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
        repository.getFunProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(this) {
                    // Overridden without calling super, so BaseObserver's own subscription
                    // handling is skipped and the Disposable is not kept.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Drops a stale reply. If a request went out for "ab" and the user has
                        // since typed "abc", the captured "ab" no longer matches the field and the
                        // result is ignored.
                        if (!TextUtils.equals(searchName, SelectProductWithAliasActivity.this.searchName)) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (pn == 1 && productList.size() > 0) {
                                    productList.clear();
                                }
                                productList.addAll(response.getData());
                                // A short page ends paging. With pageSize 20, a page of 13 rows
                                // calls loadMoreEnd, while exactly 20 rows calls loadMoreComplete
                                // and allows another page, which may come back empty.
                                if (response.getData().size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code, like a null response, shows a message and calls
                                // exitWithConfirm, whereas loadGroups ignores a non-200 code
                                // without a message.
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
