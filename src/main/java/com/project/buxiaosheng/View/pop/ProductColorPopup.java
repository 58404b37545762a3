/*
 * Shows a popup listing one product's colors with their total and value figures, used either to
 * pick a color together with a product type or to pick just a color. Modes 0 and 2 send a tap to
 * the product listener along with productType, which a second request started at construction
 * fills in; any other mode sends the tap to the color listener. Colors load at construction and
 * again on each keyboard search, and each load replaces the shared list the adapter draws from. A
 * failed color load shows a toast and closes the popup. Until the type request succeeds,
 * productType stays 0.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductColorPopup extends PopupWindow {

    private View contentView;
    private Context context;
    private long productId;//产品id
    /**
     * Same list instance the adapter was built with; loadColors refills it in place.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();
    private ColorSelectAdapter adapter;
    private OnProductSelectListener productListener;
    private OnColorSelectListener colorListener;
    /**
     * 0 and 2 pick a product with its type and start the type request; every other value picks a
     * color only.
     */
    private int mode;
    /**
     * Stays 0 until loadProductType gets a successful response, so a tap before then reports 0.
     */
    private int productType = 0;

    public ProductColorPopup(Context context, long productId, int mode) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.mode = mode;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_product_color, null, false);
        setContentView(contentView);
        setWidth(FileUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText etSearch = contentView.findViewById(R.id.et_search);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ListDecoration(context, DividerItemDecoration.VERTICAL));

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadColors(productId, etSearch.getText().toString());
            }
            return false;
        });

        tvConfirm.setVisibility(View.GONE);
        adapter = new ColorSelectAdapter(R.layout.item_pop_color_select, colors);
        rvList.setAdapter(adapter);

        // Each listener is null-checked, and the popup dismisses even when the listener for the
        // current mode was never set.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (mode == 0 || mode == 2) {
                if (productListener != null) {
                    productListener.onProductSelected(colors.get(position), productType);
                }
            } else {
                if (colorListener != null) {
                    colorListener.onColorSelected(colors.get(position));
                }
            }
            dismiss();
        });

        // The empty search text makes loadColors leave out searchName, so the first load is
        // unfiltered.
        loadColors(productId, "");

        // Focusable lets the search field take keyboard input; a non-null background together with
        // outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_win_anim_style);

        // Both requests are asynchronous, so their responses can arrive in either order.
        if (mode == 0 || mode == 2) {
            loadProductType();
        }
    }

    public void setOnProductSelectListener(OnProductSelectListener productListener) {
        this.productListener = productListener;
    }

    public void setOnColorSelectListener(OnColorSelectListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Sends only the signed parameters that SignedParamsBuilder adds to an empty map.
     */
    private void loadProductType() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> funColorParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new OrderApi().getProductHouse(funColorParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductHouseListEntity>>(context) {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<ProductHouseListEntity> response) {
                        super.onNext(response);
                        // Code 200 with data sets the type from it; code 200 without data and a
                        // null response both reset it to 0; any other code leaves the earlier
                        // value, which is 0 because this request runs once.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null) {
                                    productType = response.getData().getType();
                                } else productType = 0;
                            }
                        } else {
                            productType = 0;
                        }
                    }
                });
    }

    /**
     * Sends the same parameters as ColorPopup.loadColors and reaches the screen the same way: io
     * thread for the request, main thread for the result.
     */
    private void loadColors(long productId, String searchName) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productId", productId);
        // Null or empty text leaves the key out rather than sending an empty filter.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        params.put("businessId", UserManager.getInstance().getBusinessId(context));

        Map<String, Object> funColorParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductApiImpl().getFunColorList(funColorParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            // Code 200 clears the old rows and appends the new ones, so a search
                            // shows only its own results; any other code or a null response shows
                            // a toast and closes the popup.
                            if (listBaseResponse.getCode() == 200) {
                                if (colors.size() > 0) {
                                    colors.clear();
                                }
                                colors.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                Toasts.showShortToast(context, listBaseResponse.getMessage());
                                dismiss();
                            }
                        } else {
                            Toasts.showShortToast(context, "获取颜色失败");
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Binds the name, the row's selected state, and the total and value texts, each shown as "0"
     * when null or empty: a total of "" shows 0 and "12.5" shows 12.5.
     */
    private class ColorSelectAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public ColorSelectAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvName = helper.getView(R.id.tv_name);

            tvName.setText(item.getName());
            llItem.setSelected(item.isSelect());

            helper.setText(R.id.tv_pay, TextUtils.isEmpty(item.getTotal()) ? "0" : item.getTotal());
            helper.setText(R.id.tv_balance, !TextUtils.isEmpty(item.getValue()) ? item.getValue() : "0");
        }
    }

    /**
     * productType is the value held when the tap happens, which is 0 unless the type request has
     * already succeeded.
     */
    public interface OnProductSelectListener {
        void onProductSelected(FunColorListEntity colorListEntity, int productType);
    }

    public interface OnColorSelectListener {
        void onColorSelected(FunColorListEntity colorListEntity);
    }
}
