/*
 * Loads one purchase order by the id passed in the intent and shows its supplier, contact, product
 * name and remark, with each color line listed through InquiryColorAdapter. The items list is
 * handed to the adapter once in initViews, and the request callback refills it on the main thread
 * and then notifies the adapter. The title reads 生产采购 when the isProduction extra is true and 采购单
 * otherwise.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.InquiryColorAdapter;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购单查询：供应商、联系方式、品名和各颜色的采购数量（isProduction 为生产采购）
 */
public class PurchaseInquiryActivity extends BaseActivity {
    /**
     * Rows shown by the adapter. They are cleared and refilled from each successful response, and
     * the final modifier keeps the list object from being replaced.
     */
    private final List<HandleDetailEntity.ItemListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_inquiry;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getBooleanExtra("isProduction", false) ? "生产采购" : "采购单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvFactory = findViewById(R.id.tv_factory);
        TextView tvContact = findViewById(R.id.tv_contact);
        TextView tvProduct = findViewById(R.id.tv_product_name);
        TextView tvRemark = findViewById(R.id.tv_remark);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        InquiryColorAdapter adapter = new InquiryColorAdapter(R.layout.item_inquiry_color, items);
        adapter.bindToRecyclerView(rvList);
        // The order id travels under the key buyId, and buildParams turns the map into the
        // parameters getHandleDetail takes.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", getIntent().getExtras().get("id"));
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // the view updates below require.
        new ProcurementApi().getHandleDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HandleDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HandleDetailEntity> response) {
                        super.onNext(response);
                        // A 200 response with a null body changes nothing and shows no message,
                        // and any other code only shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvFactory.setText(response.getData().getFactoryName());
                            // Contact name and mobile share one line, separated by a space.
                            tvContact.setText(response.getData().getContactName() + " " + response.getData().getMobile());
                            tvProduct.setText(response.getData().getProductName());
                            tvRemark.setText(response.getData().getRemark());
                            // Clearing before adding means a repeated delivery replaces the rows
                            // instead of appending to them.
                            items.clear();
                            if (response.getData().getItemList() != null) items.addAll(response.getData().getItemList());
                            adapter.notifyDataSetChanged();
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
