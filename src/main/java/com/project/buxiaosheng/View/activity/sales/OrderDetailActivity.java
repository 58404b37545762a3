/*
 * Shows one sales order's details (customer, contact, deposit, remarks, creation time, line items
 * and attached images) and can open a print preview. initViews reads the intent: a nonzero id
 * loads the order through the order API, otherwise the order number loads it through
 * FinanceRepository. Both response handlers fill the same views in the same way and store the
 * result in orderDetail. The print button, shown only when showPrint is passed, does nothing until
 * orderDetail is set. After that it passes either the id or the loaded order number to
 * PrintPerviewActivity. hidePrice hides the unit-price header and is passed to the row adapter.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.OrderDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能： 销售端，订单详情，打印
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_receiptType)
    TextView tvReceiptType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_unitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    private OrderDetailAdapter adapter;
    /**
     * Null until a load succeeds; the print button checks it before building the preview intent.
     */
    private NeedDetailEntity orderDetail;
    /**
     * Backing list shared with the row adapter. It is appended to once per successful load.
     */
    private List<NeedDetailEntity.ItemListBean> items = new ArrayList<>();
    /**
     * Overwritten in initViews by the "id" extra, which defaults to 0; 0 selects lookup by order
     * number.
     */
    private long orderId = -1;
    private boolean showPrint = false;
    private ShowImageAdapter imageAdapter;
    /**
     * Backing list for the image grid, filled by splitting the response's comma-separated imgs
     * string.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Overwritten by the "orderNo" extra; it is only sent when orderId is 0.
     */
    private String orderNo = "";
    /**
     * Set from the "hidePrice" extra and handed to the row adapter at construction, so it must be
     * read before the adapter is created.
     */
    private boolean hidePrice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        // 0 when the intent carries no id; the load and print branches below treat 0 as "use the
        // order number".
        orderId = getIntent().getLongExtra("id", 0);
        if (getIntent().getBooleanExtra("hidePrice", false)){
            hidePrice = true;
            tvUnitPrice.setVisibility(View.GONE);
        }else{
            tvUnitPrice.setVisibility(View.VISIBLE);
        }
        //通过单号查询
        orderNo = getIntent().getStringExtra("orderNo");
        showPrint = getIntent().getBooleanExtra("showPrint", false);
        tvTitle.setText("订单详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        rvList.setNestedScrollingEnabled(false);
        adapter = new OrderDetailAdapter(R.layout.item_order_detail_sales, items, hidePrice);
        adapter.bindToRecyclerView(rvList);

        // Images are laid out five per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);
        if (showPrint) {
            ivSearch.setVisibility(View.VISIBLE);
            ivSearch.setImageResource(R.mipmap.icon_orange_print);
            // The listener is set here rather than by annotation because the button only takes
            // this role when showPrint is true.
            ivSearch.setOnClickListener(v -> {
                // details not loaded yet
                if (orderDetail == null) {
                    return;
                }
                // Preview type 0 looks the order up by id; type 1 uses the order number from the
                // loaded detail, since an order opened by number has no id here.
                Intent intent = new Intent(context, PrintPerviewActivity.class);
                // An order loaded by number has no id here, so the preview looks it up by number
                // (type 1).
                if (orderId != 0) {
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("orderNo", orderDetail.getOrderNo());
                    intent.putExtra("type", 1);
                }
                // orderType 0 and the loaded customer id are sent in both cases.
                intent.putExtra("orderType", 0);
                intent.putExtra("customerId", orderDetail.getCustomerId());
                startIntent(intent);
            });
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        // Exactly one of the two loaders runs, chosen by whether an id was supplied.
        if (orderId != 0){
            loadOrderById();
        }else{
            loadOrderByNo();
        }
    }

    /**
     * Posts the signed orderId to the order API and, on code 200, copies the order fields into the
     * views, appends its items and fills the image grid.
     */
    private void loadOrderById() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().fetchOrderDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NeedDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<NeedDetailEntity> response) {
                        // Closes any loading dialog before the response is handled, whatever its
                        // outcome.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                orderDetail = response.getData();
                                tvCustomer.setText(orderDetail.getCustomerName());
                                tvContact.setText(orderDetail.getContactName());
                                tvPhone.setText(orderDetail.getCustomerMobile());
                                tvOrderNum.setText(orderDetail.getOrderNo());
                                tvPrice.setText(NumberUtils.formatPrice(orderDetail.getDeposit()));
                                tvReceiptType.setText(orderDetail.getBankName());
                                tvRemark.setText(orderDetail.getRemark());
                                tvAttention.setText(orderDetail.getMatter());
                                // The creation time is shown in DateUtil's compact date-time
                                // format.
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(orderDetail.getCreateTime()));
                                tvDrawerName.setText(orderDetail.getDrawerName());
                                tvApprovalRemark.setText(orderDetail.getApprovalRemark());
                                // Appended rather than replaced; each activity loads only once
                                // from initViews, so the list starts empty.
                                items.addAll(orderDetail.getItemList());
                                adapter.notifyDataSetChanged();
                                // imgs is a comma-separated string, so "a.jpg,b.jpg" yields two
                                // entries. A null or empty string adds nothing.
                                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] ss = response.getData().getImgs().split(",");
                                    imagePaths.addAll(Arrays.asList(ss));
                                }
                                // The image section appears only when at least one path was found.
                                if (imagePaths.size() > 0) {
                                    llImgs.setVisibility(View.VISIBLE);
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }
                            } else {
                                // On a non-200 code the server's message is shown and the views
                                // stay empty.
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response gets a fixed failure toast instead of a server
                            // message.
                            showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Same handling as loadOrderById, but keyed by orderNo through FinanceRepository's
     * fetchNeedDetail. orderId stays 0 here, so printing later uses the loaded order number.
     */
    private void loadOrderByNo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository().fetchNeedDetail(signedParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<NeedDetailEntity>>(this) {
                @Override
                public void onNext(BaseResponse<NeedDetailEntity> response) {
                    dismissDialog();
                    super.onNext(response);
                    if (response != null) {
                        if (response.getCode() == 200) {
                            // Storing the detail here is what enables the print button.
                            orderDetail = response.getData();
                            tvCustomer.setText(orderDetail.getCustomerName());
                            tvContact.setText(orderDetail.getContactName());
                            tvPhone.setText(orderDetail.getCustomerMobile());
                            tvOrderNum.setText(orderDetail.getOrderNo());
                            tvPrice.setText(NumberUtils.formatPrice(orderDetail.getDeposit()));
                            tvReceiptType.setText(orderDetail.getBankName());
                            tvRemark.setText(orderDetail.getRemark());
                            tvAttention.setText(orderDetail.getMatter());
                            tvTime.setText(DateUtil.getInstance().formatCompactDateTime(orderDetail.getCreateTime()));
                            tvDrawerName.setText(orderDetail.getDrawerName());
                            tvApprovalRemark.setText(orderDetail.getApprovalRemark());
                            // Items and images are appended exactly as in the id-based load.
                            items.addAll(orderDetail.getItemList());
                            adapter.notifyDataSetChanged();
                            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                String[] ss = response.getData().getImgs().split(",");
                                imagePaths.addAll(Arrays.asList(ss));
                            }
                            if (imagePaths.size() > 0) {
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-200 responses leave the fields blank and show the server's
                            // message.
                            showToast(response.getMessage());
                        }
                    } else {
                        showToast("获取详情失败");
                    }
                }
            });
    }

    /**
     * Only the back button is bound by annotation; the print button's listener is set in
     * initViews.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
