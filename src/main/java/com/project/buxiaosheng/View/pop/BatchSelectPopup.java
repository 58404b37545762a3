/*
 * Fetches the batches of one production schedule entry from the server and lists them. Tapping a
 * row reports that batch's id and number to the BatchConfirmListener and closes the popup.
 * initPopup binds the adapter to the empty batches list and then starts the request, whose
 * main-thread callback appends the result and refreshes the adapter. A scheduleId of 0 skips the
 * request and leaves the list empty.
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
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleBatchAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSelectPopup extends BasePopup {

    private RecyclerView batchRecycler;

    private ProductionScheduleBatchAdapter batchAdapter;
    private List<ProductionScheduleBatchEntity> batches = new ArrayList<>();

    /**
     * Sent to the server as psiId; loadBatches treats 0 as invalid.
     */
    private long scheduleId = 0;

    private BatchConfirmListener listener;

    public BatchSelectPopup(Context context, long scheduleId) {
        super(context);
        this.scheduleId = scheduleId;
        initPopup();
    }

    private void loadBatches() {
        // Guards against a missing id: shows a toast and returns before any request, so the list
        // never fills.
        if (scheduleId == 0) {
            showToast("颜色列表id有误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("psiId", scheduleId);
        // The map is replaced by the signed version from SignedParamsBuilder, and that result is
        // what goes to getBatchList.
        params = SignedParamsBuilder.getInstance().buildParams(context, params);

        new ProductionScheduleApi().getBatchList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleBatchEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<ProductionScheduleBatchEntity>> response) {
                super.onNext(response);
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the list unchanged. The data is appended, which relies on loadBatches
                // running once, from initPopup, on an empty list.
                if (response.getCode() == 200) {
                    batches.addAll(response.getData());
                    batchAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
            }
        });
    }

    protected void initPopup() {
        batchAdapter = new ProductionScheduleBatchAdapter(batches);
        batchAdapter.bindToRecyclerView(batchRecycler);
        // Without a listener, a tap neither reports nor dismisses.
        batchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onConfirm(batches.get(position).getId(), batches.get(position).getBatchNumber());
                dismiss();
            }
        });
        loadBatches();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottomPopupAnimation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The recycler is looked up here, and initPopup relies on it when it binds the adapter.
        batchRecycler = findView(R.id.type_filter_recycler);
        batchRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.production_schedule_batch_popup;
    }

    public void setOnBatchSelectListener(BatchConfirmListener listener) {
        this.listener = listener;
    }

    public interface BatchConfirmListener {
        void onConfirm(long id, String batchNumber);
    }

}
