/*
 * Full-screen popup that loads a short customer list for one customerId from the server and shows
 * it in a RecyclerView. The constructor stores the id and calls initPopup, which binds the adapter
 * to the list view found in initViews and starts the request. Results are appended on the main
 * thread, and a non-200 response or a request error shows a toast and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BottomPopListAdapter;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerListPopup extends BasePopup {

    private RecyclerView listView;
    private ImageView closeButton;

    /**
     * This list is the adapter's data set and is only ever appended to, so each successful load
     * adds rows on top of any already present.
     */
    private List<MiniCustomerListEntity> customers = new ArrayList<>();
    private BottomPopListAdapter adapter;

    /**
     * Sent as the only entry of the request map, which is then passed through
     * SignedParamsBuilder.buildParams.
     */
    private int customerId = 0;

    public CustomerListPopup(Context context, int customerId) {
        super(context, false);
        this.customerId = customerId;
        initPopup();
    }

    /**
     * Depends on listView having been assigned by initViews, since bindToRecyclerView attaches the
     * adapter to that RecyclerView.
     */
    protected void initPopup() {
        adapter = new BottomPopListAdapter(customers);
        adapter.bindToRecyclerView(listView);

        loadCustomers();
    }

    private void loadCustomers() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        // The request runs on an io thread and its result is delivered on the Android main thread,
        // so onNext can update the adapter directly.
        new CustomerApi().getMiniCustomerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MiniCustomerListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<MiniCustomerListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        //请求完成,在主线程中更新ui
                        if (listBaseResponse.getCode() == 200) {
                            customers.addAll(listBaseResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(listBaseResponse.getMessage());
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        dismiss();
                    }
                });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.TopBottO_Anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        closeButton = findView(R.id.iv_cancel);
        listView = findView(R.id.recycler_view);
        // Nested scrolling is turned off so the list does not share scroll gestures with a
        // scrolling parent.
        listView.setNestedScrollingEnabled(false);
        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_customer_list;
    }
}
