/*
 * Shows a side popup that lists products fetched from the server for a given product and warehouse
 * id. Tapping a row hands that entity to the listener and closes the popup. The request fires from
 * the constructor, so the list fills in asynchronously after construction. The products list is
 * shared by reference with the adapter and is refilled in place when the response arrives.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSelectPop extends PopupWindow {
    private Context context;
    private View contentView;
    private long productId, houseId;
    private ProductSelectListener listener;
    private ProductAdapter2 adapter;
    /**
     * The same list instance is given to the adapter, so it must be mutated in place rather than
     * reassigned for the adapter to see new data.
     */
    private List<QueryProductEntity> products = new ArrayList<>();

    /**
     * Both ids are stored and passed straight into loadProducts during initView.
     */
    public ProductSelectPop(Context context, long productId, long houseId) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.houseId = houseId;
        initView();
    }

    public void setOnProductSelectListener(ProductSelectListener listener) {
        this.listener = listener;
    }

    public interface ProductSelectListener {
        void onProductSelected(QueryProductEntity entity);
    }

    /**
     * The width is three quarters of the screen width in integer math; for example, a 1080 px
     * screen gives 1080 × 3 / 4 = 810. The height fills the parent.
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_list_select, null, false);
        setContentView(contentView);
        setWidth(FileUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rvSelect = contentView.findViewById(R.id.rv_list);
        TextView confirmText = contentView.findViewById(R.id.tv_comfirm);
        rvSelect.setLayoutManager(new LinearLayoutManager(context));
        rvSelect.addItemDecoration(new ListDecoration(context, DividerItemDecoration.VERTICAL));
        // The shared layout's confirm button is hidden because a row tap selects and closes on its
        // own.
        confirmText.setVisibility(View.GONE);
        adapter = new ProductAdapter2(R.layout.product_select_item2, products);
        rvSelect.setAdapter(adapter);
        // Calls the listener without a null check, so setOnProductSelectListener must be called
        // before any row can be tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            listener.onProductSelected(products.get(position));
            dismiss();
        });
        loadProducts(productId, houseId);

        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Gives the window a background so that, together with setOutsideTouchable, a touch
        // outside can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.pop_right_in);
    }

    /**
     * Adds companyId from the logged-in user to the two ids, then replaces the map with the signed
     * version built by SignedParamsBuilder.
     */
    private void loadProducts(long productId, long houseId) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        param.put("productId", productId);
        param.put("houseId", houseId);
        param = SignedParamsBuilder.getInstance().buildParams(context, param);

        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where touching the adapter is allowed.
        new ProductQueryApi().getProductList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryProductEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<QueryProductEntity>> response) {
                        super.onNext(response);
                        // On code 200, the old rows are cleared and the response data replaces
                        // them. On another code, the server message is shown and the popup closes.
                        // A null response shows a fixed toast and also closes it.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (products.size() > 0) {
                                    products.clear();
                                }
                                products.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                Toasts.showShortToast(context, response.getMessage());
                                dismiss();
                            }
                        } else {
                            Toasts.showShortToast(context, "获取颜色失败");
                            dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Binds each product's name into tv_name of product_select_item2.
     */
    private class ProductAdapter2 extends BaseQuickAdapter<QueryProductEntity, BaseViewHolder> {

        public ProductAdapter2(int layoutResId, @Nullable List<QueryProductEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, QueryProductEntity entity) {
            TextView nameText = holder.getView(R.id.tv_name);
            nameText.setText(entity.getName());
        }
    }
}
