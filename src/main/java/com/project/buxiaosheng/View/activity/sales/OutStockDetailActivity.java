/*
 * Shows the details of one outbound stock order named by the "orderNo" intent extra. Loading runs
 * in two chained requests: customer info first, then, only if that succeeds, the product list,
 * whose rows fill the shared productList and are summed into the totals row. The "hide" extra only
 * hides the customer panel; the customer request still runs, because the product load starts from
 * its success.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyCustomerInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutStockProductAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库详情
 */
public class OutStockDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_order_num) TextView tvOrderNum;
    @BindView(R.id.tv_matter) TextView tvMatter;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.tv_total_num) TextView tvTotalNum;
    @BindView(R.id.tv_total) TextView tvTotal;
    @BindView(R.id.mCustomerInfo) View mCustomerInfo;
    @BindView(R.id.tv_contact) TextView tvContact;

    /**
     * Created in initViews over productList, so it draws whatever that list holds after
     * notifyDataSetChanged.
     */
    private OutStockProductAdapter productAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<AlreadyProductInfoEntity> productList = new ArrayList<>();

    /**
     * Read from the "hide" extra, false when absent; it changes only the panel's visibility.
     */
    private boolean hideCustomerInfo = false;

    /**
     * Taken from the intent; getStringExtra gives null if the extra is missing, and that null is
     * sent as is.
     */
    private String orderNo;



    /**
     * 加载客户信息
     */
    private void loadCustomerInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The plain parameters are passed through the builder, and its output is what gets sent.
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, params);
        OrderApi api = new OrderApi();
        // The request runs on an IO thread and the result is observed on the main thread, so
        // onNext can set view text directly.
        api.getCustomerInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AlreadyCustomerInfoEntity>>(this){
                    @Override
                    public void onNext(BaseResponse<AlreadyCustomerInfoEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // On code 200 every header field is filled from the returned data.
                                tvName.setText(response.getData().getCustomerName());
                                tvPhone.setText(response.getData().getCustomerMobile());
                                tvContact.setText(response.getData().getContactName());
                                tvMatter.setText(response.getData().getMatter());
                                tvOrderNum.setText(response.getData().getOrderNo());
                                tvRemark.setText(response.getData().getRemark());
                                // createTime is shown through the shared date formatter, not as
                                // raw text.
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                                // The product list loads only after this success; any other code
                                // or a null response shows a toast and leaves the list and totals
                                // as they were.
                                loadProductList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取客户信息失败");
                        }
                    }

                });
    }

    /**
     * 加载产品列表
     */
    private void loadProductList() {
        Map<String, Object> params = new HashMap<>();
        // companyId comes from the stored user info; this request also sends it, the customer one
        // does not.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("orderNo", orderNo);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, params);
        OrderApi api = new OrderApi();
        api.getProductList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AlreadyProductInfoEntity>>>(this){
                    @Override
                    public void onNext(BaseResponse<List<AlreadyProductInfoEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clearing first means a repeated load replaces the rows instead
                                // of adding to them.
                                productList.clear();
                                productList.addAll(response.getData());
                                productAdapter.notifyDataSetChanged();

                                // total is summed as an int, while the piece count stays a string
                                // added through NumberUtils starting from "0"; with an empty list
                                // both stay at their start values.
                                int total = 0;
                                String number = "0";
                                for (int i = 0; i < productList.size(); i++) {
                                    // Example: two rows with totals 3 and 4 give 7, shown as "7".
                                    total+= productList.get(i).getTotal();
                                    number = NumberUtils.add(number,productList.get(i).getNumber());
                                }
                                tvTotalNum.setText(NumberUtils.format(number));
                                // Appending "" turns the int into the label text.
                                tvTotal.setText(total+"");

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取产品列表失败");
                        }
                    }

                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_stock_detail;
    }

    @Override
    protected void initViews() {
        orderNo = getIntent().getStringExtra("orderNo");
        hideCustomerInfo = getIntent().getBooleanExtra("hide", false);
        tvTitle.setText("仓库出库详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the item layout and the shared list, then is attached to the
        // RecyclerView.
        productAdapter = new OutStockProductAdapter(R.layout.adapter_sale_product_item, productList);
        productAdapter.bindToRecyclerView(rvList);
        // The request is asynchronous, so the visibility set below takes effect before any result
        // arrives.
        loadCustomerInfo();
        if (hideCustomerInfo) {
            mCustomerInfo.setVisibility(View.GONE);
        } else {
            mCustomerInfo.setVisibility(View.VISIBLE);
        }
    }
}
