/*
 * Approves one asset request and books it to an account. The asset type label is built from two
 * intent ints. The user picks an account from a freshly fetched list and types an amount. Save
 * posts the approval with the intent's ids, the account and the amount text. Before submitting,
 * save checks first that an account is chosen and then that the amount is above 0. On a 200 reply
 * the screen posts an approval-update event and closes.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资产审批入账：选收付款账户、填金额后同意该资产审批
 */
public class IntoAssetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * -1 stands for no account chosen; only the choice dialog replaces it.
     */
    private int bankId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_into_asset;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("资产审批");
        // The label comes from AssetDetailActivity.assetTypeName, given the type and secondType
        // extras, each 0 when missing.
        tvType.setText(AssetDetailActivity.assetTypeName(getIntent().getIntExtra("type", 0),
                getIntent().getIntExtra("secondType", 0)));
        etMoney.addTextChangedListener(new DecimalInputWatcher(2) {});
    }

    @OnClick({R.id.iv_back, R.id.ll_select_bank, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_bank:
                loadAccounts();
                break;
            case R.id.tv_save:
                // The checks run in order, so with no account chosen the amount is not looked at.
                // A blank box, or text read as 0 or less such as "0", is refused; "12.50" passes.
                if (bankId == -1) {
                    showToast("请选择账户");
                } else if (TextUtils.isEmpty(etMoney.getText()) || NumberUtils.toDouble(etMoney.getText().toString()) <= 0) {
                    showToast("请输入金额");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Fetches the account list on every tap and opens a new dialog. A pick stores the account id
     * in bankId and shows its name; a null pick changes nothing.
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
     * Ids come from int extras that default to 0. cleanId and assetType are sent alongside type
     * and secondType.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", getIntent().getIntExtra("approvalId", 0));
        map.put("operatorId", getIntent().getIntExtra("operatorId", 0));
        map.put("cleanId", getIntent().getIntExtra("cleanId", 0));
        map.put("assetType", getIntent().getIntExtra("assetType", 0));
        map.put("type", getIntent().getIntExtra("type", 0));
        map.put("secondType", getIntent().getIntExtra("secondType", 0));
        map.put("bankId", bankId);
        // The amount is sent as the typed text, not the parsed number, so "12.50" goes out exactly
        // as entered.
        map.put("amount", etMoney.getText().toString());
        if (!TextUtils.isEmpty(etRemark.getText())) {
            map.put("remark", etRemark.getText().toString());
        }
        new FinanceRepository().agreeAssetBuyApproval(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            showToast("已同意资产审批");
                            // Posts "2" under "update_approval" so subscribers to that tag can
                            // react; the screen then closes.
                            EventBus.getDefault().post("2", "update_approval");
                            finish();
                        } else {
                            showToast(response == null ? "提交失败" : response.getMessage());
                        }
                    }
                });
    }
}
