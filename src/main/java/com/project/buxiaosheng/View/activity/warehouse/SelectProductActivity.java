/*
 * Lets the user pick a product from a warehouse's product list, then pick stock detail items for
 * it in a color popup, and hands the choice back to the calling screen through setResult(1, ...).
 * The intent extras read in initViews set the mode. isMore switches loading to the shared product
 * list scoped by businessId. isReturnOther sends confirmation to confirmOutProducts. Otherwise
 * confirmSelection builds either a list of MaterialExchangeEntity (isMaterial) or fills the
 * AddStockConvertEntity passed in. loadProducts pages with pageNo and pageSize and uses loadSeq to
 * drop stale responses. Clicking an item records the product fields that both confirm paths copy
 * into their results.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.MaterialExchangeEntity;
import com.project.buxiaosheng.Entity.OutProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectHouseProductAdapter;
import com.project.buxiaosheng.View.pop.StockColorPopup;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择产品页面
 */
public class SelectProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so it must never be replaced by a new list.
     */
    private List<HouseProductListEntity> products = new ArrayList<>();
    private SelectHouseProductAdapter adapter;
    private long houseId = 0;
    private StockColorPopup colorPopup;
    /**
     * 1-based page to request: reset to 1 on search, raised before each load-more, and lowered
     * again when a later page fails.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Raised once per request; each response compares it with the value captured when it was sent
     * and is ignored if a newer request has started since, e.g. a search sent as 3 while load-more
     * 2 is pending causes response 2 to be dropped.
     */
    private int loadSeq = 0;
    @BindView(R.id.et_search)
    EditText etSearch;
    private String searchName = "";//搜索名称
    /**
     * The same list instance is given to every popup, and both confirm paths read the colors,
     * batches and item selection flags from it.
     */
    private List<HouseColorListEntity> colorList = new ArrayList<>();//库存颜色列表
    private int storageType = 0;//产品类型
    private long productId = 0;//产品id
    private long productColorId = 0;//产品颜色id
    private String productName = "";//产品名称
    /**
     * Returned unchanged in the result so the caller can tell which of its rows this selection
     * belongs to; -1 when the caller sends none.
     */
    private int  index = -1;//下标
    /**
     * Taken from the "entity" extra; the non-material path of confirmSelection changes this object
     * and sends it back under the same key.
     */
    private AddStockConvertEntity stockConvertEntity;
    private String unitName = "";//单位名称
    private boolean isReturnOther = false;//退货开单
    /**
     * Filled from the clicked product's getShearPrice and copied into each out-product entity.
     */
    private String price = "0";//默认单价
    /**
     * Passed through to the color popup as given in the "ids" extra.
     */
    private String ids;//已选择的出库内容
    private boolean isMore = false;
    private boolean isMaterial = false;//是否为原料

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @Override
    protected void initViews() {
        // Extras are read before anything else because the loadProducts call at the end of this
        // method needs houseId and isMore.
        isMore = getIntent().getBooleanExtra("isMore",false);
        isMaterial = getIntent().getBooleanExtra("isMaterial", false);
        houseId = getIntent().getLongExtra("houseId", 0);
        index = getIntent().getIntExtra("index", -1);
        ids = getIntent().getStringExtra("ids");
        stockConvertEntity = (AddStockConvertEntity) getIntent().getSerializableExtra("entity");
        isReturnOther = getIntent().getBooleanExtra("isReturnOther",false);
        ivSearch.setVisibility(View.GONE);
        tvTitle.setText("选择品名");
        // A search action resets paging to page 1 and takes the current text before reloading.
        // Returning false lets the keyboard's default handling go on.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                searchName = etSearch.getText().toString();
                loadProducts();
            }
            return false;
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectHouseProductAdapter(R.layout.product_item, products);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_no_data);
        // pageNo is raised before the request; a failed response on a later page lowers it back so
        // the same page is asked for again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProducts();
        }, rvList);
        // Copies the clicked product's fields into the activity, then opens a new popup for that
        // product and house. On confirm, isReturnOther chooses between the out-product result and
        // the normal selection result.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            storageType = products.get(position).getStorageType();
            productId = products.get(position).getId();
            productName = products.get(position).getProductName();
            unitName = products.get(position).getUnitName();
            price = products.get(position).getShearPrice();
            colorPopup = new StockColorPopup(context, colorList, productId, houseId,ids);
            colorPopup.showAtGravity(rootView, Gravity.END);
            colorPopup.setOnComfirmListener(() -> {
                if (isReturnOther) {
                    confirmOutProducts();
                } else {
                    confirmSelection();
                }
            });
        });
        // Loads the first page as soon as the views are ready.
        loadProducts();
    }

    /**
     * 确认出库
     */
    private void confirmOutProducts() {
        // Builds one entity for each color and batch pair that has at least one selected item;
        // batches with nothing selected add nothing.
        ArrayList<OutProductListEntity> entities = new ArrayList<>();
        for (int i = 0; i < colorList.size(); i++) {
            List<HouseValEntity> vals = colorList.get(i).getValList();
            for (int j = 0; j < vals.size(); j++) {
                List<HouseValEntity.ItemListBean> items = vals.get(j).getItemList();
                OutProductListEntity entity = new OutProductListEntity();
                entity.setProductColorName(colorList.get(i).getColorName());
                entity.setProductColorId(colorList.get(i).getColorId());
                entity.setProductName(productName);
                entity.setProductId((int) productId);
                entity.setUnitName(unitName);
                entity.setPrice(price);
                entity.setHouseId(houseId);
                List<OutProductListEntity.BatchNumberListBean> beans = new ArrayList<>();
                OutProductListEntity.BatchNumberListBean bean = new OutProductListEntity.BatchNumberListBean();
                bean.setUnitName(vals.get(j).getUnitName());
                bean.setBatchNumber(vals.get(j).getBatchNumber());
                List<OutProductListEntity.BatchNumberListBean.ItemListBean> itemListBeans = new ArrayList<>();
                // flag records whether any item in this batch is selected. total adds up the item
                // totals as ints, e.g. selected totals 1 and 2 give 3. The item values are summed
                // with NumberUtils.add, starting from "0".
                boolean flag = false;
                String  defaultValue = "0";
                int  total = 0;
                for (int k = 0; k < items.size(); k++) {
                    if (items.get(k).isSelect()) {
                        OutProductListEntity.BatchNumberListBean.ItemListBean itemListBean = new OutProductListEntity.BatchNumberListBean.ItemListBean();
                        flag = true;
                        total += items.get(k).getTotal();
                        defaultValue = NumberUtils.add(defaultValue, items.get(k).getValue());
                        itemListBean.setTotal(items.get(k).getTotal());
                        itemListBean.setValue(items.get(k).getValue());
                        itemListBean.setStockId(items.get(k).getStockId());
                        itemListBeans.add(itemListBean);
                    }
                }
                // The same itemListBeans list is set both on the single batch bean and on the
                // entity itself.
                if (flag) {
                    bean.setItemList(itemListBeans);
                    bean.setTotal(total);
                    entity.setTotal(total);
                    bean.setNumber(defaultValue);
                    beans.add(bean);
                    entity.setBatchNumberList(beans);
                    entity.setItemList(itemListBeans);
                    entities.add(entity);
                }
            }
        }
        // With nothing selected anywhere, a toast is shown and the screen stays open; otherwise
        // the list and index go back with result code 1.
        if (entities.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("datas", entities);
            intent.putExtra("index",index);
            setResult(1, intent);
            exitWithConfirm();
        } else {
            showToast("请选择细码");
        }
    }

    /**
     * 加载产品
     */
    private void loadProducts() {
        // searchName is sent only when it is not empty, and businessId only in shared mode.
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        if (isMore){
            params.put("businessId",UserManager.getInstance().getBusinessId(this));
        }
        // The map returned by SignedParamsBuilder replaces the one built above, so only the
        // returned map is sent.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Captured per call so the callbacks below can tell whether a newer load has replaced this
        // one.
        final int requestSeq = ++loadSeq;
        // The two branches differ only in the endpoint: the warehouse product list, or the shared
        // list when isMore is set.
        if (!isMore){
            new ApiService()
                    .getHouseProductList(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<HouseProductListEntity>>>(this) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // The blocking loading dialog is used only for a first page; load-more
                            // relies on the adapter's footer instead.
                            if (pageNo == 1) {
                                showLoading();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<List<HouseProductListEntity>> response) {
                            // A response to an outdated request changes neither the list nor the
                            // paging state.
                            if (requestSeq != loadSeq) {
                                return;
                            }
                            if (pageNo == 1) {
                                dismissDialog();
                            }
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // A first page replaces the list; any later page is appended.
                                    if (pageNo == 1 && products.size() > 0) {
                                        products.clear();
                                    }
                                    products.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    // Any non-empty page counts as complete, so one more request
                                    // is always made before paging stops. For example, with
                                    // pageSize 15 and 20 products, page 2 returns 5 rows and
                                    // completes, and page 3 returns 0 and ends load-more.
                                    if (response.getData().size() > 0) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // A failed first page keeps pageNo at 1; only later pages roll
                                    // back and mark load-more as failed.
                                    if (pageNo > 1) {
                                        pageNo--;
                                        adapter.loadMoreFail();
                                    }
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取产品列表失败");
                            }
                        }
                    });
        }else {
            // Shared-mode request: same handling as above against the shared product list.
            new ApiService()
                    .getSharedHouseProductList(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<HouseProductListEntity>>>(this) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (pageNo == 1) {
                                showLoading();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<List<HouseProductListEntity>> response) {
                            if (requestSeq != loadSeq) {
                                return;
                            }
                            if (pageNo == 1) {
                                dismissDialog();
                            }
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    if (pageNo == 1 && products.size() > 0) {
                                        products.clear();
                                    }
                                    products.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    if (response.getData().size() > 0) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    if (pageNo > 1) {
                                        pageNo--;
                                        adapter.loadMoreFail();
                                    }
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取产品列表失败");
                            }
                        }
                    });
        }

    }

    /**
     * 确认选择
     */
    private void confirmSelection() {
        // Material mode creates one MaterialExchangeEntity for each item that is both selected and
        // enabled, across every color and batch; colors with a null batch list are skipped.
        if (isMaterial) {
            List<MaterialExchangeEntity> entities = new ArrayList<>();
            String productColor ="";
            for (int i = 0; i < colorList.size(); i++) {
                List<HouseValEntity> valList = colorList.get(i).getValList();
                if (valList == null) {
                    continue;
                }
                for (int j = 0; j < valList.size(); j++) {
                    List<HouseValEntity.ItemListBean> items = valList.get(j).getItemList();
                    for (int k = 0; k < items.size(); k++) {
                        if (items.get(k).isSelect()&&items.get(k).isEnable()) {
                            // These two values are overwritten on each match, so the productColor
                            // and productColorId extras carry the last matched color.
                            productColor = colorList.get(i).getColorName();
                            productColorId = colorList.get(i).getColorId();
                            MaterialExchangeEntity entity = new MaterialExchangeEntity();
                            entity.setNumber(items.get(k).getValue());
                            entity.setTotal(items.get(k).getTotal() + "");
                            entity.setStockId(items.get(k).getStockId());
                            entity.setProductColor(colorList.get(i).getColorName());
                            entity.setProductColorId(colorList.get(i).getColorId());
                            entity.setProductName(productName);
                            entity.setProductId(productId);
                            entity.setHouseId((int) houseId);
                            entity.setUnitName(valList.get(j).getUnitName());
                            entity.setBatchNumber(valList.get(j).getBatchNumber());
                            entities.add(entity);

                        }

                    }
                }
            }
            // Besides the item list, the product fields recorded on item click are returned as
            // separate extras.
            if (entities.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("datas", (Serializable) entities);
                intent.putExtra("storageType", storageType);
                intent.putExtra("productId", productId);
                intent.putExtra("productColorId", productColorId);
                intent.putExtra("productName", productName);
                intent.putExtra("productColor",productColor);
                intent.putExtra("unitName",unitName);
                setResult(1, intent);
                exitWithConfirm();
            } else {
                showToast("请选择细码");
            }
        } else {
            // Non-material mode writes into stockConvertEntity once for each color flagged as
            // selected. If several colors are selected, the last one's color and items stay in the
            // entity.
            for (int i = 0; i < colorList.size(); i++) {
                List<HouseValEntity> valList = colorList.get(i).getValList();
                if (colorList.get(i).isSelect()) {
                    stockConvertEntity.setStorageType(storageType);
                    stockConvertEntity.setProductColor(colorList.get(i).getColorName());
                    stockConvertEntity.setProductColorId(colorList.get(i).getColorId());
                    stockConvertEntity.setProductId(productId);
                    stockConvertEntity.setProduct(productName);
                    // Existing stock items are emptied before the new selection is collected.
                    if (stockConvertEntity.getStockItems() == null) {
                        stockConvertEntity.setStockItems(new ArrayList<>());
                    } else {
                        stockConvertEntity.getStockItems().clear();
                    }
                    List<AddStockConvertEntity.StockItemsBean> datas = new ArrayList<>();
                    for (int j = 0; j < valList.size(); j++) {
                        List<HouseValEntity.ItemListBean> items = valList.get(j).getItemList();
                        for (int k = 0; k < items.size(); k++) {
                            if (items.get(k).isSelect()&&items.get(k).isEnable()) {
                                AddStockConvertEntity.StockItemsBean itemsBean = new AddStockConvertEntity.StockItemsBean();
                                itemsBean.setNumber(items.get(k).getValue());
                                itemsBean.setTotal(items.get(k).getTotal());
                                itemsBean.setStockId(items.get(k).getStockId());
                                // The maximum is set to the item's full value, and the number
                                // starts at that same value.
                                itemsBean.setMaxValue(items.get(k).getValue());
                                datas.add(itemsBean);

                            }

                        }
                    }
                    // A selected color with no selected, enabled items stops the whole
                    // confirmation with a toast and sends no result.
                    if (datas.size() > 0) {
                        stockConvertEntity.setStockItems(datas);
                    } else {
                        showToast("请选择细码");
                        return;
                    }
                }
            }
            // When no color is flagged as selected, the entity goes back exactly as it was
            // received.
            Intent intent = new Intent();
            intent.putExtra("entity", stockConvertEntity);
            intent.putExtra("index", index);
            setResult(1, intent);
            exitWithConfirm();
        }
    }
}
