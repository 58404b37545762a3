/*
 * Side panel that loads a product's colours from the server and lets the user tick several of
 * them, then returns the ticked ones on confirm. The colors list is shared with the adapter, so
 * loadColors refills it in place and the adapter redraws from it. A header with a select-all box
 * sits above the rows. The header box and the row boxes keep each other in step through the select
 * flag on each entity. Searching from the keyboard reloads the list filtered by name.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>功能：选择颜色的popup
 */

public class ColorSelectPopup extends PopupWindow {
    private Context context;
    private View contentView;
    private ColorSelectListener listener;
    private ColorAdapter colorAdapter;
    /**
     * The adapter is built on this same list, so replacing its contents and notifying the adapter
     * is how new data reaches the screen.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();
    private CheckBox selectAllBox;
    private long productId;//款号id
    public ColorSelectPopup(Context context, long productId){
        super(context);
        this.context = context;
        this.productId = productId;
        initView();
    }

    public void setOnColorSelectListener(ColorSelectListener listener){
        this.listener = listener;
    }

    /**
     * 初始化视图
     */
    private void initView(){
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_color_select, null, false);
        this.setContentView(contentView);
        // Integer math multiplies before dividing, so a 1080-pixel screen gives an 810-pixel-wide
        // panel.
        this.setWidth(FileUtils.getScreenWidth(context) * 3 / 4);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText searchInput = contentView.findViewById(R.id.edit_search_color);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_color);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);

        // Gathers the ticked colours in list order, passes them to the listener (an empty list if
        // none are ticked), then closes; with no listener set the tap does nothing.
        confirmView.setOnClickListener(view -> {
            if (listener != null){
                List<FunColorListEntity> result = new ArrayList<>();
                for (int i = 0; i < colors.size(); i++){
                    if (colors.get(i).isSelect()){
                        result.add(colors.get(i));
                    }
                }
                listener.onColorsSelected(result);
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, 1));
        // Only the keyboard's search action reloads, sending the current text, so typing alone
        // does not query.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // 搜索
                loadColors(productId, searchInput.getText().toString());
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });

        colorAdapter = new ColorAdapter(R.layout.list_select_color_item, colors);
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_select_color, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectAllBox = headerView.findViewById(R.id.cb_select_all);
        // isPressed is true only for a user tap, so the setChecked calls from the row listener do
        // not loop back and re-tick or clear every colour.
        selectAllBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (compoundButton.isPressed()){
                for (FunColorListEntity color : colors){
                    color.setSelect(checked);
                }
                colorAdapter.notifyDataSetChanged();
            }
        });
        // Adding the header puts it at adapter position 0, which shifts every colour row down by
        // one.
        colorAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(colorAdapter);

        // The first load sends an empty search, so no searchName parameter is added.
        loadColors(productId, "");

        // Focusable and outside-touchable with a background drawable let a tap outside close the
        // panel.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.popShowStyle);
    }

    /**
     * 加载颜色列表
     */
    private void loadColors(long productId, String searchName){
        HashMap<String, Object> params = new HashMap<>();
        // These values are passed through SignedParamsBuilder below before the request is sent.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productId", productId);
        // An empty search leaves out the key entirely, so the server gets no name filter.
        if (!TextUtils.isEmpty(searchName)){
            params.put("searchName", searchName);
        }
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> requestParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductApiImpl().getFunColorList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> response) {
                        super.onNext(response);
                        // A null response shows a failure toast and closes the panel instead of
                        // showing an empty list.
                        if (response == null){
                            Toasts.showShortToast(context, "获取颜色失败");
                            dismiss();
                        } else{
                            // On code 200 the list is replaced, not appended to, so a search
                            // result drops earlier rows and their ticks.
                            if (response.getCode() == 200){
                                if (colors.size() > 0){
                                    colors.clear();
                                }
                                colors.addAll(response.getData());
                                colorAdapter.notifyDataSetChanged();
                            } else{
                                // Any other code shows the server's message and closes the panel.
                                Toasts.showShortToast(context, response.getMessage());
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 颜色列表
     */
    private class ColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder>{

        /**
         * Binds each FunColorListEntity to a row showing its name, a checkbox and a selected
         * state.
         */
        public ColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout itemLayout = helper.getView(R.id.ll_item);
            TextView colorName = helper.getView(R.id.tv_color_name);
            CheckBox statusBox = helper.getView(R.id.checkbox_status);
            colorName.setText(item.getName());
            // Checkbox and row state are restored from the entity each time the row is bound.
            statusBox.setChecked(item.isSelect());
            itemLayout.setSelected(item.isSelect());

            // The listener is attached after the box state has been restored from the item.
            statusBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                statusBox.setChecked(checked);
                // 减去头部视图的位置
                int position = helper.getLayoutPosition() - 1;
                // Turns the layout position into a data index: the first colour row is at layout
                // position 1, so it maps to index 0.
                mData.get(position).setSelect(checked);
                // 判断是否全部选中了
                int selectedCount = 0;
                for (FunColorListEntity colorEntity : mData) {
                    if (colorEntity.isSelect()) {
                        selectedCount++;
                    }
                }
                // After each row change the header box is set to ticked exactly when every colour
                // is ticked; for example, ticking the last of three unticked rows when two are
                // already ticked gives a count of 3 out of 3.
                if (selectedCount == mData.size()) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
            });
        }
    }

    /**
     * 颜色选择监听
     */
    public interface ColorSelectListener{
        /**
         * Receives only the colours whose select flag was set when confirm was tapped.
         */
        void onColorsSelected(List<FunColorListEntity> list);
    }
}
