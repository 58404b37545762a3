/*
 * Shows a four-column grid of function buttons fetched from the server for the button id passed in
 * as the "parentId" extra. initViews reads that id, binds the adapter to the shared buttons list
 * and then calls loadButtons. The main-thread callback of loadButtons refills that list and
 * refreshes the adapter. Tapping a button either starts an intent whose action is the button's
 * Android parameter, handing the button's own id on as the next "parentId", or opens PhotoActivity
 * with that parameter as a URL.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonFuncAdapter;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_btns)
    RecyclerView rvBtns;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_page)
    ViewPager vpPage;

    private CommonFuncAdapter buttonAdapter;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();
    private List<CommonButtonEntity> buttons = new ArrayList<>();

    /**
     * -1 marks that no id was received. It is the default that getIntExtra returns in initViews,
     * and it makes loadButtons stop with a toast instead of sending a request.
     */
    private int parentId = -1;


    /**
     * 获取按钮列表
     */
    private void loadButtons() {
        if (parentId == -1) {
            showToast("功能id错误");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("buttonId", parentId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new HomeApiImpl()
                .loadCommonButtons(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<CommonButtonEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // On code 200 the list is emptied and refilled in place rather
                                // than replaced, because the adapter holds this same list
                                // instance; notifyDataSetChanged then redraws the grid.
                                if (buttons.size() > 0)
                                    buttons.clear();
                                buttons.addAll(baseResponse.getData());
                                buttonAdapter.notifyDataSetChanged();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取分析功能按钮失败");
                        }
                    }

                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_analysis;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("分析");
        parentId = getIntent().getIntExtra("parentId", -1);
        rvBtns.setLayoutManager(new GridLayoutManager(this, 4));
        buttonAdapter = new CommonFuncAdapter(R.layout.item_news_manage_btn, buttons);
        buttonAdapter.bindToRecyclerView(rvBtns);
        // The Android parameter is tested in order: a value containing "com.buxiaosheng" is used
        // as an intent action, otherwise one containing "http" is used as a page URL. A value
        // matching neither, or an empty one, makes the tap do nothing.
        buttonAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(buttons.get(position).getParamsAndroid())) {
                if (buttons.get(position).getParamsAndroid().contains("com.buxiaosheng")) {
                    Intent in = new Intent(buttons.get(position).getParamsAndroid());
                    // Passes the tapped button's id under the same "parentId" key this activity
                    // reads in initViews.
                    in.putExtra("parentId", buttons.get(position).getId());
                    startIntent(in);
                } else if (buttons.get(position).getParamsAndroid().contains("http")) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("url", buttons.get(position).getParamsAndroid());
                    startIntent(intent);
                }
            }
        });

        // Runs last because the response callback calls buttonAdapter.notifyDataSetChanged, so the
        // adapter must already exist.
        loadButtons();
    }
}
