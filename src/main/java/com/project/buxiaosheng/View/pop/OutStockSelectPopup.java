/*
 * Popup for picking stock items of one product color from its warehouses for an outbound order.
 * Construction registers with EventBus, installs a dismiss wrapper that unregisters, and calls
 * initPopup, which wires up the warehouse list and calls loadHouseList. The first warehouse
 * returned is selected, and loadHouseDetails fetches its stock rows into that warehouse's valList.
 * Tapping a warehouse selects it and, depending on its canRequest flag, either re-requests its
 * rows or rebinds the detail list from the cached rows. Item toggles change the shared houseList
 * entities in place, the "update_select_num" event recomputes the selected total and count from
 * them, and confirm folds every selected, enabled item into a single product bean for the
 * listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.View.adapter.OutStorageItemAdapter;
import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OutStockSelectPopup extends BasePopup {

    /**
     * Single source of truth for all warehouses and, through each entity's valList, for their
     * stock rows and item selection state; both adapters and getSelectedProducts read it.
     */
    private List<ProductHouseListEntity> houseList = new ArrayList<>();
    private TextView confirmView;
    private RecyclerView houseRecyclerView, detailRecyclerView;
    private OutStorageItemAdapter houseAdapter;
    private StockItemDetailAdapter detailAdapter;
    private TextView selectedNameView, selectedCountView;
    private long productId, colorId;
    /**
     * Handed unchanged to each StockItemDetailAdapter; this class does not read it otherwise.
     */
    private String stockFilter;
    private OnConfirmListener confirmListener;

    /**
     * 仓库类型
     */
    private int houseType = 0;

    /**
     * @param productId 产品id
     * @param colorId   颜色id
     */
    public OutStockSelectPopup(Context context, long productId, long colorId, String openType) {
        // This form leaves houseType at 0, and that 0 is what loadHouseList sends as the house
        // type.
        super(context);
        this.productId = productId;
        this.colorId = colorId;
        this.stockFilter = openType;
        // This registration is undone on dismiss, through the setOnDismissListener override below.
        EventBus.getDefault().register(this);
        // Passing null still installs the unregistering wrapper, so the popup unregisters even if
        // the caller never sets a dismiss listener. A later call by the caller replaces it with a
        // wrapper that unregisters and then delegates.
        setOnDismissListener(null);
        // Must come after the fields are set, because the loads started here use productId and
        // colorId; updateSelectNum also needs the summary views found by initViews.
        initPopup();
    }

    /**
     * Recomputed from scratch on each "update_select_num" event on the main thread, and the string
     * payload is ignored. Each item that is both selected and enabled, in any warehouse, adds 1 to
     * the count, and its value is added to the weight through NumberUtils.add starting from "0".
     * For example, three selected items where one is disabled give a count of 2. Warehouses or
     * rows whose lists are null or empty are skipped.
     */
    @Subscriber(tag = "update_select_num", mode = ThreadMode.MAIN)
    private void updateSelectNum(String test) {
        String selectWeight = "0";
        int selectCount = 0;
        if (houseList != null && houseList.size() > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                if (houseList.get(i).getValList() != null && houseList.get(i).getValList().size() > 0) {
                    List<HouseValEntity> itemList = houseList.get(i).getValList();
                    for (int j = 0; j < itemList.size(); j++) {
                        if (itemList.get(j).getItemList() != null && itemList.get(j).getItemList().size() > 0) {
                            List<HouseValEntity.ItemListBean> items = itemList.get(j).getItemList();
                            for (int k = 0; k < items.size(); k++) {
                                if (items.get(k).isSelect() && items.get(k).isEnable()) {
                                    selectWeight = NumberUtils.add(selectWeight, items.get(k).getValue());
                                    selectCount++;
                                }
                            }
                        }
                    }
                }
            }
        }
        // tv_name shows the summed weight and tv_count the number of items.
        selectedNameView.setText(selectWeight);
        selectedCountView.setText(String.valueOf(selectCount));
    }

    /**
     * @param productId 产品id
     * @param colorId   颜色id
     * @param houseType 仓库类型
     */
    public OutStockSelectPopup(Context context, long productId, long colorId, int houseType, String openType) {
        // Same setup as the other constructor, except that the given houseType is sent when the
        // warehouse list is loaded.
        super(context);
        this.productId = productId;
        this.colorId = colorId;
        this.stockFilter = openType;
        this.houseType = houseType;
        EventBus.getDefault().register(this);
        setOnDismissListener(null);
        initPopup();
    }

    /**
     * Must be set before confirm is tapped; with no listener the confirm button does nothing and
     * the popup stays open.
     */
    public void setOnComfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Wraps the listener so that the popup unregisters from EventBus when it is dismissed, then
     * delegates to the given listener.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // The wrapper unregisters before delegating, so the popup stops receiving selection events
        // even if the caller's listener throws.
        super.setOnDismissListener(() -> {
            EventBus.getDefault().unregister(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd);
        confirmView = findView(R.id.tvConfirm);
        houseRecyclerView = findView(R.id.id_7f080302);
        detailRecyclerView = findView(R.id.rv_detail);
        selectedNameView = findView(R.id.tv_name);
        selectedCountView = findView(R.id.tv_count);
        houseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The listener gets the aggregated selection and the popup closes; the listener's callback
        // runs before dismiss.
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(getSelectedProducts());
                dismiss();
            }
        });
    }

    protected void initPopup() {
        // Sets both summary views to zero before any data arrives.
        updateSelectNum("");
        houseAdapter = new OutStorageItemAdapter(R.layout.list_item_out_storage_house, houseList);
        houseAdapter.bindToRecyclerView(houseRecyclerView);
        // Every warehouse's select flag is rewritten on a tap, so only the tapped one stays
        // selected.
        houseAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < houseList.size(); i++) {
                houseList.get(i).setSelect(position == i);
                if (position == i) {
                    // canRequest is true until a detail request is in flight or has succeeded, and
                    // true means fetch again. Any old rows are emptied first so the response is
                    // not appended onto them.
                    if (houseList.get(i).isCanRequest()) {
                        if (houseList.get(i).getValList() == null) {
                            houseList.get(i).setValList(new ArrayList<>());
                        } else {
                            houseList.get(i).getValList().clear();
                        }
                        loadHouseDetails(houseList, i, colorId, productId, houseList.get(i).getHouseId(), houseList.get(i).getType());
                    } else {
                        // Otherwise the rows already cached in valList are shown by binding a new
                        // detail adapter, because one RecyclerView is shared by all warehouses.
                        detailAdapter = new StockItemDetailAdapter(R.layout.list_item_stock_item_detail, houseList.get(i).getValList(), stockFilter, houseList.get(i).getType());
                        detailAdapter.bindToRecyclerView(detailRecyclerView);
                        detailAdapter.setItemSelectListener((valPosition, position1) -> {
                            // Only enabled items can be toggled; disabled ones keep their state.
                            // Selection lives in the entity, so it survives switching warehouses
                            // and is what updateSelectNum and getSelectedProducts read.
                            if (houseList.get(position).getValList().get(valPosition).getItemList().get(position1).isEnable()) {
                                houseList.get(position).getValList().get(valPosition).getItemList().get(position1).setSelect(!houseList.get(position).getValList().get(valPosition).getItemList().get(position1).isSelect());
                            }
                        });
                    }
                }
                // Refreshes the selection highlight and the summary after each tap.
                houseAdapter.notifyDataSetChanged();
                updateSelectNum("");
            }
        });
        loadHouseList(houseList, colorId, productId, houseType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_out_storage;
    }

    /**
     * Returns an empty list when there are no warehouses. Otherwise it returns one product bean
     * holding every selected, enabled item across all warehouses; when nothing is selected, that
     * bean has an empty item list.
     */
    private List<DirectBillingOrderEntity.ProductListBean> getSelectedProducts() {
        List<DirectBillingOrderEntity.ProductListBean> result = new ArrayList<>();
        if (houseList.size() > 0) {
            DirectBillingOrderEntity.ProductListBean productBean = new DirectBillingOrderEntity.ProductListBean();
            // A freshly built bean may have no item list, so one is created before items are
            // added.
            if (productBean.getItemList() == null) {
                productBean.setItemList(new ArrayList<>());
            }
            for (int i = 0; i < houseList.size(); i++) {
                List<HouseValEntity> stockList = houseList.get(i).getValList();
                String houseName = houseList.get(i).getHouseName();
                if (stockList != null) {
                    for (int j = 0; j < stockList.size(); j++) {
                        List<HouseValEntity.ItemListBean> orders = stockList.get(j).getItemList();
                        for (int k = 0; k < orders.size(); k++) {
                            if (orders.get(k).isSelect() && orders.get(k).isEnable()) {
                                DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                itemListBean.setTotal(orders.get(k).getTotal());
                                itemListBean.setStockId(orders.get(k).getStockId());
                                // Only warehouse types 0 and -1 copy the item value into value,
                                // show number and label number; any other type gets "0" for these,
                                // while baseValue and stock always keep the real value.
                                if (houseList.get(i).getType() == 0 || houseList.get(i).getType() == -1) {
                                    itemListBean.setValue(orders.get(k).getValue());
                                } else {
                                    itemListBean.setValue("0");
                                }
                                itemListBean.setBaseValue(orders.get(k).getValue());
                                itemListBean.setBatchNumber(stockList.get(j).getBatchNumber());
                                itemListBean.setHouseId(houseList.get(i).getHouseId());
                                itemListBean.setStock(orders.get(k).getValue());
                                itemListBean.setUnitName(stockList.get(j).getUnitName());
                                itemListBean.setHouseName(houseName);
                                if (houseList.get(i).getType() == 0 || houseList.get(i).getType() == -1) {
                                    itemListBean.setShowNumber(orders.get(k).getValue());
                                } else {
                                    itemListBean.setShowNumber("0");
                                }
                                if (houseList.get(i).getType() == 0 || houseList.get(i).getType() == -1) {
                                    itemListBean.setLabelNumber(orders.get(k).getValue());
                                } else {
                                    itemListBean.setLabelNumber("0");
                                }
                                itemListBean.setPinNumber(orders.get(k).getPinNumber());
                                itemListBean.setHouseType(houseList.get(i).getType());
                                productBean.getItemList().add(itemListBean);

                                // Unit name and house type on the bean are overwritten for each
                                // item, so they end up with those of the last selected item in
                                // iteration order.
                                productBean.setUnitName(stockList.get(j).getUnitName());
                                // Totals add up across items: items with totals 3 and 4 give 7.
                                productBean.setTotal(productBean.getTotal() + orders.get(k).getTotal());
                                // For types 0 and -1 the item value is added to the running
                                // number. An item of any other type resets it to "0", so later
                                // type 0 or -1 items add on from zero.
                                if (houseList.get(i).getType() == 0 || houseList.get(i).getType() == -1) {
                                    productBean.setNumber(NumberUtils.add(productBean.getNumber(), orders.get(k).getValue()));
                                } else {
                                    productBean.setNumber("0");
                                }
                                productBean.setHouseType(houseList.get(i).getType());
                            }
                        }
                    }
                }
            }
            result.add(productBean);
        }
        return result;
    }

    private void loadHouseList(List<ProductHouseListEntity> houseList, long colorId, long productId, int houseType) {
        HashMap<String, Object> map = new HashMap<>();
        // The company id comes from the logged-in user's info, alongside the color, product and
        // house type filters.
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("productColorId", colorId);
        map.put("productId", productId);
        map.put("houseType", houseType);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        new OrderApi().getProductHouseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductHouseListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductHouseListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // On success with data, the list is replaced, the first warehouse
                                // is selected and its details are requested at once, so the detail
                                // pane fills without a tap. An empty result means no stock for
                                // this color: a toast is shown and the popup closes.
                                if (response.getData().size() > 0) {
                                    if (houseList.size() > 0) {
                                        houseList.clear();
                                    }
                                    houseList.addAll(response.getData());
                                    houseList.get(0).setSelect(true);
                                    houseAdapter.notifyDataSetChanged();
                                    loadHouseDetails(houseList, 0, colorId, productId, houseList.get(0).getHouseId(), houseList.get(0).getType());
                                } else {
                                    Toasts.showShortToast(context, "当前产品该颜色没有库存");
                                    dismiss();
                                }
                            } else {
                                Toasts.showShortToast(context, response.getMessage());
                            }

                        } else {
                            Toasts.showShortToast(context, "获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadHouseDetails(List<ProductHouseListEntity> productHouseList, int position, long colorId, long productId, int houseId, int type) {
        // canRequest is cleared before sending, so taps on this warehouse while the request runs,
        // or after it succeeds, reuse valList instead of requesting again. Each failure path sets
        // it back so the next tap retries.
        productHouseList.get(position).setCanRequest(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("houseId", houseId);
        map.put("productColorId", colorId);
        map.put("productId", productId);
        map.put("houseType", type);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        new OrderApi().getHouseStockList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseValEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseValEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (houseList.get(position).getValList() == null) {
                                    houseList.get(position).setValList(new ArrayList<>());
                                }
                                // Rows are appended; the tap handler empties valList before a
                                // re-request, so rows are not duplicated.
                                houseList.get(position).getValList().addAll(response.getData());
                                // A fresh detail adapter is bound to the shared detail
                                // RecyclerView when a response arrives for the selected warehouse.
                                if (houseList.get(position).isSelect()) {
                                    detailAdapter = new StockItemDetailAdapter(R.layout.list_item_stock_item_detail, houseList.get(position).getValList(), stockFilter, houseList.get(position).getType());
                                    detailAdapter.bindToRecyclerView(detailRecyclerView);
                                    // The lambda captures position, so toggles always act on the
                                    // warehouse this response belongs to.
                                    detailAdapter.setItemSelectListener((position1, position2) -> {
                                        if (houseList.get(position).getValList().get(position1).getItemList().get(position2).isEnable()) {
                                            houseList.get(position).getValList().get(position1).getItemList().get(position2).setSelect(!houseList.get(position).getValList().get(position1).getItemList().get(position2).isSelect());
                                        }
                                    });
                                }
                            } else {
                                productHouseList.get(position).setCanRequest(true);
                                Toasts.showShortToast(context, response.getMessage());
                            }
                        } else {
                            productHouseList.get(position).setCanRequest(true);
                            Toasts.showShortToast(context, "获取细码列表出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path restores canRequest before the base observer handles the
                        // error.
                        productHouseList.get(position).setCanRequest(true);
                        super.onError(e);
                    }
                });
    }

    /**
     * Receives the result of getSelectedProducts, which is either empty or holds a single bean.
     */
    public interface OnConfirmListener {

        /**
         * 选完出库之后的产品数据
         */
        void onConfirm(List<DirectBillingOrderEntity.ProductListBean> products);
    }
}
