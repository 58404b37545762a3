/*
 * Shows the progress of one sales order. initViews reads orderId and saleOrderType from the
 * launching Intent, binds the log list adapter and calls loadSaleOrderDetail, which sends signed
 * params to SaleOrderApi and fills the views on the main thread. The response is also copied into
 * fields (orderNo, orderType, importId, electronicOrder, customerId, saleOrderId) that
 * onViewClicked later uses to pick and fill the next screen. Labels set during loading double as
 * state, because the click handler branches on the text of tvOrderOperator and
 * tvDistributionOperator. Billing and distribution screens start for results 1002 and 1001, and a
 * RESULT_OK reloads the order and posts an "update_list" event.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.SaleOrderLogAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.sale.order.SaleOrderApi;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SalesProgressDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_total)
    TextView tvProductTotal;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type_status)
    TextView tvOrderTypeStatus;
    @BindView(R.id.tv_order_into_detail)
    TextView tvOrderIntoDetail;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_operator)
    TextView tvOrderOperator;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_distribution_operator)
    TextView tvDistributionOperator;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // 订单ID
    private int orderId = 0;
    // 销售类型
    private int saleOrderType = -1;

    // 销售进度日志列表
    private List<SaleOrderInfoEntity.OrderSaleLogListBean> orderSaleLogList = new ArrayList<>();

    // logadapter
    private SaleOrderLogAdapter logAdapter;

    // 销售订单id
    private int saleOrderId = 0;

    /**
     * Filled from each successful load. It is sent as "id" to the reconciliation detail and as
     * "orderNo" to distribution, so a click before the first response arrives sends an empty
     * string.
     */
    private String orderNo = "";

    /**
     * Stays 0 until a load reports type 1 or 2. Only the value 1 changes where the tv_detail click
     * leads.
     */
    private int orderType = 0;
    /**
     * Set from the response on every successful load. A value above 0 makes the distribution row
     * read as done, and the value is passed on to billing and to distribution details.
     */
    private int importId = 0;
    /**
     * Read as 0 versus non-zero when building the reconciliation extra, and as equal to 1 when
     * building the billing extra.
     */
    private int electronicOrder = 0;
    /**
     * Passed to the distribution screen as the order's customer.
     */
    private int customerId = 0;

    @Override
    protected int getLayoutId() {
        // The generated binding looks up every bound view by id in this layout, so each id must
        // exist in it or binding throws.
        return R.layout.activity_sales_progress_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("销售单进度详情");
        orderId = getIntent().getIntExtra("orderId", 0);
        saleOrderType = getIntent().getIntExtra("saleOrderType", -1);

        // Turns off nested scrolling for the log list so it does not take part in nested scrolling
        // with its parent.
        rvList.setNestedScrollingEnabled(false);

        // The adapter keeps the same list instance that each load clears and refills. Reassigning
        // orderSaleLogList would disconnect it from the list on screen.
        logAdapter = new SaleOrderLogAdapter(orderSaleLogList);
        logAdapter.bindToRecyclerView(rvList);

        // Runs only after the adapter is bound, so the notifyDataSetChanged in the response
        // handler reaches a list that is already attached.
        loadSaleOrderDetail();
    }

    // 获取订单详情
    private void loadSaleOrderDetail() {

        // Invalid input is reported and nothing is requested. An id of 0 is checked before the
        // type, so when both are missing only the order-number toast appears.
        if (orderId == 0) {
            showToast("订单号有误");
        } else if (saleOrderType == -1) {
            showToast("订单类型有误");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("saleOrderType", saleOrderType);
            // The plain map is turned into signed request parameters before the call. The entries
            // must be complete before this step.
            Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // which is required because onNext writes to views.
            new SaleOrderApi()
                    .getSaleOrderInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<SaleOrderInfoEntity>>(this) {
                        @Override
                        public void onNext(BaseResponse<SaleOrderInfoEntity> saleOrderInfoEntityBaseResponse) {
                            super.onNext(saleOrderInfoEntityBaseResponse);
                            // Runs before the code check, so it happens for both successful and
                            // failed response codes.
                            dismissDialog();

                            // Only code 200 updates the fields and views. Any other code shows the
                            // server message and leaves everything from the previous load in
                            // place.
                            if (saleOrderInfoEntityBaseResponse.getCode() == 200) {
                                orderNo = saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderNo();
                                // customerId and electronicOrder are kept for every order type:
                                // distribution and billing are opened with them.
                                customerId = saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getCustomerId();
                                electronicOrder = saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getElectronicOrder();

                                // saleOrderId is assigned only in this branch. For other order
                                // types it keeps its earlier value (0 on first load); only
                                // orderType 1 opens by it.
                                if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderType() == 1) { // 预先开单
                                    llOrderStatus.setVisibility(View.VISIBLE);
                                    saleOrderId = saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderId();
                                    orderType = 1;
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getElectronicOrder() == 0) {
                                        tvOrderTitle.setText("预先开单");
                                    } else {
                                        tvOrderTitle.setText("预先电子码单");
                                    }

                                    // For type 1, the "modify" label comes from approvalType ==
                                    // -3, while the "revoke" label comes from orderStatus == -1.
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getApprovalType() == -3) {
                                        tvStatus.setVisibility(View.VISIBLE);
                                        tvStatus.setText("修改审批中");
                                    } else if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderStatus() == -1) {
                                        tvStatus.setVisibility(View.VISIBLE);
                                        tvStatus.setText("撤销审批中");
                                    } else {
                                        tvStatus.setVisibility(View.GONE);
                                        tvStatus.setText("");
                                    }

                                    // A second status label that only type 1 sets, driven by
                                    // approvalStatus: 1 shows the modify text, 2 shows the revoke
                                    // text, anything else hides it. Its row is visible only for
                                    // this type.
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getApprovalStatus() == 1) {
                                        tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                        tvOrderTypeStatus.setText("修改审批中");
                                    } else if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getApprovalStatus() == 2) {
                                        tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                        tvOrderTypeStatus.setText("撤销审批中");
                                    } else {
                                        tvOrderTypeStatus.setVisibility(View.GONE);
                                        tvOrderTypeStatus.setText("");
                                    }

                                } else if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderType() == 2) { // 直接开单
                                    // Only orderType is recorded here; the ids the click handlers
                                    // use are set above and below for every type.
                                    orderType = 2;
                                    llOrderStatus.setVisibility(View.GONE);
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getElectronicOrder() == 0) {
                                        tvOrderTitle.setText("直接开单");
                                    } else {
                                        tvOrderTitle.setText("电子码单");
                                    }

                                    // For type 2, both labels come from orderStatus: -3 shows
                                    // modify, -1 shows revoke, and any other value hides tvStatus.
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderStatus() == -3) {
                                        tvStatus.setVisibility(View.VISIBLE);
                                        tvStatus.setText("修改审批中");
                                    } else if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderStatus() == -1) {
                                        tvStatus.setVisibility(View.VISIBLE);
                                        tvStatus.setText("撤销审批中");
                                    } else {
                                        tvStatus.setVisibility(View.GONE);
                                        tvStatus.setText("");
                                    }
                                } else { // 流程开单
                                    // Any orderType other than 1 or 2 lands here. tvStatus and the
                                    // orderType field are not touched, so they keep whatever an
                                    // earlier load set.
                                    llOrderStatus.setVisibility(View.GONE);
                                    tvOrderTitle.setText("流程开单");
                                }

                                // Only orderStatus 5 counts as billed. The selected state is set
                                // alongside the text, and the operator text set here is what the
                                // click handler later compares against.
                                if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderStatus() == 5) {
                                    tvOrder.setText("已开单");
                                    tvOrder.setSelected(true);
                                    tvOrderOperator.setText("开单详情");
                                    tvOrderIntoDetail.setText("详情");
                                } else {
                                    tvOrder.setText("未开单");
                                    tvOrder.setSelected(false);
                                    tvOrderOperator.setText("去开单");
                                    tvOrderIntoDetail.setText("更多");
                                }

                                // importId is kept for every order type: the distribution-details
                                // button opens it.
                                importId = saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getImportId();
                                // For example, importId 37 shows "已配货" and the click opens details
                                // for 37. An importId of 0 or below shows "去配货" and the click
                                // opens the add-distribution screen.
                                if (importId > 0) {
                                    tvDistribution.setText("已配货");
                                    tvDistribution.setSelected(true);
                                    tvDistributionOperator.setText("配货详情");
                                } else {
                                    tvDistribution.setText("未配货");
                                    tvDistribution.setSelected(false);
                                    tvDistributionOperator.setText("去配货");
                                }

                                // 判断操作的显示与否
                                if (tvOrder.getText().equals("已开单")) { // 已开单
                                    if (tvDistribution.getText().equals("未配货")) {
                                        tvDistributionOperator.setVisibility(View.GONE);
                                    } else {
                                        tvDistributionOperator.setVisibility(View.VISIBLE);
                                    }
                                } else {  // 未开单
                                    if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getElectronicOrder() == 1) {
                                        if (saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getPayStatus() == 1) {
                                            tvOrderOperator.setVisibility(View.VISIBLE);
                                        } else {
                                            tvOrderOperator.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tvOrderOperator.setVisibility(View.VISIBLE);
                                    }

                                }

                                tvOrderNo.setText(saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getOrderNo());
                                tvCustomerName.setText(saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getCustomerName());
                                tvProductNum.setText(saleOrderInfoEntityBaseResponse.getData().getProductInfo().getProCount());
                                tvProductTotal.setText(saleOrderInfoEntityBaseResponse.getData().getProductInfo().getTotal());
                                tvNum.setText(saleOrderInfoEntityBaseResponse.getData().getProductInfo().getNumber());
                                tvDrawerName.setText(saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getDrawerName());
                                // createTime is passed through DateUtil for display instead of
                                // being shown raw.
                                tvTime.setText(DateUtil.getInstance().formatDate(saleOrderInfoEntityBaseResponse.getData().getSaleOrderInfo().getCreateTime()));

                                // Clears and refills the list in place, so a reload replaces the
                                // old log entries rather than appending to them.
                                orderSaleLogList.clear();
                                orderSaleLogList.addAll(saleOrderInfoEntityBaseResponse.getData().getOrderSaleLogList());

                                logAdapter.notifyDataSetChanged();

                            } else {
                                showToast(saleOrderInfoEntityBaseResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request shows a fixed toast and leaves the views as they
                            // were.
                            showToast("获取数据失败");
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the distribution screen and 1002 is the billing screen. A cancelled or failed
        // result does nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadSaleOrderDetail();
            // After a change, the order is reloaded and an empty-string event tagged "update_list"
            // is posted, so any subscribers to that tag can refresh.
            EventBus.getDefault().post("", "update_list");
        }

        if (requestCode == 1002 && resultCode == RESULT_OK) {
            loadSaleOrderDetail();
            EventBus.getDefault().post("", "update_list");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_order_into_detail, R.id.tv_order_operator, R.id.tv_distribution_operator})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:

                // Leaves the screen through the base class's confirm path instead of closing
                // directly.
                exitWithConfirm();
                break;

            case R.id.tv_detail:

                // For type 1, opens by saleOrderId widened to long. Otherwise it opens the
                // reconciliation detail with orderType 0 for a non-electronic order and 1 for any
                // other value; for example, electronicOrder 2 maps to 1.
                if (orderType == 1) {
                    startIntent(new Intent(SalesProgressDetailActivity.this, VirtualOrderDetailActivity.class)
                            .putExtra("id", (long) saleOrderId));
                } else {
                    startIntent(new Intent(SalesProgressDetailActivity.this, ReconciliationSaleDetailActivity.class)
                            .putExtra("id", orderNo)
                            .putExtra("orderId", orderId)
                            .putExtra("type", 1)
                            .putExtra("orderType", electronicOrder == 0 ? 0 : 1)
                    );
                }
                break;

            case R.id.tv_order_into_detail:

                break;

            case R.id.tv_order_operator:

                // Branches on the label text rather than the stored status. "去开单" is set whenever
                // orderStatus is not 5.
                if (tvOrderOperator.getText().equals("去开单")) {
                    // The ids are widened to long and isElectronic is true only when
                    // electronicOrder equals 1. Request code 1002 triggers the reload in
                    // onActivityResult.
                    startIntentForResult(new Intent(SalesProgressDetailActivity.this, CustomerBillingActivity.class)
                            .putExtra("id", (long) orderId)
                            .putExtra("importId", (long) importId)
                            .putExtra("isElectronic", electronicOrder == 1), 1002);
                } else {
                    // The billed path always sends orderType 1 and isCustomer true, whatever the
                    // value of electronicOrder.
                    startIntent(new Intent(SalesProgressDetailActivity.this, ReconciliationSaleDetailActivity.class)
                            .putExtra("id", orderNo)
                            .putExtra("orderId", orderId)
                            .putExtra("type", 1)
                            .putExtra("isCustomer", true)
                            .putExtra("orderType", 1));
                }
                break;

            case R.id.tv_distribution_operator:


                if (tvDistributionOperator.getText().equals("去配货")) {
                    // customerName is read from the view's text, so it reflects the last
                    // successful load. Request code 1001 triggers the reload.
                    startIntentForResult(new Intent(SalesProgressDetailActivity.this, AddDistributionActivity.class)
                            .putExtra("orderId", orderId)
                            .putExtra("orderNo", orderNo)
                            .putExtra("customerId", customerId)
                            .putExtra("customerName", tvCustomerName.getText().toString())
                            .putExtra("type", 1)
                            .putExtra("correlation", false), 1001);
                } else {
                    // importId is sent here as an int, while billing sends it as a long, so each
                    // receiver must read it with the matching getter.
                    startIntent(new Intent(SalesProgressDetailActivity.this, DistributionDetailsActivity.class).putExtra("id", importId));
                }
                break;
        }
    }
}
