/*
 * Full-height popup that lists the colors of one production schedule entry and reports the tapped
 * color to a listener. The constructor stores the schedule and product ids, then initPopup binds
 * an adapter over colorList and calls loadColors. loadColors fetches the colors with signed
 * parameters on an IO thread and appends them on the main thread. A tap sends the row's color id,
 * color name and row id to the listener and closes the popup, but only once a listener has been
 * set through setOnColorSelectListener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleColorAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 颜色选择弹窗
 *
 */
public class ColorSelectPopup2 extends BasePopup {

    private RecyclerView recyclerView;
    private ProductionScheduleColorAdapter colorAdapter;
    private OnColorSelectListener listener;

    /**
     * Zero means there is no valid schedule id, and loadColors refuses to send a request in that
     * case.
     */
    private long progressId = 0;
    private long productId = 0;

    /**
     * The adapter holds this list by reference, so loaded rows appear by appending here and then
     * notifying the adapter.
     */
    private List<ProductionScheduleColorEntity> colorList = new ArrayList<>();

    public interface OnColorSelectListener {
        void onColorSelected(long colorId, String colorName, long sonId);
    }

    public ColorSelectPopup2(Context context, long progressId, long productId) {
        super(context);
        this.progressId = progressId;
        this.productId = productId;
        // Called after both ids are assigned because loadColors reads them; it also relies on
        // recyclerView having already been found by initViews.
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = findView(R.id.recycleView);
        recyclerView.setNestedScrollingEnabled(false);
    }

    protected void initPopup() {
        colorAdapter = new ProductionScheduleColorAdapter(colorList);
        colorAdapter.bindToRecyclerView(recyclerView);
        // With no listener set, a tap does nothing and the popup stays open.
        colorAdapter.setOnItemClickListener((adapter, view, positon) -> {
            if (listener != null) {
                // sonId is the schedule color row's own id, separate from the product color id
                // passed first.
                listener.onColorSelected(colorList.get(positon).getProductColorId(),colorList.get(positon).getProductColorName(),colorList.get(positon).getId());
                dismiss();
            }
        });
        loadColors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_recycle_select;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    private void loadColors() {
        // With an id of 0 the popup shows an error toast and stays empty instead of sending a
        // request.
        if (progressId == 0){
            showToast("进度id有误");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", progressId);
        map.put("productId", productId);
        // The map returned by buildParams, not the raw map, is what gets sent.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().getScheduleColors(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleColorEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator opens on subscribe and is closed in both onNext
                        // and onError, so it goes away whether the call succeeds or fails.
                        Toasts.showLoading(context, "请稍等...");
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductionScheduleColorEntity>> response) {
                        super.onNext(response);
                        Toasts.dismissLoading();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list unchanged. Rows are appended, and the list
                        // starts empty because loadColors runs once per popup.
                        if (response.getCode() == 200) {
                            colorList.addAll(response.getData());
                            colorAdapter.notifyDataSetChanged();
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.dismissLoading();
                        showToast("获取数据失败");
                    }
                });
    }
}
