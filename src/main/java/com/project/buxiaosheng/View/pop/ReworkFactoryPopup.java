/*
 * Shows a list of rework factories fetched from the server for a given id and reports the one the
 * user taps. initPopup binds an adapter to the shared factories list and starts loadFactories.
 * That method sends a signed request off the main thread, then on the main thread appends the
 * returned entries to the list and refreshes the adapter. A tap hands the entry at that position
 * to the listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReworkFactoryAdapter;
import com.project.buxiaosheng.model.approval.ApprovalApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReworkFactoryPopup extends BasePopup {
    private RecyclerView listView;
    private ReworkFactoryAdapter adapter;

    /**
     * Sent to the server as the "paId" request parameter.
     */
    private long factoryId = 0;

    /**
     * Shared by the adapter and the request callback, so entries added on success appear after
     * notifyDataSetChanged.
     */
    private List<ReworkFactoryEntity> factories = new ArrayList<>();

    private OnFactorySelectListener listener;

    public ReworkFactoryPopup(Context context, long factoryId) {
        super(context, false);

        this.factoryId = factoryId;

        initPopup();
    }

    private void loadFactories() {
        Map<String, Object> map = new HashMap<>();
        map.put("paId", factoryId);
        // Signs a copy of the one-entry map and replaces map with the signed parameters.
        map = SignedParamsBuilder.getInstance().buildParams(context, new HashMap<>(map));

        new ApprovalApi().getReworkFactories(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ReworkFactoryEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<ReworkFactoryEntity>> value) {
                super.onNext(value);
                // Only code 200 adds entries; any other code shows the server's message and leaves
                // the list as it was.
                if (value.getCode() == 200) {
                    // Appends rather than replaces, so each call to loadFactories adds another
                    // copy of the results.
                    factories.addAll(value.getData());
                    adapter.notifyDataSetChanged();
                } else
                    showToast(value.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows a fixed message saying the data could not be loaded.
                showToast("获取数据错误");
            }
        });
    }

    @Override
    protected void initViews() {
        // Takes three quarters of the screen width, e.g. 810 px on a display 1080 px wide.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.right_dialog);

        listView = findView(R.id.rv_ref_filter);
    }

    protected void initPopup() {
        adapter = new ReworkFactoryAdapter(R.layout.item_ref_filter, factories);
        adapter.bindToRecyclerView(listView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Without a listener a tap does nothing and the popup stays open.
            if (listener != null) {
                listener.onSelect(factories.get(position));
                dismiss();
            }
        });

        loadFactories();
    }

    public void setOnItemClickListener(OnFactorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_ref_filter;
    }

    public interface OnFactorySelectListener {
        void onSelect(ReworkFactoryEntity entity);
    }
}
