/*
 * Collects a bank-to-bank transfer. The user picks an outgoing and an incoming account from a
 * server list, enters an amount, and may add a remark and a bookkeeping time. loadBankAccounts
 * fetches the accounts and opens a choice dialog. Depending on its type argument, the selection is
 * written into outBankId and outBankBalance or into inBankId, and the time picker writes
 * tallyTime. submitTransfer reads all of this state, checks it locally, and posts signed
 * parameters through FinanceRepository, leaving the screen on success. The list icon opens past
 * transfers.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankTransferActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_give_bank)
    TextView tvGiveBank;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_get_bank)
    TextView tvGetBank;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_balanceget)
    TextView tvBalanceget;
    @BindView(R.id.tv_tallyTime)
    TextView tvTallyTime;
    @BindView(R.id.iv_list)
    ImageView ivList;


    /**
     * -1 means no account has been chosen yet; submitTransfer refuses to send while either id is
     * still -1.
     */
    private int outBankId = -1;
    private int inBankId = -1;
    /**
     * The balance of the chosen outgoing account, copied from the selected option. It stays 0.00
     * until a choice is made and is used only for the local amount check.
     */
    private double outBankBalance = 0.00;

    /**
     * The picked time in compact yyyyMMddHHmmss form. While it is empty, the tallyTime field is
     * left out of the request.
     */
    private String tallyTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banktransfer;
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_give_bank, R.id.ll_get_bank, R.id.iv_list, R.id.tv_tallyTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                submitTransfer();
                break;
            case R.id.ll_give_bank:
                //选择转出账户
                loadBankAccounts(0);
                break;
            case R.id.ll_get_bank:
                //选择转入账户
                loadBankAccounts(1);
                break;
            case R.id.iv_list:
                startIntent(new Intent(this, BankTransferListActivity.class));
                break;
            case R.id.tv_tallyTime:
                //选择记账时间
                Calendar startDate = Calendar.getInstance();
                // The picker range starts on 1 January 1900 (Calendar months start at 0) and ends
                // at the moment of the tap, which is also the preselected value.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                // The picked date is kept in two forms: a readable yyyy-MM-dd HH:mm label for the
                // screen and the compact digits-only string sent to the server.
                TimePickerBuilder pvTime = new TimePickerBuilder(context, (date, v) -> {//选中事件回调

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");

                    tvTallyTime.setText(sdf.format(date));
                    tallyTime = sdf2.format(date);
                });
                pvTime.setOutSideCancelable(true);
                pvTime.setCancelText("取消");//取消按钮文字
                pvTime.isCyclic(true);
                pvTime.setSubmitText("确定");
                pvTime.setTitleText("时间选择");
                pvTime.setRangDate(startDate, endDate);//起始终止年月日设定
                pvTime.setDate(endDate);//默认选中当前时间
                // These flags show the year, month, day, hour and minute columns and hide seconds.
                pvTime.setType(new boolean[]{true, true, true, true, true, false});
                pvTime.build().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Fetches the account list again on every tap and maps each entry to an OptionItem, with the
     * name as text, the id as value and the amount as balance. type 0 fills the outgoing side and
     * type 1 the incoming side; any other type shows no dialog.
     */
    private void loadBankAccounts(final int type) {
        HashMap<String, Object> paramMap = new HashMap<>();

        Map<String, Object> map = SignedParamsBuilder
                .getInstance()
                .buildParams(this, paramMap);

        PayListApi repository = new PayListApi();


        repository.fetchPayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(final BaseResponse<List<PayListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem item = new OptionItem();
                                    item.setText(response.getData().get(i).getName());
                                    item.setValue(response.getData().get(i).getId());
                                    item.setAmount(response.getData().get(i).getAmount());
                                    items.add(item);
                                }

                                if (type == 0) {
                                    ChoiceListDialog dialog = new ChoiceListDialog(context, items);
                                    dialog.showList();
                                    // A null selection leaves any earlier choice unchanged.
                                    // Choosing the outgoing account also records its balance for
                                    // the check in submitTransfer.
                                    dialog.setOnChoiceListSelectListener(item -> {
                                        if (null != item) {
                                            tvBalance.setText(String.format("余额：￥%s", item.getAmount()));
                                            outBankBalance = item.getAmount();
                                            tvGiveBank.setText(item.getText());
                                            outBankId = item.getValue();
                                        }
                                    });
                                } else if (type == 1) {
                                    ChoiceListDialog dialog = new ChoiceListDialog(context, items);
                                    dialog.showList();
                                    // The incoming side shows its balance but does not store it,
                                    // because only the outgoing balance is checked before sending.
                                    dialog.setOnChoiceListSelectListener(item -> {
                                        if (null != item) {
                                            tvBalanceget.setText(String.format("余额：￥%s", item.getAmount()));
                                            tvGetBank.setText(item.getText());
                                            inBankId = item.getValue();
                                        }
                                    });
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取银行列表失败");
                        }
                    }
                });
    }

    /**
     * Checks, in order, that an amount is entered, that an outgoing account is chosen, that an
     * incoming account is chosen, and that the amount fits the outgoing balance. It stops at the
     * first failure with a toast and builds the request only after all four pass.
     */
    private void submitTransfer() {
        if (isEmpty(etMoney)) {
            showToast("请输入转账金额");
            return;
        }
        if (outBankId == -1) {
            showToast("请选择转出银行");
            return;
        }
        if (inBankId == -1) {
            showToast("请选择转入银行");
            return;
        }

        // Only a strictly larger amount is rejected. With a stored balance of 500.00, entering 600
        // stops here, while 500 passes.
        if (NumberUtils.parseDouble(etMoney.getText().toString()) > outBankBalance) {
            showToast("该银行没有足够的转出余额");
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();

        // The amount goes out as the raw entered text, not the parsed number. The bank names come
        // from the labels set when the accounts were chosen.
        paramMap.put("amount", etMoney.getText().toString());
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramMap.put("intoBankId", inBankId);
        paramMap.put("intoBankName", tvGetBank.getText().toString());
        paramMap.put("outBankId", outBankId);
        paramMap.put("outBankName", tvGiveBank.getText().toString());
        // The remark and tally time are optional and are added only when non-empty.
        if (!isEmpty(etRemark)) paramMap.put("remark", etRemark.getText().toString());
        if (!TextUtils.isEmpty(tallyTime)) paramMap.put("tallyTime", tallyTime);

        Map<String, Object> map = SignedParamsBuilder
                .getInstance()
                .buildParams(this, paramMap);

        FinanceRepository repository = new FinanceRepository();


        repository.bankConvert(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(final BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("银行互转成功");
                                // On success the toast shows first, then the screen closes through
                                // exitWithConfirm.
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("互转失败");
                        }
                    }
                });
    }

}
