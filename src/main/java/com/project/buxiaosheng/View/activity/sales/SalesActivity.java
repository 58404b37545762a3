/*
 * Shows a grid of function buttons that belong to a parent button and opens the screen each button
 * points to. initViews creates the API, reads "parentId" from the launching intent and starts the
 * load. It then builds a four-column grid whose adapter holds the same buttons list. loadButtons
 * sends the request off the main thread, and on a 200 code it refills that list in place and tells
 * the adapter to redraw. A tap reads the button's Android parameter: text containing
 * "com.buxiaosheng" is used as an intent action, text containing "http" opens PhotoActivity with
 * it as "url", and anything else does nothing.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonFuncAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.api.home.HomeApi;
import com.project.buxiaosheng.api.home.HomeApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**销售*/
public class SalesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_saes_func)
    RecyclerView rvSaesFunc;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private List<CommonButtonEntity> buttons = new ArrayList<>();
    private CommonFuncAdapter funcAdapter;
    private HomeApi presenter;
    /**
     * A value of -1 means no id was passed; loadButtons then sends nothing and the grid stays
     * empty.
     */
    private int parentId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales;
    }

    /**加载数据*/
    private void loadButtons(){
        // Without a parent id there is nothing to ask for, so no request is made.
        if(parentId != -1){
            HashMap<String,Object> paramMap = new HashMap<>();
            paramMap.put("buttonId",parentId);
            // The request carries the map that SignedParamsBuilder returns, not the raw one.
            Map<String,Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this,paramMap);
            // The network call runs on the io scheduler, and results come back on the main thread,
            // so the list and the adapter are only touched there.
            presenter.loadCommonButtons(signedParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                        @Override
                        public void onNext(BaseResponse<List<CommonButtonEntity>> response) {
                            // The dialog is closed first, whatever the response turns out to be.
                            dismissDialog();
                            super.onNext(response);
                            if(response != null){
                                if(response.getCode() == 200){
                                    // Clearing before addAll makes a reload replace the items
                                    // instead of appending: 3 old plus 5 new gives 5, not 8.
                                    if(buttons.size() > 0) buttons.clear();
                                    buttons.addAll(response.getData());
                                    funcAdapter.notifyDataSetChanged();
                                }else showToast(response.getMessage());
                            }else {
                                // Only a null response leads to exitWithConfirm; a non-200 code
                                // just shows the server message.
                                showToast("获取数据失败");
                                exitWithConfirm();
                            }

                        }
                    });
        }
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        presenter = new HomeApiImpl();
        tvTitle.setText("销售");
        // parentId must be read before loadButtons, which checks it.
        parentId = getIntent().getIntExtra("parentId",-1);
        // This runs before funcAdapter exists, but the result is posted to the main thread, which
        // is busy with initViews until the adapter is set.
        loadButtons();
        // Four columns, so for example 6 buttons fill two rows, of 4 and then 2.
        rvSaesFunc.setLayoutManager(new GridLayoutManager(this, 4));
        funcAdapter = new CommonFuncAdapter(R.layout.item_module_function,buttons);
        rvSaesFunc.setAdapter(funcAdapter);
        funcAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!TextUtils.isEmpty(buttons.get(position).getParamsAndroid())){
                // The "com.buxiaosheng" test comes first, so a value that contains both strings is
                // treated as an action.
                if(buttons.get(position).getParamsAndroid().contains("com.buxiaosheng")){
                    // The string is used as the intent's action, not as a class name.
                    startIntent(new Intent(buttons.get(position).getParamsAndroid()));
                }else if(buttons.get(position).getParamsAndroid().contains("http")){
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("url",buttons.get(position).getParamsAndroid());
                    startIntent(intent);
                }
            }
        });
    }
}
