/*
 * Finds its views by hand with findViewById, then loads one rework receipt and lists its collected
 * rows through ReworkReceiptDetailAdapter. loadDetail picks the lookup key: the 'orderNo' extra
 * when present, otherwise the 'id' extra. On a 200 reply with data, it fills the order number and
 * factory name and replaces the rows. rows is the list the adapter was built over, so refreshing
 * it in place updates the screen.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReworkReceiptDetailAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 返工收货单详情：按 id（收货列表、审批）或 orderNo（出入库动态）加载，每个产品颜色一行，
 * 行内可看收货细码和返工产品
 */
public class ReworkReceiptDetailActivity extends BaseActivity {
    /**
     * The adapter is built over this same list, so it is only cleared and refilled, never
     * replaced.
     */
    private final List<ReworkReceiptDetailEntity.CollectJsonBean> rows = new ArrayList<>();
    private ReworkReceiptDetailAdapter adapter;
    private TextView tvOrderNo;
    private TextView tvFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_detail;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("返工收货详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvFactory = findViewById(R.id.tv_factory_name);
        RecyclerView rvList = findViewById(R.id.rv_list);
        // Set in code here because the list is created without view binding.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReworkReceiptDetailAdapter(R.layout.item_rework_receipt_detail, rows);
        adapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // hasExtra decides, so an 'orderNo' extra holding null still wins and is sent as null.
        if (getIntent().hasExtra("orderNo")) {
            map.put("orderNo", getIntent().getStringExtra("orderNo"));
        } else {
            // An id put as an int makes getLongExtra fall back to its default, which is
            // getIntExtra's value; e.g. int 7 is sent as 7, and no id at all as 0.
            map.put("id", getIntent().getLongExtra("id", getIntent().getIntExtra("id", 0)));
        }
        new ProductionApi().getReworkReceiptDetail(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReworkReceiptDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReworkReceiptDetailEntity> response) {
                        // Called first, so it runs whatever code the reply has.
                        dismissDialog();
                        super.onNext(response);
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // A 200 with no data leaves the screen as it was.
                        if (response.getData() == null) return;
                        tvOrderNo.setText(response.getData().getOrderNo());
                        tvFactory.setText(response.getData().getFactoryName());
                        rows.clear();
                        // A null collectJson leaves the list empty, which still clears rows from
                        // any previous load.
                        if (response.getData().getCollectJson() != null) rows.addAll(response.getData().getCollectJson());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
