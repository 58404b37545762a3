/*
 * Shows one customer refund order. It loads the refund header, fills the text views and the
 * optional image strip, then uses the refund id from that header to load the refunded products
 * into a list. The two requests run one after the other, because the product call needs the id
 * from the first reply even when the screen was opened by order number. Both replies are handled
 * on the main thread. The product rows live in one list object that the adapter reads and that is
 * refilled in place.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RefundyInfoEntity;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.FinanceRefundyListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 客户退单详情。调用方用 "id" 传单号，或用 "refundId" 传退单 id；hideInfo 为 true 时不显示金额与账户。
 */
public class FinanceReturnOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    /**
     * Shared with productAdapter, which was handed this same list instance. Refills must change
     * this list rather than assign a new one, or the adapter would keep showing the old rows.
     */
    private List<RefundyProductListEntity> products = new ArrayList<>();
    private FinanceRefundyListAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_return_order_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("退单详情");
        llInfo.setVisibility(getIntent().getBooleanExtra("hideInfo", false) ? View.GONE : View.VISIBLE);
        productAdapter = new FinanceRefundyListAdapter(R.layout.item_finance_refundy_product, products);
        productAdapter.bindToRecyclerView(rvProduct);
        // Turned off so the product list does not take nested scroll events and the page scrolls
        // as a whole.
        rvProduct.setNestedScrollingEnabled(false);

        HashMap<String, Object> map = new HashMap<>();
        // A non-empty order number wins over any refundId extra, and only one of the two keys is
        // sent.
        String orderNo = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderNo", orderNo);
        } else {
            // 退单列表传 long，退单审批传 int
            Object refundId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("refundId");
            map.put("refundId", refundId instanceof Number ? ((Number) refundId).longValue() : 0L);
        }
        new FinanceRepository().fetchRefundyInfo(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RefundyInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<RefundyInfoEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response == null) {
                            showToast("获取详情失败");
                        } else if (response.getCode() == 200) {
                            // show runs first, then the product request reuses the id from this
                            // reply. For example, when the screen is opened with an orderNo, the
                            // product call still gets the numeric refund id.
                            show(response.getData());
                            loadProducts(response.getData().getId());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies each header field into its view. The image strip appears only when imgs is non-empty;
     * the string is split on commas into URLs, and a tap opens PhotoActivity with the whole URL
     * list and the tapped index.
     */
    private void show(RefundyInfoEntity data) {
        tvOrderNo.setText(data.getOrderNo());
        tvName.setText(data.getCustomerName());
        tvDrawerName.setText(data.getDrawerName());
        tvHouse.setText(data.getHouseName());
        tvTime.setText(DateUtil.getInstance().formatCompactDateTime(data.getCreateTime()));
        tvRefundAmount.setText(NumberUtils.formatAmount(data.getRefundAmount()));
        tvBank.setText(data.getBankName());
        tvRemark.setText(data.getRemark());
        tvApprovalRemark.setText(data.getApprovalRemark());
        if (TextUtils.isEmpty(data.getImgs())) {
            llImgs.setVisibility(View.GONE);
        } else {
            llImgs.setVisibility(View.VISIBLE);
            // Copied into an ArrayList because Arrays.asList gives a fixed-size list that is not
            // an ArrayList, and putStringArrayListExtra accepts only ArrayList. "a.jpg,b.jpg"
            // yields two entries.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(data.getImgs().split(",")));
            ShowImageAdapter adapter = new ShowImageAdapter(list);
            adapter.bindToRecyclerView(rvImgs);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", list);
                intent.putExtra("position", position);
                startIntent(intent);
            });
        }
    }

    /**
     * Fetches the products for the given refund id and replaces the shown rows. When the reply is
     * missing or its code is not 200, the old rows stay and a toast is shown.
     */
    private void loadProducts(long refundId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("refundId", refundId);
        new FinanceRepository().fetchRefundyProductList(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RefundyProductListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<RefundyProductListEntity>> response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            // Clearing and then adding keeps the adapter's list reference, and
                            // notifyDataSetChanged redraws every row at once.
                            products.clear();
                            products.addAll(response.getData());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response == null ? "获取退单产品失败" : response.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
