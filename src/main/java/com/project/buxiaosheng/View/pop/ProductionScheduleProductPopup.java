/*
 * Shows a full-height bottom popup that lists the products of one production schedule and returns
 * the product the user taps. On creation it links the adapter to the list and requests the
 * products for the given schedule id. A loading indicator is shown while the request runs. Tapping
 * a row passes that product's id and name to the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleProductAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产进度产品选择
 */
public class ProductionScheduleProductPopup extends BasePopup {
    private RecyclerView recyclerView;
    private ProductionScheduleProductAdapter adapter;
    private OnProductSelectListener itemSelectListener;
    /**
     * 0 means no valid schedule; loadProducts refuses to send a request for it.
     */
    private long procedureId = 0;
    /**
     * Shared by the adapter and the click handler, so a click position indexes directly into it.
     */
    private List<ProductionScheduleProductEntity> products = new ArrayList<>();

    public ProductionScheduleProductPopup(Context context, long procedureId) {
        super(context);
        this.procedureId = procedureId;
        initPopup();
    }

    private void loadProducts() {
        // With an id of 0 the list stays empty and only a toast is shown.
        if (procedureId == 0) {
            showToast("进度id有误");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", procedureId);
        map = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().getScheduleProducts(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleProductEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<ProductionScheduleProductEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        // The loading indicator opened in onSubscribe is closed on both success
                        // and error.
                        Toasts.dismissLoading();
                        if (baseResponse.getCode() == 200) {
                            // New results are appended rather than replacing the list; this popup
                            // calls loadProducts only once, from initPopup.
                            products.addAll(baseResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.dismissLoading();
                        showToast("获取数据失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Toasts.showLoading(context, "请稍等...");
                    }
                });
    }

    protected void initPopup() {
        adapter = new ProductionScheduleProductAdapter(products);
        // Binding needs recyclerView, which initViews sets, so initViews must have run before
        // initPopup.
        adapter.bindToRecyclerView(recyclerView);
        //点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //回调
            if (itemSelectListener != null) {
                // If no listener is set, the tap is ignored and the popup stays open; the listener
                // can be set after construction because clicks only happen once the popup is
                // shown.
                itemSelectListener.onProductSelected(products.get(position).getProductId(), products.get(position).getProductName());
                dismiss();
            }
        });
        //加载产品
        loadProducts();
    }

    public void setOnItemSelectListener(OnProductSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.anim_menu_bottombar);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = findView(R.id.list_select_product);
        // Nested scrolling is turned off for the product list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_production_schedule_product;
    }
    
    /*产品选择回调*/
    public interface OnProductSelectListener {
        void onProductSelected(long productId,String productName);
    }
}
