/*
 * Shows a list of buttons that belong to a parent id passed in the launching intent, and sends
 * each tap on to another screen. initViews reads "parentId", asks HomeApi for the child buttons
 * with signed parameters, and binds itemList to a CommonFuncAdapter. The network callback refills
 * that same list and notifies the adapter. Each tapped item's Android parameter picks the
 * destination: an intent action for a screen inside the app, or a URL opened in PhotoActivity.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonFuncAdapter;
import com.project.buxiaosheng.api.home.HomeApi;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_finance_item)
    RecyclerView rvFinanceItem;
    private HomeApi service;
    /**
     * The adapter and the network callback share this list, and the adapter is built on this
     * instance, so the list must be refilled in place rather than replaced.
     */
    private List<CommonButtonEntity> itemList = new ArrayList<>();
    private CommonFuncAdapter adapter;

    /**
     * Sends no request when no parentId extra was supplied, which leaves the list empty. Otherwise
     * it fetches on the io scheduler and handles the result on the main thread.
     */
    private void loadItems() {
        if (parentId != -1) {
            Map<String, Object> map = new HashMap<>();
            map.put("buttonId", parentId);
            Map<String, Object> sortMap = SignedParamsBuilder.getInstance().buildParams(this, map);
            service.loadCommonButtons(sortMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<CommonButtonEntity>> listBaseResponse) {
                            dismissDialog();
                            super.onNext(listBaseResponse);
                            if (listBaseResponse != null) {
                                if (listBaseResponse.getCode() == 200) {
                                    // Clearing first makes a repeated load replace the buttons
                                    // instead of appending duplicates.
                                    if (itemList.size() > 0) {
                                        itemList.clear();
                                    }
                                    itemList.addAll(listBaseResponse.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(listBaseResponse.getMessage());
                                }
                            } else {
                                // A null response shows the toast and then calls exitWithConfirm
                                // instead of staying on an empty list.
                                showToast("获取数据失败");
                                exitWithConfirm();
                            }
                        }
                    });
        }
    }

    /**
     * -1 marks a missing extra and makes loadItems skip the request.
     */
    private int parentId = -1;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("财务");
        service = new HomeApiImpl();
        parentId = getIntent().getIntExtra("parentId", -1);
        // loadItems runs before the adapter is created. Its result comes through the main-thread
        // scheduler, so onNext runs after this method has returned and adapter has been set.
        loadItems();
        adapter = new CommonFuncAdapter(R.layout.item_menu_main, itemList);
        adapter.bindToRecyclerView(rvFinanceItem);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // An item with an empty Android parameter ignores taps. The package check runs first,
            // so a value that contains both the package name and "http" is started as an intent
            // action. A value that matches neither does nothing.
            if (!TextUtils.isEmpty(itemList.get(position).getParamsAndroid())) {
                if (itemList.get(position).getParamsAndroid().contains("com.buxiaosheng")) {  //跳转页面
                    // The whole parameter string becomes the intent action, so it has to match an
                    // action declared by the target activity.
                    Intent intent = new Intent(itemList.get(position).getParamsAndroid());
                    startIntent(intent);
                } else if (itemList.get(position).getParamsAndroid().contains("http") ||
                        itemList.get(position).getParamsAndroid().contains("https")) { //跳转链接
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("url", itemList.get(position).getParamsAndroid());
                    startIntent(intent);
                }
            }
        });
    }
}
