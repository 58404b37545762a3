/*
 * Shows one procured product's detail screen. It reads the order id from the launching intent,
 * requests the product detail, and fills in the name, the demand number and the per-color item
 * list. On success it then requests the logistics entries and builds a timeline list from them.
 * The second request runs only after the first returns code 200, because it reads the
 * procurementDetail that the first sets. The click handler closes the screen or shows and hides
 * the collapsible section.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.View.adapter.OrderDetailProcessColorAdapter;
import com.project.buxiaosheng.View.adapter.OrderLogisticsAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProductProcessDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvDemandNum)
    TextView tvDemandNum;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    @BindView(R.id.ivExpend)
    ImageView ivExpend;
    @BindView(R.id.llExpend)
    LinearLayout llExpend;
    @BindView(R.id.rvColorList)
    RecyclerView rvColorList;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.rvInfo)
    RecyclerView rvInfo;

    private OrderDetailProcessColorAdapter colorAdapter;
    /**
     * Shared with colorAdapter, which is built on this same list object, so appending here and
     * then calling notifyDataSetChanged is how the color rows appear.
     */
    private List<ProcurementProductDetailEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Shared with logisticsAdapter in the same way. The final order is the completion entry first
     * (only when status is 1), then the server entries, then the assignment entry last.
     */
    private List<LogisticsEntity> logisticsList = new ArrayList<>();
    private OrderLogisticsAdapter logisticsAdapter;
    /**
     * Stays 0 when the intent has no "id" extra, and is sent as "buyId" in both requests.
     */
    private long orderId = 0;
    /**
     * Set by the detail response, and read later by loadLogistics for the assignment entry's time.
     */
    private ProcurementProductDetailEntity procurementDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_product_process_detail;
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("订单详情");

        rvColorList.setLayoutManager(new LinearLayoutManager(this));
        colorAdapter = new OrderDetailProcessColorAdapter(R.layout.item_order_detail_process_color_list, itemList);
        colorAdapter.bindToRecyclerView(rvColorList);

        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new OrderLogisticsAdapter(R.layout.item_order_logistics, logisticsList, 1);
        logisticsAdapter.bindToRecyclerView(rvInfo);

        // Starts the request chain: the detail request first, then the logistics request from
        // inside its success branch.
        loadProductDetail();
    }

    private void loadProductDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", orderId);
        // The map returned by SignedParamsBuilder is what gets sent, not the raw params.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // onNext can update views directly.
        new OrderApi().getProductProcessDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProcurementProductDetailEntity>>>(this) {

                    @Override
                    public void onNext(BaseResponse<List<ProcurementProductDetailEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Only the first element of the returned list is used; any others
                                // are ignored.
                                procurementDetail = baseResponse.getData().get(0);
                                tvProductName.setText(procurementDetail.getProductName());
                                tvDemandNum.setText(NumberUtils.formatNumber(procurementDetail.getTotalNumber()));
                                // Appends rather than replaces. It runs once per initViews, so the
                                // list starts empty.
                                itemList.addAll(procurementDetail.getItemList());
                                colorAdapter.notifyDataSetChanged();

                                // Status 1 adds a finished entry stamped with successTime. It is
                                // added before the server entries so that it heads the timeline.
                                if(procurementDetail.getStatus() == 1){
                                    //采购完成
                                    LogisticsEntity finish = new LogisticsEntity();
                                    finish.setTitle("采购完成");
                                    finish.setFinish(true);
                                    finish.setCreateTime(procurementDetail.getSuccessTime());
                                    logisticsList.add(finish);
                                }

                                // Called only here, after procurementDetail has been assigned,
                                // because the logistics callback reads it.
                                loadLogistics();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }

                });
    }

    private void loadLogistics() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().getProcessLogistics(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LogisticsEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<LogisticsEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Server entries go after any completion entry that is already in
                                // the list.
                                logisticsList.addAll(baseResponse.getData());

                                // Always appended last, using the detail's createTime with type 1.
                                // This marks the starting point at the bottom of the timeline.
                                LogisticsEntity delivery = new LogisticsEntity();
                                delivery.setCreateTime(procurementDetail.getCreateTime());
                                delivery.setTitle("仓库已指派采购");
                                delivery.setType(1);
                                logisticsList.add(delivery);

                                logisticsAdapter.notifyDataSetChanged();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取物流信息失败");
                        }
                    }

                });
    }


    /**
     * Both the back icon and the expand row are routed here. The branch is chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.llExpend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llExpend:
                // Toggles llLayout. The label and arrow show the next action: when the section is
                // visible they read "收起" with the up arrow, and when it is gone they read "展开"
                // with the down arrow.
                if (llLayout.getVisibility() == View.VISIBLE) {
                    llLayout.setVisibility(View.GONE);
                    tvExpend.setText("展开");
                    ivExpend.setImageResource(R.drawable.icon_down_arrow);
                } else {
                    llLayout.setVisibility(View.VISIBLE);
                    tvExpend.setText("收起");
                    ivExpend.setImageResource(R.drawable.icon_up_arrow);
                }
                break;
        }
    }

}
