/*
 * Shows a side popup that lists flaw types fetched from the server and passes the tapped one to a
 * listener, then closes. The constructor sizes the popup and wires the RecyclerView to a
 * FlawsAdapter built on the flaws list. It then calls loadFlaws, which later refills that same
 * list in place and notifies the adapter. The click handler indexes the same list, so adapter
 * positions and callback data stay aligned.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FlawsAdapter;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 右侧弹出的缺陷类型列表，点选一项回调给监听并关闭
 */
public class SelectFlawsPop extends BasePopup {
    /**
     * Final and only changed through clear and addAll, so the reference handed to the adapter in
     * the constructor stays the one the adapter displays.
     */
    private final List<FlawsEntity> flaws = new ArrayList<>();
    private FlawsAdapter adapter;
    private OnFlawSelectListener listener;

    public SelectFlawsPop(Context context) {
        super(context, false);
        // Multiplies before dividing so integer math keeps precision, for example a 1080 px wide
        // screen gives 1080 * 3 / 4 = 810 px.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.right_dialog);
        RecyclerView listView = findView(R.id.rv_flaws);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FlawsAdapter(flaws);
        adapter.bindToRecyclerView(listView);
        // The listener field is read at click time, so a listener set after construction still
        // gets clicks; dismiss runs whether or not a listener is set.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                listener.onFlawSelected(flaws.get(position));
            }
            dismiss();
        });
        // The request starts as soon as the popup is built, so each new instance fetches again and
        // the list stays empty until the response arrives.
        loadFlaws();
    }

    @Override
    protected void initViews() {
    }

    private void loadFlaws() {
        // Signs an empty parameter map, runs the call on the io scheduler and delivers on the main
        // thread, which notifyDataSetChanged requires.
        new ProductQueryApi().getFlawList(SignedParamsBuilder.getInstance().buildParams(context, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FlawsEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<FlawsEntity>> response) {
                        super.onNext(response);
                        // Only a 200 code with non-null data replaces the list; any other response
                        // shows the server message and leaves the previous items in place.
                        if (response.getCode() == 200 && response.getData() != null) {
                            flaws.clear();
                            flaws.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(context, response.getMessage());
                        }
                    }
                });
    }

    /**
     * Despite its name this takes the flaw listener; passing null stops callbacks, but taps still
     * dismiss the popup.
     */
    public void setOnClickListener(OnFlawSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_flaws;
    }

    public interface OnFlawSelectListener {
        void onFlawSelected(FlawsEntity flaw);
    }
}
