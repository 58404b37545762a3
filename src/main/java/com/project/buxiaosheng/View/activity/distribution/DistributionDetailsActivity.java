/*
 * Shows one distribution record, identified by the int "id" extra, as header text, an image strip
 * and a detail list. initViews builds both adapters over their lists, then calls loadDetails. The
 * response fills the views and also sets orderId, orderType and customerId. onViewClicked later
 * reads those three to open the linked order or the print preview. orderType chooses both the
 * order-type label and the extras sent to the preview.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DistributionDetailsAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 配货单详情
 */
public class DistributionDetailsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDrawerName)
    TextView tvDrawerName;
    @BindView(R.id.tvAssignName)
    TextView tvAssignName;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.tvHouseNum)
    TextView tvHouseNum;
    @BindView(R.id.tvProductNum)
    TextView tvProductNum;
    @BindView(R.id.tvBatchNum)
    TextView tvBatchNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvDistributionDemand)
    TextView tvDistributionDemand;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    /**
     * Stays 0 when the launching intent has no "id" extra, and loadDetails then makes no request.
     */
    private long distributionId = 0;
    private List<String> imgList = new ArrayList<>();
    private ShowImageAdapter imgAdapter;
    private List<DistributionDetailEntity> detailList = new ArrayList<>();
    private DistributionDetailsAdapter detailAdapter;
    /*关联订单类型*/
    private int orderType = -1;
    /*关联单号id*/
    private int orderId;
    /*关联客户id*/
    private int customerId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_details;
    }

    /**
     * 获取配货单详情
     */
    private void loadDetails() {
        if (distributionId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", distributionId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new DistributionApi().getDistributionDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<DistributionEntity>>(context) {
            @Override
            public void onNext(BaseResponse<DistributionEntity> distributionEntityBaseResponse) {
                // Closes the loading dialog before the base observer handles the response, on both
                // the success and error-code paths.
                dismissDialog();
                super.onNext(distributionEntityBaseResponse);
                if (distributionEntityBaseResponse.getCode() == 200) {
                    orderId = distributionEntityBaseResponse.getData().getOrderId();
                    if (!TextUtils.isEmpty(distributionEntityBaseResponse.getData().getImgs())) {
                        // imgs is a comma-separated string. For example, "a.jpg,b.jpg" adds two
                        // entries. They are appended to imgList, not swapped in, and an empty
                        // value adds nothing.
                        imgList.addAll(Arrays.asList(distributionEntityBaseResponse.getData().getImgs().split(",")));
                    }
                    imgAdapter.notifyDataSetChanged();
                    tvTime.setText(DateUtil.getInstance().formatTimestamp(distributionEntityBaseResponse
                            .getData().getCreatedDate(), "yyyy-MM-dd HH:mm:ss"));
                    tvDrawerName.setText(distributionEntityBaseResponse.getData().getDrawerName());
                    tvAssignName.setText(distributionEntityBaseResponse.getData().getAssignName());
                    tvOrderNo.setText(distributionEntityBaseResponse.getData().getOrderNo());
                    // The order type is read only when there is an order number. Type 0 and type 1
                    // get their own labels, and any other value gets the third label. The demand
                    // link appears only when the linked orderId is non-zero. With no order number,
                    // orderType stays -1.
                    if (!TextUtils.isEmpty(distributionEntityBaseResponse.getData().getOrderNo())) {
                        orderType = distributionEntityBaseResponse.getData().getOrderType();
                        tvOrderType.setText(orderType == 0 ? "订单开单" : orderType == 1 ? "预先开单" : "直接开单");
                        tvDistributionDemand.setVisibility(distributionEntityBaseResponse
                                .getData().getOrderId() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        tvOrderType.setText("无关联单号");
                    }
                    // customerId is stored for the print-preview extras and for the customer name
                    // shown below.
                    customerId = distributionEntityBaseResponse.getData().getCustomerId();
                    tvCustomerName.setText(distributionEntityBaseResponse.getData().getCustomerName());
                    tvRemark.setText(distributionEntityBaseResponse.getData().getRemark());
                    // House number is formatted with %s, while the product, batch and total counts
                    // use %d, so those three getters must return integer types or String.format
                    // will throw.
                    tvHouseNum.setText(String.format(Locale.getDefault(), "%s", distributionEntityBaseResponse.getData().getHouseNum()));
                    tvProductNum.setText(String.format(Locale.getDefault(), "%d", distributionEntityBaseResponse.getData().getProductNum()));
                    tvBatchNum.setText(String.format(Locale.getDefault(), "%d", distributionEntityBaseResponse.getData().getBatchNum()));
                    tvTotal.setText(String.format(Locale.getDefault(), "%d", distributionEntityBaseResponse.getData().getTotal()));
                    tvNumber.setText(NumberUtils.formatNumber(1, distributionEntityBaseResponse.getData().getNumber()));
                    // Detail rows go into the list shared with detailAdapter, so notifying the
                    // adapter is enough to show them.
                    detailList.addAll(distributionEntityBaseResponse.getData().getDetailJson());
                    detailAdapter.notifyDataSetChanged();
                } else {
                    showToast(distributionEntityBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvDistributionDemand, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvDistributionDemand:
                // orderId is an int and is converted to the Long extra the detail screen reads.
                // isCorrelation false opens it without the selection mode that
                // CorrelationOrderNumActivity uses.
                startIntent(new Intent(context, BeforehandOrderDetailsActivity.class)
                        .putExtra("id",Long.valueOf(orderId+""))
                        .putExtra("isCorrelation",false));
                break;
            case R.id.ivSearch:
                Intent intent = new Intent(this, PrintPerviewActivity.class);
                // Type 0 and type 1 send the order id with type 0 and matching orderType. Type 2
                // sends the order number shown on screen with type 1. Any other value, including
                // the initial -1, builds the intent but starts nothing.
                switch (orderType) {
                    case 0:
                        intent.putExtra("orderId", (long) orderId);
                        intent.putExtra("type", 0);
                        intent.putExtra("orderType", 0);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("showType", 1);
                        startIntent(intent);
                        break;
                    case 1:
                        intent.putExtra("orderId", (long) orderId);
                        intent.putExtra("type", 0);
                        intent.putExtra("orderType", 1);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("showType", 1);
                        startIntent(intent);
                        break;
                    case 2:
                        intent.putExtra("type", 1);
                        intent.putExtra("orderNo", tvOrderNo.getText().toString());
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("showType", 1);
                        startIntent(intent);
                        break;
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("配货单详情");
        // The print icon is set here but the view starts hidden.
        ivSearch.setImageResource(R.mipmap.home_ic_print);
        ivSearch.setVisibility(View.GONE);

        // The id is read as an int and widened to long; a missing extra gives 0, which loadDetails
        // treats as nothing to load.
        distributionId = getIntent().getIntExtra("id", 0);

        // Both adapters are bound before loadDetails runs, so the response only has to fill the
        // lists and notify.
        imgAdapter = new ShowImageAdapter(R.layout.list_item_show_imgs, imgList);
        imgAdapter.bindToRecyclerView(rvImgs);

        detailAdapter = new DistributionDetailsAdapter(R.layout.list_item_distribution_details, detailList);
        detailAdapter.bindToRecyclerView(rvList);

        loadDetails();
    }

}
