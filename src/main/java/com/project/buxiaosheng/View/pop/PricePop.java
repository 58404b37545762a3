/*
 * Shows the history prices for one product colour and customer. The constructor sets the title and
 * starts a signed request. The response replaces the contents of a list that the adapter shares,
 * and tapping a row hands that row's price string to the listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BillingHistoryPriceAdapter;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 开单时长按产品弹出：该客户此产品颜色的历史单价，点选一条即把单价带回开单行
 */
public class PricePop extends BasePopup {
    private TextView tvTitle;
    private RecyclerView rvPrice;
    /**
     * Final and shared with the adapter. Results are copied into it with clear and addAll, never
     * assigned, so the adapter keeps seeing the same list.
     */
    private final List<BillHistoryPriceEntity> prices = new ArrayList<>();
    private BillingHistoryPriceAdapter adapter;
    private OnPriceClickListener priceClickListener;

    public PricePop(Context context, String productName, long productId, long productColorId, long customerId, int singleType) {
        super(context);
        // tvTitle is assigned in initViews, so this line depends on initViews having already run
        // during super(context).
        tvTitle.setText(productName);
        loadPrices(productId, productColorId, customerId, singleType);
    }

    @Override
    protected void initViews() {
        tvTitle = findView(R.id.tv_title);
        rvPrice = findView(R.id.rv_price);
        rvPrice.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillingHistoryPriceAdapter(prices);
        adapter.bindToRecyclerView(rvPrice);
        // The tap reports the price string but does not dismiss the popup; closing it is left to
        // the listener's owner.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (priceClickListener != null) {
                priceClickListener.onPriceClick(prices.get(position).getPrice());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_history_price;
    }

    private void loadPrices(long productId, long productColorId, long customerId, int singleType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params.put("customerId", customerId);
        params.put("singleType", singleType);
        // The four lookup keys are passed through the signing builder, and the signed map it
        // returns is what gets sent.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductApiImpl().getBillHistoryPrice(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BillHistoryPriceEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<BillHistoryPriceEntity>> response) {
                        super.onNext(response);
                        // A list replaces the old one only when the code is 200 and data is
                        // present; otherwise the previous rows stay as they were.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            prices.clear();
                            prices.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else if (response != null) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        priceClickListener = listener;
    }

    public interface OnPriceClickListener {
        void onPriceClick(String price);
    }
}
