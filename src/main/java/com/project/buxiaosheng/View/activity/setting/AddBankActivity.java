/*
 * Creates or edits a bank account record on the server. The int extra "id" decides the mode: -1
 * (also the value when the extra is absent) means add, and any other value loads that bank's
 * details into the form and sets the edit title. A status picker backed by statusList sets the
 * status code. Save validates the name and initial amount, builds a signed parameter map, posts it
 * to updateBank or addBank, and returns result code 1 on success. The title text set in initViews
 * is what later selects the update or the add request.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.api.BankApi;
import com.project.buxiaosheng.model.api.PayListApi;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Created in initViews and used only by save; the detail load creates its own PayListApi.
     */
    private BankApi bankService;

    /**
     * Positions match status codes, with index 0 holding value 0 and index 1 holding value 1, so a
     * status code can be used directly as an index.
     */
    private List<OptionItem> statusList = new ArrayList<>();

    private ChoiceListDialog statusPopup;

    /**
     * Status code sent on save; it defaults to 0, the entry pre-selected in statusList.
     */
    private int status = 0;

    /**
     * -1 means add mode; any other value is the id of the bank being edited and is sent on save.
     */
    private int bankId = -1;


    @Override
    protected void initViews() {
        bankId = getIntent().getIntExtra("id", -1);

        statusList.add(new OptionItem("可用", 0, true));
        statusList.add(new OptionItem("不可用", 1));

        bankService = new PayListApi();

        if (bankId != -1) {
            tvTitle.setText("修改银行");
            loadBankDetail();
        } else {
            tvTitle.setText("添加银行");
        }

    }

    /**
     * 获取银行详情
     */
    private void loadBankDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bankId);
        // The params pass through SignedParamsBuilder before the request, the same as on save.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getBankDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<BankEntity> value) {
                        // The dialog is dismissed before the base observer sees the value; each
                        // branch below either fills the form or shows a toast.
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                etBankNum.setText(value.getData().getCardNumber());
                                etBankName.setText(value.getData().getName());
                                // For one fixed bank name the name field is locked, so that name
                                // stays as loaded.
                                if (value.getData().getName().equals("民生银行(电子码单)")) {
                                    etBankName.setEnabled(false);
                                }
                                // A non-empty stored initial amount is shown and locked. Because
                                // save sends initialValue only while the field is enabled, an
                                // existing amount is never resent. For example, "500" is displayed
                                // and left out of the update params, while an empty value leaves
                                // the field editable and it is sent.
                                if (!TextUtils.isEmpty(value.getData().getInitialValue())) {
                                    etMoney.setText(value.getData().getInitialValue());
                                    etMoney.setEnabled(false);
                                } else {
                                    etMoney.setEnabled(true);
                                }
                                // The server status is used as an index, so it must be 0 or 1. For
                                // example, status 1 shows the second label and marks only entry 1
                                // as selected, which keeps statusList in step with the loaded
                                // record.
                                status = value.getData().getStatus();
                                tvStatus.setText(statusList.get(status).getText());
                                for (int i = 0; i < statusList.size(); i++) {
                                    statusList.get(i).setSelect(status == i);
                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取银行详情失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @OnClick({R.id.cancel, R.id.tv_save, R.id.status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.status:
                // A new dialog is built on every tap over the shared statusList.
                statusPopup = new ChoiceListDialog(context, statusList);
                statusPopup.showList();
                statusPopup.setOnChoiceListSelectListener(item -> {
                    // A null item leaves status and its label unchanged.
                    if (item != null) {
                        status = item.getValue();
                        tvStatus.setText(item.getText());
                    }
                });
                break;
            case R.id.tv_save:
                // Name and initial amount are required; the card number is optional and is added
                // only when it has been filled in.
                if (isEmpty(etBankName)) {
                    showToast("请输入银行名称");
                    return;
                }
                if (isEmpty(etMoney)) {
                    showToast("请输入初始金额,如果没有则填0");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", etBankName.getText().toString());
                if (!isEmpty(etBankNum)) params.put("cardNumber", etBankNum.getText().toString());
                params.put("status", status);
                // The company id comes from the stored user info, not from the form.
                params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
                // Only in edit mode does the request carry the id of the existing bank.
                if (bankId != -1) {
                    params.put("id", bankId);
                }
                if (etMoney.isEnabled()) {
                    params.put("initialValue", etMoney.getText().toString());
                }
                Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
                // The title equals this text only when initViews saw an id, so this branch runs
                // exactly when bankId is not -1.
                if (tvTitle.getText().toString().equals("修改银行")) {
                    bankService.updateBank(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseResponse>(context) {
                                @Override
                                public void onNext(BaseResponse value) {
                                    dismissDialog();
                                    super.onNext(value);
                                    if (value != null) {
                                        if (value.getCode() == 200) {
                                            showToast(value.getMessage());
                                            // Result code 1 tells the caller that a bank was
                                            // saved; it is set before the screen is closed.
                                            setResult(1);
                                            exitWithConfirm();
                                        } else {
                                            showToast(value.getMessage());
                                        }
                                    } else {
                                        showToast("修改失败");
                                    }
                                }
                            });
                } else {
                    bankService.addBank(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseResponse>(context) {
                                @Override
                                public void onNext(BaseResponse value) {
                                    dismissDialog();
                                    super.onNext(value);
                                    if (value != null) {
                                        if (value.getCode() == 200) {
                                            showToast(value.getMessage());
                                            setResult(1);
                                            exitWithConfirm();
                                        } else {
                                            showToast(value.getMessage());
                                        }
                                    } else {
                                        showToast("添加失败");
                                    }
                                }

                                // Only the add request overrides onError, and it shows the same
                                // failure toast as a null response.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showToast("添加失败");
                                }
                            });
                }
                break;
        }
    }
}
