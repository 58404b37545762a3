/*
 * Full-height popup that lists the links of one production schedule entry and hands the tapped
 * link to a listener. The constructor stores the schedule id, and initPopup binds an adapter over
 * linkList before calling loadLinks. loadLinks requests the links with signed parameters on an IO
 * thread and appends them on the main thread. A tap reports the link's id and name and dismisses
 * the popup, but only after a listener has been set through setOnLinkSelectListener.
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
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleLinkAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环节选择弹窗
 *
 */
public class LinkSelectPopup extends BasePopup {

    private RecyclerView recyclerView;
    private ProductionScheduleLinkAdapter linkAdapter;
    private OnLinkSelectListener listener;

    /**
     * Zero is treated as a missing id: loadLinks shows an error toast and sends nothing.
     */
    private long progressId = 0;
    /**
     * The adapter holds this list by reference, so rows appear by appending here and notifying the
     * adapter.
     */
    private List<ProductionScheduleLinkEntity> linkList = new ArrayList<>();

    public interface OnLinkSelectListener {
        void onLinkSelected(long linkId, String linkName);
    }

    public LinkSelectPopup(Context context, long progressId) {
        super(context);
        this.progressId = progressId;
        // Called after progressId is set because loadLinks reads it; it also needs recyclerView
        // from initViews.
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
        linkAdapter = new ProductionScheduleLinkAdapter(linkList);
        linkAdapter.bindToRecyclerView(recyclerView);
        linkAdapter.setOnItemClickListener((adapter, view, positon) -> {
            // Without a listener, taps are ignored and the popup stays open.
            if (listener != null) {
                listener.onLinkSelected(linkList.get(positon).getId(),linkList.get(positon).getLinkName());
                dismiss();
            }
        });
        loadLinks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_recycle_select;
    }

    public void setOnLinkSelectListener(OnLinkSelectListener listener) {
        this.listener = listener;
    }

    private void loadLinks() {
        if (progressId == 0) {
            showToast("进度id有误");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The schedule id is sent under "psidId" here, while the color popup sends it as "id".
        map.put("psidId", progressId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().getScheduleLinks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleLinkEntity>>>(context) {
                    // No loading indicator is shown for this request, so the list just fills in
                    // when the response arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductionScheduleLinkEntity>> response) {
                        super.onNext(response);
                        // Only code 200 is success; other codes show the server message and leave
                        // the list empty.
                        if (response.getCode() == 200) {
                            linkList.addAll(response.getData());
                            linkAdapter.notifyDataSetChanged();
                        } else {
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
