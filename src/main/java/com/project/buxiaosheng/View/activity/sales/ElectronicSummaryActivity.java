/*
 * Shows a one-shot summary of electronic code-sheet sales and receipts, in one of two modes picked
 * by the "type" intent extra. initViews first works out the shop id for non-type-1 users, then
 * calls either loadSaleSummary (type 1) or loadPrepaidSummary (anything else). Both requests fill
 * the same text views from one summary entity. The prepaid mode sends the shop id when it has one
 * and leaves the two adjustment fields at their layout text. The question icons only open
 * explanation dialogs.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.project.buxiaosheng.Entity.ElectronicSummaryEntity;
import com.project.buxiaosheng.View.pop.CloseDialog;
import com.project.buxiaosheng.View.pop.SimpleDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 电子码单汇总
 */
public class ElectronicSummaryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sale_question)
    ImageView ivSaleQuestion;
    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_total_trim)
    TextView tvTotalTrim;
    @BindView(R.id.tv_total_trim_sale)
    TextView tvTotalTrimSale;
    @BindView(R.id.tv_total_revoke)
    TextView tvTotalRevoke;
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    @BindView(R.id.iv_received_question)
    ImageView ivReceivedQuestion;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_received_num)
    TextView tvReceivedNum;
    @BindView(R.id.tv_total_return)
    TextView tvTotalReturn;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.tv_total_received)
    TextView tvTotalReceived;
    /**
     * Stays 0 when the user type is 1; loadPrepaidSummary treats 0 as "no shop filter".
     */
    private int shopId;
    /**
     * The response callbacks reach the views through this reference rather than through the
     * enclosing activity.
     */
    private WeakReference<Context> activityRef;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_summary;
    }

    @OnClick({R.id.iv_back, R.id.iv_sale_question, R.id.iv_received_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // Both question icons only show a dialog; nothing is loaded or changed.
            case R.id.iv_sale_question:
                SimpleDialog dialog = new SimpleDialog(this);
                dialog.show();
                break;
            case R.id.iv_received_question:
                CloseDialog closeDialog = new CloseDialog(this);
                closeDialog.show();
                break;
        }
    }

    @Override
    protected void initViews() {
        activityRef = new WeakReference<>(this);
        // Only users whose type is not 1 get their shop id, so a type-1 user's prepaid summary
        // covers all shops.
        if (UserManager.getInstance().getUserType(this) != 1) {
            shopId = UserManager.getInstance().getShopId(this);
        }
        // A missing "type" extra reads as 0, so it opens the prepaid summary.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvTitle.setText("电子码单汇总");
            loadSaleSummary();
        } else {
            tvTitle.setText("预先电子码单汇总");
            loadPrepaidSummary();
        }
    }
    @SuppressLint("CheckResult")
    private void loadSaleSummary() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getSaleSummary(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ElectronicSummaryEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ElectronicSummaryEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            ElectronicSummaryActivity activity = (ElectronicSummaryActivity) activityRef.get();
                            activity.tvSaleMoney.setText(response.getData().getActualAmount());
                            // Counts are wrapped in String.valueOf so they reach setText as text,
                            // whereas amounts are passed straight through.
                            activity.tvTotal.setText(String.valueOf(response.getData().getActualNum()));
                            activity.tvTotalSale.setText(response.getData().getTotalAmount());
                            activity.tvSale.setText(String.valueOf(response.getData().getTotalNum()));
                            // Adjustment figures are set only in this mode; loadPrepaidSummary
                            // leaves these two views alone.
                            activity.tvTotalTrim.setText(response.getData().getAdjustmentAmount());
                            activity.tvTotalTrimSale.setText(response.getData().getAfterAdjustmentAmount());
                            activity.tvTotalRevoke.setText(response.getData().getCancelAmount());
                            activity.tvRevoke.setText(String.valueOf(response.getData().getCancelNum()));
                            activity.tvReceivable.setText(response.getData().getReceivableAmount());
                            activity.tvReceived.setText(response.getData().getReceivedTotal());
                            activity.tvTotalReceived.setText(response.getData().getToAccount());
                            activity.tvReceivedNum.setText(String.valueOf(response.getData().getToNumber()));
                            activity.tvTotalReturn.setText(response.getData().getReturnAmount());
                            activity.tvReturn.setText(String.valueOf(response.getData().getReturnNum()));
                            activity.tvUnreceived.setText(response.getData().getNotAccount());
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadPrepaidSummary() {
        Map<String, Object> params = new HashMap<>();
        if (shopId != 0) {
            // Sent only for a nonzero shop id, so type-1 users and users with no shop get an
            // unfiltered summary.
            params.put("companyShopId", shopId);
        }
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getPrepaidSummary(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ElectronicSummaryEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ElectronicSummaryEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            ElectronicSummaryActivity activity = (ElectronicSummaryActivity) activityRef.get();
                            activity.tvSaleMoney.setText(response.getData().getActualAmount());
                            activity.tvTotal.setText(String.valueOf(response.getData().getActualNum()));
                            activity.tvTotalSale.setText(response.getData().getTotalAmount());
                            activity.tvSale.setText(String.valueOf(response.getData().getTotalNum()));
                            // Apart from the two adjustment views, the fields and their order
                            // match loadSaleSummary, so a new summary field needs to be added in
                            // both methods.
                            activity.tvTotalRevoke.setText(response.getData().getCancelAmount());
                            activity.tvRevoke.setText(String.valueOf(response.getData().getCancelNum()));
                            activity.tvReceivable.setText(response.getData().getReceivableAmount());
                            activity.tvReceived.setText(response.getData().getReceivedTotal());
                            activity.tvTotalReceived.setText(response.getData().getToAccount());
                            activity.tvReceivedNum.setText(String.valueOf(response.getData().getToNumber()));
                            activity.tvTotalReturn.setText(response.getData().getReturnAmount());
                            activity.tvReturn.setText(String.valueOf(response.getData().getReturnNum()));
                            activity.tvUnreceived.setText(response.getData().getNotAccount());
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }
}
