/*
 * Lets the user enter stock-demand purchase rows and submit them in one request. demandList is
 * shared by reference with the adapter, so totalDemand, checkRows and submitDemand read the edits
 * the adapter makes. The total label is refreshed when an update_total event arrives. Submitting
 * validates every row first, then sends the rows as JSON together with company, initiator and an
 * optional remark, and closes the activity on code 200.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockDemandPurchaseAdapter;
import com.project.buxiaosheng.model.stock.StockNeedApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备货需求-采购：逐行填写品名、颜色和数量，提交为一张备货采购需求
 */
public class StockDemandPurchaseFragment extends BaseFragment {
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_demand_total)
    TextView tvDemandTotal;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private StockDemandPurchaseAdapter demandAdapter;
    /**
     * Owned by this fragment and handed to the adapter as its data; a row added here shows only
     * after notifyDataSetChanged.
     */
    private List<StockDemandPurchasEntity> demandList = new ArrayList<>();

    public static StockDemandPurchaseFragment newInstance() {
        StockDemandPurchaseFragment fragment = new StockDemandPurchaseFragment();
        // The arguments are an empty Bundle, because the fragment takes no parameters.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_demand_purchase;
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setNestedScrollingEnabled(false);
        // 首次显示至少有一行空白需求
        if (demandList.size() == 0)
            demandList.add(new StockDemandPurchasEntity());
        demandAdapter = new StockDemandPurchaseAdapter(R.layout.item_stock_demand_purchase, demandList, mRootView);
        demandAdapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 行数量变化时重算总需求量
     */
    @Subscriber(tag = "update_total")
    private void updateDemand(String str) {
        // The string payload is ignored; the total is always recomputed over all rows.
        tvDemandTotal.setText(String.format("总需求量:%s", totalDemand(demandList)));
    }

    /**
     * 各行数量之和，空数量不计
     */
    static String totalDemand(List<StockDemandPurchasEntity> rows) {
        // Sums the rows as strings through NumberUtils.add. For example, "2", an empty value and
        // "1.5" give "3.5", and an empty list gives "0".
        String total = "0";
        for (int i = 0; i < rows.size(); i++) {
            if (!TextUtils.isEmpty(rows.get(i).getNumber()))
                total = NumberUtils.add(total, rows.get(i).getNumber());
        }
        return total;
    }

    /**
     * 第一条不完整的行的提示，全部完整时为 null
     */
    static String checkRows(List<StockDemandPurchasEntity> rows) {
        if (rows.size() == 0) return "请添加需求";
        for (int i = 0; i < rows.size(); i++) {
            // Rows are checked in order, and within a row the product comes first, then the
            // colour, then the number, so only the first gap is reported. For example, a second
            // row missing only its colour gives the row-2 colour prompt. An id of 0 counts as not
            // chosen.
            if (rows.get(i).getProductId() == 0) return "请选择第" + (i + 1) + "行的品名";
            if (rows.get(i).getProductColorId() == 0) return "请选择第" + (i + 1) + "行的颜色";
            if (TextUtils.isEmpty(rows.get(i).getNumber())) return "请填写第" + (i + 1) + "行的数量";
        }
        return null;
    }

    @OnClick({R.id.tv_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                demandList.add(new StockDemandPurchasEntity());
                demandAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                // Stops at the first validation message, so no request goes out with incomplete
                // rows.
                String error = checkRows(demandList);
                if (error != null) {
                    showToast(error);
                    return;
                }
                submitDemand();
                break;
        }
    }

    private void submitDemand() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (StockDemandPurchasEntity row : demandList) {
            Map<String, Object> item = new HashMap<>();
            item.put("productId", row.getProductId());
            item.put("productColorId", row.getProductColorId());
            item.put("number", row.getNumber());
            items.add(item);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("initiatorId", UserManager.getInstance().getUserId(activity));
        // The item maps are serialised into one JSON string, not sent as separate params.
        params.put("productItems", JsonUtils.toJson(items));
        // The remark key is sent only when the text is non-empty; otherwise it is left out.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        showLoading();
        // Params go through SignedParamsBuilder before the call. The request runs on the io
        // scheduler, and the result is handled on the main thread.
        new StockNeedApi().addPurchaseNeed(SignedParamsBuilder.getInstance().buildParams(activity, params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Loading is dismissed before the base observer handles the response.
                        dismissLoading();
                        super.onNext(response);
                        // Only code 200 counts as success and finishes the hosting activity. Any
                        // other code shows the server message, and a null response shows a fixed
                        // failure text.
                        if (response != null && response.getCode() == 200) {
                            showToast("新增备货需求成功");
                            activity.finish();
                        } else {
                            showToast(response == null ? "新增备货需求失败" : response.getMessage());
                        }
                    }
                });
    }
}
