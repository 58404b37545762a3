/*
 * Right-side sheet listing the stock entries of one product in one warehouse. The constructor
 * stores the warehouse and product ids, binds an adapter to a list it owns and loads the entries.
 * isMore decides both the endpoint and whether rows show their split, merge and damage actions.
 * Tapping an action opens the matching warehouse activity with that stock entry and dismisses the
 * popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.DemagedActivity;
import com.project.buxiaosheng.View.activity.warehouse.MatchActivity;
import com.project.buxiaosheng.View.activity.warehouse.SplitActivity;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 右侧弹出的产品库存明细：该仓库下此产品的每条库存（批号、货架、条数、数量）。
 * 本仓库存可以分匹、合匹、折损；共享库存（isMore）只看不改。
 */
public class ProductDetailPopup extends BasePopup {
    /**
     * This list is shared with the adapter and is refilled in place each time the load succeeds.
     */
    private final List<HouseProductDetailEntity> stocks = new ArrayList<>();
    /**
     * When true, rows come from the shared-stock endpoint and their action row is hidden.
     */
    private final boolean isMore;
    private final long houseId;
    private final long productId;
    private StockAdapter adapter;

    public ProductDetailPopup(Context context, boolean isMore, long houseId, long productId) {
        super(context, false);
        this.isMore = isMore;
        this.houseId = houseId;
        this.productId = productId;
        // The width is three quarters of the screen width, for example 810 px on a 1080 px screen.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.right_dialog);
        RecyclerView listView = findView(R.id.rv_stock);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // editable is !isMore, so only entries from this warehouse's own stock expose the action
        // buttons.
        adapter = new StockAdapter(stocks, !isMore);
        adapter.bindToRecyclerView(listView);
        // The handler fires only for the three child views registered in convert. It picks the
        // target activity by the id of the tapped view.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Class<?> target;
            if (view.getId() == R.id.tv_split) {
                target = SplitActivity.class;
            } else if (view.getId() == R.id.tv_match) {
                target = MatchActivity.class;
            } else {
                target = DemagedActivity.class;
            }
            // The whole stock entry travels as the "entity" extra, and the popup closes once the
            // activity is started.
            context.startActivity(new Intent(context, target).putExtra("entity", stocks.get(position)));
            dismiss();
        });
        loadStocks();
    }

    @Override
    protected void initViews() {
    }

    private void loadStocks() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("productId", productId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        // The same signed houseId and productId are sent to one of two endpoints, chosen by
        // isMore.
        ApiService api = new ApiService();
        (isMore ? api.getSharedProductStockList(map) : api.getProductStockList(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseProductDetailEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<HouseProductDetailEntity>> response) {
                        super.onNext(response);
                        // A non-200 code or missing data keeps the current rows and shows the
                        // server's message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            stocks.clear();
                            stocks.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(context, response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_product_detail;
    }

    /**
     * editable is fixed when the adapter is constructed, so one adapter instance never switches
     * between the own-stock and shared views.
     */
    private static class StockAdapter extends BaseQuickAdapter<HouseProductDetailEntity, BaseViewHolder> {
        private final boolean editable;

        StockAdapter(List<HouseProductDetailEntity> data, boolean editable) {
            super(R.layout.item_product_detail_stock, data);
            this.editable = editable;
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseProductDetailEntity item) {
            // The number line is the total count, then "条/", then the trimmed quantity and the
            // unit name, as in "3条/" followed by the quantity and its unit. Action clicks are
            // registered on every row, but they can only be reached while the action row is
            // visible.
            helper.setText(R.id.tv_name, item.getProductName() + " " + item.getProductColorName())
                    .setText(R.id.tv_batch, "批号：" + item.getBatchNumber())
                    .setText(R.id.tv_shelves, "货架：" + item.getShelvesNumber())
                    .setText(R.id.tv_number, item.getTotal() + "条/" + NumberUtils.trimZeros(item.getNumber()) + item.getUnitName())
                    .setGone(R.id.ll_action, editable)
                    .addOnClickListener(R.id.tv_split)
                    .addOnClickListener(R.id.tv_match)
                    .addOnClickListener(R.id.tv_damage);
        }
    }
}
