/*
 * Shows a popup, three quarters of the screen wide, that lists one product's colors fetched from
 * the server and hands the tapped color to a listener. The constructor builds the views and starts
 * the first, unfiltered load at once. A search action on the keyboard reloads with the typed text
 * as a filter. Each successful response replaces the contents of the shared colors list that the
 * adapter draws from. A tap reports the entry at that position and closes the popup, and a failed
 * load shows a toast and closes it too.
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
import com.project.buxiaosheng.Widget.ListDecoration;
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

public class ColorPopup extends PopupWindow {

    private View contentView;
    private Context context;
    private long productId;//产品id
    /**
     * Same list instance the adapter was built with; loadColors refills it in place, so
     * notifyDataSetChanged is enough to show new data and the list must never be reassigned.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();
    private ColorPickAdapter adapter;
    private OnColorPickListener colorPickListener;

    /**
     * initView runs here and already sends the first request, so the load is under way before the
     * caller can attach a listener.
     */
    public ColorPopup(Context context, long productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        initView();
    }

    /**
     * Must be called before the user can tap an item, because the item click handler calls this
     * listener without a null check.
     */
    public void setOnColorPickListener(OnColorPickListener colorPickListener) {
        this.colorPickListener = colorPickListener;
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_color, null, false);
        setContentView(contentView);
        // Integer math multiplies before dividing: a 1080 px screen gives 3240 / 4 = 810 px, and
        // 1081 px gives 3243 / 4 = 810 px.
        setWidth(FileUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText etSearch = contentView.findViewById(R.id.et_search);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ListDecoration(context, DividerItemDecoration.VERTICAL));

        // Only the search IME action triggers a reload with the current text; returning false
        // leaves the editor's default handling of the action in place.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadColors(productId, etSearch.getText().toString());
            }
            return false;
        });

        // The confirm button is hidden because a single tap on a row already makes the choice.
        tvConfirm.setVisibility(View.GONE);
        adapter = new ColorPickAdapter(R.layout.item_pop_color, colors);
        rvList.setAdapter(adapter);

        // Position indexes straight into colors, which matches the adapter's data because both are
        // the same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            colorPickListener.onColorPicked(colors.get(position));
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
    }

    /**
     * Builds companyId, productId, an optional searchName and businessId, signs them through
     * SignedParamsBuilder, runs the request on the io scheduler and delivers the result on the
     * main thread, where the adapter can be updated.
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
                            // Code 200 is the only success case: the old rows are cleared and the
                            // returned ones appended, so a search shows only its own results.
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
                            // A null response gets a fixed failure toast and also closes the
                            // popup.
                            Toasts.showShortToast(context, "获取颜色失败");
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Binds name, alias and the row's selected state, which comes from the entity's isSelect flag;
     * this class never sets that flag.
     */
    private class ColorPickAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public ColorPickAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvAlias = helper.getView(R.id.tv_alias);

            tvName.setText(item.getName());
            tvAlias.setText(item.getAlias());

            llItem.setSelected(item.isSelect());
        }
    }

    public interface OnColorPickListener {
        void onColorPicked(FunColorListEntity funColorListEntity);
    }
}
