/*
 * Shows a product's colors in a popup that is three quarters of the screen wide and full height,
 * with a search box to filter them, and hands the tapped color to a listener. The constructor
 * inflates the layout and sends an unfiltered request at once. Each search key press sends the
 * request again with the typed text. Every successful response refills the shared colors list in
 * place, so adapter positions always index the latest result. Tapping a row reports that color and
 * closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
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

public class ColorSearchPopup extends PopupWindow {

    private View contentView;

    private ColorListAdapter adapter;

    /**
     * Backing list handed to the adapter by reference; it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing every update.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();

    private Context context;

    private long productId;

    private OnColorPickedListener listener;

    public interface OnColorPickedListener {
        void onColorPicked(FunColorListEntity entity);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public ColorSearchPopup(Context context, long productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_color_search, null, false);
        setContentView(contentView);
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // 1080 * 3 / 4 = 3240 / 4 = 810 px.
        setWidth(FileUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText editText = contentView.findViewById(R.id.search_text);
        RecyclerView recyclerView = contentView.findViewById(R.id.search_recyclerView);
        TextView btn = contentView.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, 1));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action sends a request, carrying the whole current text;
                // searching with an empty box reloads the unfiltered list.
                loadColors(productId, editText.getText().toString());
            }
            // Returning false leaves the editor action unconsumed, so the default handling for the
            // key still runs after the request is sent.
            return false;
        });
        // The confirm button stays hidden because a row tap both picks the color and closes the
        // popup.
        btn.setVisibility(View.GONE);
        adapter = new ColorListAdapter(R.layout.item_color_search, colors);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener is called without a null check, so it must be set before a row can be
            // tapped; the position indexes colors, which mirrors the adapter's data.
            listener.onColorPicked(colors.get(position));
            dismiss();
        });
        // The first load sends no search text, so the popup opens showing every color of the
        // product.
        loadColors(productId, "");

        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // An empty background drawable goes with setOutsideTouchable; on older platform versions a
        // PopupWindow only closes on outside touches when a background is set.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popup_anim_in_out);
    }

    private void loadColors(long productId, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId",
                UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productId", productId);
        // A null or empty name leaves searchName out of the request entirely instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(name)) {
            params.put("searchName", name);
        }
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        // The signed builder returns the map that is actually sent, so every field must be added
        // before this line.
        params = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductApiImpl().getFunColorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(context) {

                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                if (colors.size() > 0) {
                                    colors.clear();
                                }
                                // A 200 response replaces the previous results rather than
                                // appending, so a new search never mixes with older hits.
                                colors.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // Any other code shows the server message and closes the popup,
                                // even when the failure comes from a search after a successful
                                // first load.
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

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    private class ColorListAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public ColorListAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout container = helper.getView(R.id.item_search_container);
            TextView name = helper.getView(R.id.search_styleName);
            name.setText(item.getName());
            // The item's select flag drives the container's selected state, which is what the row
            // layout uses to show the highlight.
            container.setSelected(item.isSelect());
        }
    }


}
