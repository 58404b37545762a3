/*
 * Shows the stock of one product in one warehouse as a list of colours and, for the selected
 * colour, its list of values, fetched per colour. loadColors replaces the colours list from the
 * server, selects the first colour and loads its values. Tapping another colour either fetches its
 * values or, if they were already fetched, binds a new HouseExchangeAdapter on the cached list.
 * Each colour's canRequest flag is what loadValues and the click handler share to decide between
 * fetching and reusing. Confirm only notifies StockConfirmListener and leaves dismissal to the
 * caller.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.HouseExchangeAdapter;
import com.project.buxiaosheng.View.adapter.StockItemAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.Toasts;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockColorPopup extends BasePopup {

    private RecyclerView colorRecycler;
    private RecyclerView valRecycler;

    private TextView confirmButton;

    private StockItemAdapter colorAdapter;
    private HouseExchangeAdapter valAdapter;

    private StockConfirmListener confirmListener;

    /**
     * Holds the caller's list, since the constructor assigns the reference. loadColors clears and
     * refills it, so the caller's list changes too.
     */
    private List<HouseColorListEntity> colors = new ArrayList<>();

    /**
     * Passed to every HouseExchangeAdapter created here.
     */
    private String valueFilter = "";

    // 传入的参数
    private long productId = 0;
    private long houseId = 0;

    /**
     * loadColors sets both colorCount and selectedIndex, and their comparison there is the
     * empty-response check.
     */
    private int colorCount = 0;
    private int selectedIndex = 0;

    public StockColorPopup(Context context, List<HouseColorListEntity> colors, long productId, long houseId, String valueFilter) {
        super(context);
        this.productId = productId;
        this.houseId = houseId;
        this.colors = colors;
        this.valueFilter = valueFilter;
        initPopup();
    }

    public void setOnComfirmListener(StockConfirmListener listener) {
        this.confirmListener = listener;
    }

    protected void initPopup() {
        // loadColors modifies this same list object in place and then notifies colorAdapter.
        colorAdapter = new StockItemAdapter(R.layout.stock_item_node_layout, colors);
        colorAdapter.bindToRecyclerView(colorRecycler);
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every row's select flag is rewritten so only the tapped colour stays selected, and
            // only that row reaches the inner branch.
            for (int i = 0 ; i < colors.size() ; i ++) {
                colors.get(i).setSelect(position == i);
                if (colors.get(i).isSelect()) {
                    // A colour whose values are not yet fetched, or whose last fetch failed, gets
                    // an emptied value list and a new request. One already fetched has canRequest
                    // false and reuses its cached list with no request. canRequest is also false
                    // while a fetch is still pending, so a repeat tap binds the partly filled
                    // list, and the callback binds again when it lands.
                    if (colors.get(i).isCanRequest()) {
                        if (colors.get(i).getValList() == null) {
                            colors.get(i).setValList(new ArrayList<>());
                        } else {
                            colors.get(i).getValList().clear();
                        }
                        if (position == i && colors.get(i).isCanRequest()) {
                            loadValues(i, houseId, colors.get(i).getColorId(), productId);
                        }
                    } else {
                        // Each switch builds a new adapter rather than updating the old one, so
                        // valRecycler always follows the tapped colour's list.
                        valAdapter = new HouseExchangeAdapter(R.layout.stock_item_val_layout, colors.get(i).getValList(), valueFilter);
                        valAdapter.bindToRecyclerView(valRecycler);
                    }
                    colorAdapter.notifyDataSetChanged();
                }
                colorAdapter.notifyDataSetChanged();
            }
        });

        // This is the initial fetch; until it returns, the colour list shows whatever the caller
        // passed.
        loadColors(productId, houseId);
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottomPopupAnimation);

        confirmButton = findView(R.id.confirm_filter_button);

        colorRecycler = findView(R.id.color_recycler);
        valRecycler = findView(R.id.val_recycler);

        colorRecycler.setLayoutManager(new LinearLayoutManager(context));
        valRecycler.setLayoutManager(new LinearLayoutManager(context));

        // Only reports the tap; the popup is not dismissed here.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    private void loadColors(long productId, long houseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("productId", productId);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ApiService().getHouseColorList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HouseColorListEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<HouseColorListEntity>> response) {
                super.onNext(response);
                if (response != null) {
                    // Non-200 codes show the server message and keep the current list.
                    if (response.getCode() == 200) {
                        colors.clear();
                        colors.addAll(response.getData());
                        colorCount = colors.size();
                        selectedIndex = 0;
                        // With zero colours, selectedIndex 0 equals colorCount 0, so a toast is
                        // shown and nothing is selected or requested. With three colours, the
                        // first is selected and its values are loaded.
                        if (colorCount == selectedIndex) {
                            showToast("该产品无库存");
                            return;
                        }
                        colors.get(0).setSelect(true);
                        loadValues(0, houseId, colors.get(0).getColorId(), productId);
                        colorAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("获取颜色数据失败");
                }
            }
        });
    }

    /**
     * pos is the row index in colors, and the callback writes into colors.get(pos) when the
     * response arrives.
     */
    private void loadValues(int pos, long houseId, long colorId, long productId) {
        // Cleared before the request is sent, so later taps reuse the list instead of requesting
        // again. A failed request sets it back.
        colors.get(pos).setCanRequest(false);
        HashMap<String, Object> params = new HashMap<>();
        // companyId comes from the logged-in user's info held by UserManager.
        UserEntity userEntity = UserManager.getInstance().getUserInfo(context).getData();
        params.put("companyId", userEntity.getCompanyId());
        params.put("houseId", houseId);
        params.put("productColorId", colorId);
        params.put("productId", productId);
        params.put("houseType", 0);

        Map<String, Object> paramsBuilder = SignedParamsBuilder.getInstance().buildParams(context, params);
        new OrderApi().getHouseValList(paramsBuilder)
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
                                // The list can still be null when this call came from loadColors,
                                // which does not create one before requesting.
                                if (colors.get(pos).getValList() == null) {
                                    colors.get(pos).setValList(new ArrayList<>());
                                }
                                // Values are appended, which relies on the click handler or a
                                // freshly created list having emptied it beforehand.
                                colors.get(pos).getValList().addAll(response.getData());
                                // A new adapter is bound only while this colour is still selected,
                                // so valRecycler shows the selected colour's values.
                                if (colors.get(pos).isSelect()) {
                                    valAdapter = new HouseExchangeAdapter(R.layout.stock_item_val_layout, colors.get(pos).getValList(), valueFilter);
                                    valAdapter.bindToRecyclerView(valRecycler);
                                }
                            } else {
                                colors.get(pos).setCanRequest(true);
                                Toasts.showShortToast(context, response.getMessage());
                            }
                        } else {
                            colors.get(pos).setCanRequest(true);
                            Toasts.showShortToast(context, "获取细码列表出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        colors.get(pos).setCanRequest(true);
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_color_popup;
    }

    public interface StockConfirmListener {
        void onConfirm();
    }

}
