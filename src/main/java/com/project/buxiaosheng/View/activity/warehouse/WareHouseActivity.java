/*
 * Shows a four-column grid of function buttons that belong to the parent button id passed in as
 * "parentId". initViews reads the id, starts the asynchronous load, then creates the adapter over
 * the shared buttonList; the server response refills that same list and notifies the adapter.
 * Tapping a button routes on its Android parameter string: internal action strings start an
 * activity, http links open PhotoActivity, and anything else does nothing.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class WareHouseActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rvWarehouse)
    RecyclerView rvWarehouse;

    private CommonFuncAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is updated in place and must never be
     * reassigned.
     */
    private List<CommonButtonEntity> buttonList = new ArrayList<>();
    private HomeApi presenter;

    /**
     * -1 marks a missing extra; loadButtons then sends no request and the grid stays empty.
     */
    private int parentId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initViews() {
        presenter = new HomeApiImpl();
        tvTitle.setText("仓库");
        parentId = getIntent().getIntExtra("parentId", -1);
        // Calling this before the adapter exists still works: the result is delivered on the main
        // thread only after initViews, which also runs there, has finished assigning the adapter.
        loadButtons();

        rvWarehouse.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommonFuncAdapter(R.layout.item_common_func, buttonList);
        adapter.bindToRecyclerView(rvWarehouse);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The checks run in order: a string containing "com.buxiaosheng" is used as an Intent
            // action even if it also contains "http", and the extra activityType 1 is added only
            // when it also contains "productionTracking".
            if (!TextUtils.isEmpty(buttonList.get(position).getParamsAndroid())) {
                if (buttonList.get(position).getParamsAndroid().contains("com.buxiaosheng")) {
                    if (buttonList.get(position).getParamsAndroid().contains("productionTracking")) {
                        startIntent(new Intent(buttonList.get(position).getParamsAndroid()).putExtra("activityType", 1));
                    } else {
                        startIntent(new Intent(buttonList.get(position).getParamsAndroid()));
                    }
                } else if (buttonList.get(position).getParamsAndroid().contains("http")) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("url", buttonList.get(position).getParamsAndroid());
                    startIntent(intent);
                }
            }
        });

    }

    /**
     * 获取对应id下的按钮数据
     */
    private void loadButtons() {
        if (parentId != -1) {
            Map<String, Object> map = new HashMap<>();
            map.put("buttonId", parentId);
            // The button id is wrapped by SignedParamsBuilder into the map that is actually sent.
            Map<String, Object> timeMap = SignedParamsBuilder.getInstance().buildParams(this, map);
            // The request runs on the IO scheduler and results come back on the main thread, where
            // the list and adapter may be touched.
            presenter.loadCommonButtons(timeMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<CommonButtonEntity>> response) {
                            // The base observer's handling runs before the checks below.
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Clearing first makes a response replace the buttons rather
                                    // than append to them.
                                    if (buttonList.size() > 0) {
                                        buttonList.clear();
                                    }
                                    buttonList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                // A null response shows a toast and then leaves through
                                // exitWithConfirm; a non-200 code only shows the server message
                                // and keeps the screen open.
                                showToast("获取数据失败");
                                exitWithConfirm();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is added to the base class's disposables container
                            // instead of being kept here.
                            disposables.add(d);
                        }
                    });
        }
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Only the back icon is bound; it closes the screen with finish, without the confirmation
        // path used by the detail screen.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }

    }
}
