/*
 * Displays one customer receipt, fetched by its order number. initViews reads the "id" extra and
 * calls loadReceiptDetail, which signs the parameters, queries FinanceRepository off the main
 * thread and fills the bound views in the main-thread callback. A boolean "isTrim" extra switches
 * the screen from a receipt to an adjustment: it changes the amount label and hides the bank and
 * trim rows. Attached images are shown as a list, and tapping one opens PhotoActivity at that
 * index.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FinanceReceiptDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_receipt_name)
    TextView tvReceiptName;
    @BindView(R.id.ll_receipt_bank)
    View llReceiptBank;

    /**
     * Set from the "id" extra in initViews and sent to the server as "orderNo". It is null when
     * the extra is absent.
     */
    private String receiptId;

    private void loadReceiptDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", receiptId);
        Map<String, Object> sortMap = SignedParamsBuilder.getInstance().buildParams(this, map);
        // A new repository is made for each request, so nothing is kept between loads.
        FinanceRepository repository = new FinanceRepository();
        repository.fetchCustomerReceipt(sortMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CustomerReceiptEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CustomerReceiptEntity> customerReceiptEntityBaseResponse) {
                        dismissDialog();
                        super.onNext(customerReceiptEntityBaseResponse);
                        if (customerReceiptEntityBaseResponse != null) {
                            if (customerReceiptEntityBaseResponse.getCode() == 200) {
                                tvName.setText(customerReceiptEntityBaseResponse.getData().getCustomerName());
                                // isTrim is read from the intent when the response arrives, not
                                // stored at startup.
                                if (getIntent().getBooleanExtra("isTrim", false)) {
                                    tvReceiptName.setText("调整金额");
                                    llReceiptBank.setVisibility(View.GONE);
                                } else {
                                    tvReceiptName.setText("收款金额");
                                }
                                // The amount is shown exactly as the server sends it, with no
                                // formatting.
                                tvReceipt.setText(customerReceiptEntityBaseResponse.getData().getAmount());
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(customerReceiptEntityBaseResponse.getData().getCreateTime()));
                                tvRemark.setText(customerReceiptEntityBaseResponse.getData().getRemark());
                                tvPay.setText(customerReceiptEntityBaseResponse.getData().getBankName());
                                tvTallyTime.setText(DateUtil.getInstance().formatCompactDateTime(customerReceiptEntityBaseResponse.getData().getTallyTime()));
                                tvApprovalRemark.setText(customerReceiptEntityBaseResponse.getData().getApprovalRemark());
                                // The trim row appears only when the server sent a non-empty trim
                                // amount and the screen is not in isTrim mode. For example, amount
                                // "5" with isTrim false shows the row; the same amount with isTrim
                                // true hides it, as the bank row is hidden too.
                                if (TextUtils.isEmpty(customerReceiptEntityBaseResponse.getData().getTirmAmount()) || getIntent().getBooleanExtra("isTrim", false)) {
                                    llTrimMoney.setVisibility(View.GONE);
                                } else {
                                    llTrimMoney.setVisibility(View.VISIBLE);
                                    tvTrimMoney.setText(customerReceiptEntityBaseResponse.getData().getTirmAmount());
                                }
                                if (TextUtils.isEmpty(customerReceiptEntityBaseResponse.getData().getImgs())) {
                                    llImgs.setVisibility(View.GONE);
                                } else {
                                    // The image field is a comma-separated string, so
                                    // "a.jpg,b.jpg" gives two entries. They are copied into an
                                    // ArrayList because Arrays.asList is fixed-size and
                                    // putStringArrayListExtra takes an ArrayList.
                                    String[] imgList = customerReceiptEntityBaseResponse.getData().getImgs().split(",");
                                    ArrayList<String> list = new ArrayList<>(Arrays.asList(imgList));
                                    BaseQuickAdapter adapter = new ShowImageAdapter(list);
                                    adapter.bindToRecyclerView(rvImgs);
                                    // Turns off the list's own nested scrolling so it moves with
                                    // the enclosing layout.
                                    rvImgs.setNestedScrollingEnabled(false);
                                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                                        // Passes the whole URL list plus the tapped index, so
                                        // PhotoActivity receives every image and the starting
                                        // position.
                                        Intent intent = new Intent(context, PhotoActivity.class);
                                        intent.putStringArrayListExtra("urls", list);
                                        intent.putExtra("position", position);
                                        startIntent(intent);
                                    });

                                }
                            } else {
                                // On a non-200 code only the server message is shown, and the
                                // views keep their layout defaults.
                                showToast(customerReceiptEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取收款单详情失败");
                        }
                    }
                });
    }

    /**
     * Back goes through exitWithConfirm instead of calling finish directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_detail;
    }

    @Override
    protected void initViews() {
        receiptId = getIntent().getStringExtra("id");
        // Only the title is set here. The other views are filled later, when the response arrives.
        tvTitle.setText("收款详情");
        loadReceiptDetail();
    }
}
