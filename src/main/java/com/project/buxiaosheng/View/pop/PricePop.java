package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BillingHistoryPriceAdapter;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 底部弹出的历史单价：该客户此品名颜色的历史开单价格，点一行把单价回填
 */
public class PricePop extends BasePopup {
    private String productName;
    private long productId;
    private long productColorId;
    private long customerId;
    private int singleType;

    private final List<BillHistoryPriceEntity> prices = new ArrayList<>();
    private BillingHistoryPriceAdapter adapter;
    private TextView emptyText;
    private OnPriceClickListener listener;

    public PricePop(Context context, String productName, long productId, long productColorId, long customerId, int singleType) {
        super(context, false);
        this.productName = productName;
        this.productId = productId;
        this.productColorId = productColorId;
        this.customerId = customerId;
        this.singleType = singleType;
        ((TextView) findView(R.id.tv_title)).setText(productName);
        // 字段在 super() 之后才初始化，列表要在这里绑定
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        RecyclerView listView = findView(R.id.rv_price);
        emptyText = findView(R.id.tv_empty);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillingHistoryPriceAdapter(prices);
        adapter.bindToRecyclerView(listView);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                listener.onPriceClick(prices.get(position).getPrice());
            }
        });
        findView(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        loadPrices();
    }

    @Override
    protected void initViews() {
    }

    private void loadPrices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params.put("customerId", customerId);
        params.put("singleType", singleType);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductApiImpl().getBillHistoryPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BillHistoryPriceEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<BillHistoryPriceEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            prices.clear();
                            prices.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            emptyText.setVisibility(prices.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            Toasts.showShortToast(context, response.getMessage());
                        }
                    }
                });
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_history_price;
    }

    public interface OnPriceClickListener {
        void onPriceClick(String price);
    }
}
