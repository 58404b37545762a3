/*
 * Lets the user pick stock items of one product color from several warehouses and returns them as
 * a flat list. On construction it registers on the default EventBus, wraps the dismiss listener so
 * it unregisters on close, shows zero totals and loads the warehouse list. The first warehouse is
 * then selected and its batch details loaded. Tapping a warehouse either requests its details or
 * rebinds the detail list to those already loaded, depending on its canRequest flag. Totals are
 * recomputed by walking every warehouse, batch and item, and confirm turns the selected items into
 * StockSelectEntity records.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Entity.StockSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutStorageItemAdapter;
import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * description: 选择仓库库存
 */
public class HouseStockSelectPopup extends BasePopup {

    private RecyclerView            houseRecycler;
    private RecyclerView            detailRecycler;
    /**
     * Shared by the warehouse adapter, the click handler and both loaders. Each entry also holds
     * its loaded batches in valList, so item selections stay here when the user switches
     * warehouses.
     */
    private List<ProductHouseListEntity> houseList = new ArrayList<>();
    private OutStorageItemAdapter  outStorageAdapter;
    private OnConfirmListener                            confirmListener;
    private TextView                                     confirmButton;
    /**
     * Replaced with a new adapter each time a warehouse's details are shown.
     */
    private StockItemDetailAdapter                         detailAdapter;
    /**
     * productId and colorId identify the product color and are sent in both requests.
     */
    private long                                         productId;
    private long                                         colorId;
    private TextView                                     selectedValueText;
    private TextView                                     selectedCountText;
    private String                                       unitName;
    /**
     * Sent as factoryId only when nonzero.
     */
    private long                                         factoryId;

    public HouseStockSelectPopup(Context context, long productId, long colorId, String unitName, long factoryId) {
        super(context);
        this.productId = productId;
        this.colorId = colorId;
        this.unitName = unitName;
        this.factoryId = factoryId;
        // This registration is paired with the unregister in the dismiss wrapper.
        // setOnDismissListener(null) installs that wrapper without a caller listener.
        EventBus.getDefault().register(this);
        setOnDismissListener(null);
        initPopup();
    }

    /**
     * Runs on the main thread for events tagged update_select_num, and is also called directly
     * from this class; the string argument is ignored. It counts every selected item in every
     * warehouse and adds their values with NumberUtils.add, starting from "0". For example, two
     * selected items show a count of 2 and the NumberUtils.add total of their two values.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_select_num")
    private void updateSelectNum(String s) {
        String selectValue = "0";
        int    stockCount  = 0;
        // Warehouses or batches whose lists are null or empty are skipped.
        if (houseList != null && houseList.size() > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                if (houseList.get(i).getValList() != null && houseList.get(i).getValList().size() > 0) {
                    List<HouseValEntity> valList = houseList.get(i).getValList();
                    for (int j = 0; j < valList.size(); j++) {
                        if (valList.get(j).getItemList() != null && valList.get(j).getItemList().size() > 0) {
                            List<HouseValEntity.ItemListBean> itemList = valList.get(j).getItemList();
                            for (int k = 0; k < itemList.size(); k++) {
                                if (itemList.get(k).isSelect()) {
                                    selectValue = NumberUtils.add(selectValue,itemList.get(k).getValue());
                                    stockCount++;
                                }
                            }

                        }
                    }
                }
            }
        }
        selectedValueText.setText(selectValue);
        selectedCountText.setText(String.valueOf(stockCount));
    }

    public void setOnComfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Every caller listener goes through this override, so a later call keeps the EventBus
     * unregister on dismiss and runs the caller's listener after it.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(() -> {
            EventBus.getDefault().unregister(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.base_popup_animation);
        confirmButton = findView(R.id.confirm_button);
        houseRecycler = findView(R.id.house_recycler);
        detailRecycler = findView(R.id.detail_recycler);
        selectedValueText = findView(R.id.selected_value_text);
        selectedCountText = findView(R.id.selected_count_text);
        houseRecycler.setLayoutManager(new LinearLayoutManager(context));
        detailRecycler.setLayoutManager(new LinearLayoutManager(context));


        // Confirm sends the selection and dismisses only when a listener is set.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(getSelectedStocks());
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_stock_select_layout;
    }

    protected void initPopup() {
        // Shows 0 and 0 before any data arrives.
        updateSelectNum("");
        outStorageAdapter = new OutStorageItemAdapter(R.layout.item_out_storage_layout, houseList);
        outStorageAdapter.bindToRecyclerView(houseRecycler);
        outStorageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the tapped warehouse is marked selected; all the others are cleared.
            for (int i = 0; i < houseList.size(); i++) {
                houseList.get(i).setSelect(position == i);
                if (position == i) {
                    // canRequest true means the details aren't loaded yet or the last load failed,
                    // so the old batches are emptied and a new request fills them. Otherwise the
                    // detail list is rebound to the batches already held, keeping their item
                    // selections.
                    if (houseList.get(i).isCanRequest()) {
                        //需要加载的数据
                        if (houseList.get(i).getValList() == null) {
                            houseList.get(i).setValList(new ArrayList<>());
                        } else {
                            houseList.get(i).getValList().clear();
                        }
                        //加载详细数据
                        loadHouseDetails(houseList, i, colorId, productId, houseList.get(i).getHouseId());
                    } else {
                        detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_detail_layout, houseList.get(i).getValList(), unitName);
                        detailAdapter.bindToRecyclerView(detailRecycler);
                        // This listener flips the item's flag in houseList and does not itself
                        // recompute the totals.
                        detailAdapter.setItemSelectListener((batchPosition, valPosition) -> {
                            houseList.get(position).getValList().get(batchPosition).getItemList().get(valPosition).setSelect(!houseList.get(position).getValList().get(batchPosition).getItemList().get(valPosition).isSelect());
                        });
                    }
                }
                outStorageAdapter.notifyDataSetChanged();
                updateSelectNum("");
            }

        });

        //加载仓库列表
        loadHouseList(houseList, colorId, productId);


    }


    /**
     * 获取选中的库存
     */
    private List<StockSelectEntity> getSelectedStocks() {
        // Builds one record per selected item, in warehouse, batch and item order. The house id
        // and name come from the warehouse; the stock id, total and value come from the item; the
        // batch number and unit name come from the batch. No selection gives an empty list.
        List<StockSelectEntity> selectEntityList = new ArrayList<>();
        if (houseList.size() > 0) {
            for (int i = 0; i < houseList.size(); i++) {

                List<HouseValEntity> valList = houseList.get(i).getValList();
                if (valList != null && valList.size() > 0) {
                    for (int j = 0; j < valList.size(); j++) {
                        List<HouseValEntity.ItemListBean> itemList = valList.get(j).getItemList();
                        for (int k = 0; k < itemList.size(); k++) {
                            if (houseList.get(i).getValList().get(j).getItemList().get(k).isSelect()) {
                                StockSelectEntity selectEntity = new StockSelectEntity();
                                selectEntity.setHouseId(houseList.get(i).getHouseId());
                                selectEntity.setHouseName(houseList.get(i).getHouseName());
                                selectEntity.setStockId(itemList.get(k).getStockId());
                                selectEntity.setTotal(itemList.get(k).getTotal());
                                selectEntity.setValue(itemList.get(k).getValue());
                                selectEntity.setBatchNum(valList.get(j).getBatchNumber());
                                selectEntity.setUnitName(valList.get(j).getUnitName());
                                selectEntityList.add(selectEntity);
                            }
                        }
                    }
                }
            }
        }
        return selectEntityList;
    }

    /**
     * 加载库房列表
     */
    private void loadHouseList(List<ProductHouseListEntity> list, long colorId, long productId) {
        // list is houseList in the only call here, so filling it updates what the warehouse
        // adapter shows.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productColorId", colorId);
        params.put("productId", productId);
        if (factoryId != 0) {
            params.put("factoryId",factoryId);
        }
        Map<String, Object> requestBodyMap = SignedParamsBuilder.getInstance().buildParams(context, params);


        new OrderApi().getProductHouseList(requestBodyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ProductHouseListEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<ProductHouseListEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        if (listBaseResponse.getData().size() > 0) {
                            // A non-empty reply replaces the old warehouses, selects the first and
                            // loads its details at once. An empty reply means this color has no
                            // stock, so the popup shows a toast and closes.
                            if (list.size() > 0) {
                                list.clear();
                            }
                            list.addAll(listBaseResponse.getData());
                            list.get(0).setSelect(true);
                            if (houseList.size() == 0) {
                                showToast("该颜色没有库存");
                            } else {
                                houseList.get(0).setSelect(true);
                                loadHouseDetails(list, 0, colorId, productId, list.get(0).getHouseId());
                            }
                            outStorageAdapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(context, "当前产品该颜色没有库存");
                            dismiss();
                        }
                    } else {
                        // A non-200 code or a null reply only shows a toast and leaves the list as
                        // it was.
                        Toasts.showShortToast(context, listBaseResponse.getMessage());
                    }
                } else {
                    Toasts.showShortToast(context, "获取仓库列表失败");
                }

            }
        });
    }

    /**
     * 加载库存明细
     */
    private void loadHouseDetails(List<ProductHouseListEntity> list, int position, long colorId, long productId, int houseId) {
        // The flag is cleared before the request is sent, so a later tap on this warehouse rebinds
        // whatever valList holds instead of requesting again. A failed request sets it back.
        list.get(position).setCanRequest(false);
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("houseId", houseId);
        params.put("productColorId", colorId);
        params.put("productId", productId);
        // houseType is sent as 0 for every detail request.
        params.put("houseType", 0);
        Map<String, Object> requestBodyMap = SignedParamsBuilder.getInstance().buildParams(context, params);


        new OrderApi().getHouseValList(requestBodyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HouseValEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<HouseValEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        // Batches are appended, not replaced. The click handler empties valList
                        // before requesting, and the cleared canRequest flag stops a second
                        // request for the same warehouse while one is pending.
                        if (list.get(position).getValList() == null) {
                            list.get(position).setValList(new ArrayList<>());
                        }
                        list.get(position).getValList().addAll(listBaseResponse.getData());
                        outStorageAdapter.notifyDataSetChanged();
                        // The detail list is bound only if this warehouse is still selected when
                        // the reply arrives. If the user taps A and then B before A answers, A's
                        // batches are stored but the detail list is not rebound to them.
                        if (list.get(position).isSelect()) {
                            // list and houseList are the same object in both calls, so
                            // houseList.get(position) is the entry just filled.
                            detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_detail_layout, houseList.get(position).getValList(), unitName);
                            detailAdapter.bindToRecyclerView(detailRecycler);
                            detailAdapter.setItemSelectListener((batchPosition, valPosition) -> {
                                houseList.get(position).getValList().get(batchPosition).getItemList().get(valPosition).setSelect(!houseList.get(position).getValList().get(batchPosition).getItemList().get(valPosition).isSelect());
                            });
                        }
                    } else {
                        list.get(position).setCanRequest(true);
                        Toasts.showShortToast(context, listBaseResponse.getMessage());
                    }
                } else {
                    list.get(position).setCanRequest(true);
                    Toasts.showShortToast(context, "获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures are handled the same way, then the rest is left to
                // BaseObserver.
                list.get(position).setCanRequest(true);
                super.onError(e);
            }
        });
    }

    public interface OnConfirmListener {
        /**
         * Receives the list built by getSelectedStocks, which may be empty.
         */
        void onConfirm(List<StockSelectEntity> selectedStock);
    }
}
