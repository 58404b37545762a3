/*
 * Approves one financing request. The displayed amount and trim amount come from the caller's
 * intent. The user must pick a receiving account from a list fetched on each tap. Save posts the
 * approval with the intent's ids, the chosen account and an optional remark. The chosen account id
 * lives in bankId, which starts at -1 and is set only by the choice dialog; save checks it before
 * submitting. On a 200 reply the screen posts an approval-update event and closes.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 筹资审批：显示列表带入的金额与抹零，选账户后同意
 */
public class FinancingManagementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_trim_money)
    LinearLayout llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * -1 means no account has been chosen yet. An account id picked from the pay list replaces it,
     * and submit is reached only after that.
     */
    private int bankId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financing_management;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("筹资审批");
        // The amount is only displayed; submit does not send it.
        tvAmount.setText(NumberUtils.formatAmount(getIntent().getStringExtra("amount")));
        String trimAmount = getIntent().getStringExtra("trimAmount");
        if (TextUtils.isEmpty(trimAmount) || NumberUtils.toDouble(trimAmount) == 0) {
            llTrimMoney.setVisibility(View.GONE);
        } else {
            tvTrimMoney.setText(NumberUtils.formatAmount(trimAmount));
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_select_bank, R.id.tv_save})
    public void onViewClicked(View view) {
        // All three clickable views share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_bank:
                loadAccounts();
                break;
            case R.id.tv_save:
                // Save is refused until an account is chosen. The remark is optional and not
                // checked.
                if (bankId == -1) {
                    showToast("请选择账户");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Fetches the account list each time the selector is tapped and opens a new choice dialog over
     * it. Each option carries the account name as its text and the account id as its value, so one
     * pick sets both bankId and the shown name.
     */
    private void loadAccounts() {
        new PayListApi().fetchPayList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            List<OptionItem> items = new ArrayList<>();
                            for (PayListEntity entity : response.getData()) {
                                items.add(new OptionItem(entity.getName(), entity.getId()));
                            }
                            ChoiceListDialog dialog = new ChoiceListDialog(context, items);
                            dialog.showList();
                            dialog.setOnChoiceListSelectListener(item -> {
                                // A null pick leaves the previous choice untouched.
                                if (item != null) {
                                    bankId = item.getValue();
                                    tvPayType.setText(item.getText());
                                }
                            });
                        } else {
                            showToast(response == null ? "获取账户失败" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Every id comes from an int extra with default 0, so an extra that is missing or was put as
     * another type is sent as 0. bankId is the only value chosen on this screen.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("id", 0));
        map.put("approvalId", getIntent().getIntExtra("approvalId", 0));
        map.put("operatorId", getIntent().getIntExtra("operatorId", 0));
        map.put("financingId", getIntent().getIntExtra("financingId", 0));
        map.put("type", getIntent().getIntExtra("type", 0));
        map.put("secondType", getIntent().getIntExtra("secondType", 0));
        map.put("bankId", bankId);
        // When the box is empty, the remark key is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(etRemark.getText())) {
            map.put("remark", etRemark.getText().toString());
        }
        new FinanceRepository().agreeFinancing(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            showToast("已同意筹资审批");
                            // Posts "2" under the tag "update_approval", so subscribers registered
                            // for that tag can react before this screen closes.
                            EventBus.getDefault().post("2", "update_approval");
                            finish();
                        } else {
                            showToast(response == null ? "提交失败" : response.getMessage());
                        }
                    }
                });
    }
}
