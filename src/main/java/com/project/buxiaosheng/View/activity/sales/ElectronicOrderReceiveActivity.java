/*
 * Screen that shows the account's uncollected amount and receiving bank, lets the user enter a
 * receipt amount, fee, remark and bookkeeping time, and submits the receipt for approval. On open,
 * loadAccountCollect fills the amount label, the bank label and bankId. Submitting follows a fixed
 * chain: the submit click opens a confirm dialog, confirming calls loadApprovers, and picking an
 * approver in the choice dialog calls submitReceipt with that approver's id. Only at that last
 * step are the inputs checked. The bankId and tallyTime fields carry values from the account fetch
 * and the time picker into that final request.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.GoAccountCollectEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ElectronicOrderReceiveActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_receive)
    EditText etReceive;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_allIn)
    TextView tvAllIn;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_tallyTime)
    TextView tvTallyTime;

    /**
     * Receiving account id from the account fetch. It stays at the int default 0 until that fetch
     * succeeds, and submitReceipt treats 0 as no account chosen. The search screen is handed this
     * same value, so opening it before the fetch returns passes 0.
     */
    private int bankId;
    /**
     * Bookkeeping time in the compact yyyyMMddHHmmss form sent to the server. It is null until the
     * picker is confirmed, and TextUtils.isEmpty in submitReceipt counts that as missing.
     */
    private String tallyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_receive;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("电子码单到账收款");
        ivSearch.setImageResource(R.mipmap.ic_search);
        loadAccountCollect();
    }

    @OnClick({R.id.back, R.id.iv_search, R.id.tv_submit,R.id.tv_bank,R.id.tv_tallyTime,R.id.tv_allIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this,ElectronicOrderReceiveListActivity.class)
                        .putExtra("bankId",bankId));
                break;
            case R.id.tv_submit:
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("确认填写信息是否正确？");
                // Confirming does not submit directly. It starts the approver fetch, and the
                // receipt is only sent once an approver is picked there.
                confirmDialog.setOnConfirmListener(this::loadApprovers);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.tv_tallyTime:

                // Calendar months are zero-based, so 0 is January. The range runs from the start
                // of 1900 up to the current moment, and the picker opens on now, so a future time
                // cannot be chosen.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(context, (date, v) -> {
                    // The same picked Date is formatted twice. The label shows it without seconds,
                    // while tallyTime keeps a 14-digit form with seconds for the request.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat sdff = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvTallyTime.setText(sdf.format(date));
                    tallyTime = sdff.format(date);
                });
                pvTimeBuilder.setOutSideCancelable(true);
                pvTimeBuilder.setCancelText("取消");
                pvTimeBuilder.isCyclic(true);
                pvTimeBuilder.setSubmitText("确定");
                pvTimeBuilder.setTitleText("时间选择");
                pvTimeBuilder.setRangDate(startDate, endDate);
                pvTimeBuilder.setDate(endDate);
                // Flags run year, month, day, hour, minute, second, so only the seconds wheel is
                // hidden.
                pvTimeBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pvTimeBuilder.build().show();
                break;
            case R.id.tv_allIn:
                // Copies the displayed uncollected amount into the amount field as plain text, so
                // whatever the account fetch wrote there becomes the amount sent.
                etReceive.setText(tvMoney.getText().toString());
                break;
        }
    }


    /**
     * Fetches approvers for the logged-in user's company and offers them in a single-choice
     * dialog, linking the confirm dialog to submitReceipt. A non-200 code shows the server message
     * and a null response shows a generic failure toast; in both cases nothing is submitted.
     */
    private void loadApprovers(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(context, params);

        new ApproverApi().fetchApprovers(signedParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each approver becomes an option labelled by member name, with
                                // its id as the value; that value is what goes out as approverId.
                                List<OptionItem> items = new ArrayList<>();

                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getMemberName(),response.getData().get(i).getId()));
                                }

                                ChoicePopupDialog dialog = new ChoicePopupDialog(context, items);
                                dialog.setTitle("选择审批人");
                                dialog.setOnChoiceSelectListener(item -> {
                                    // A null selection is ignored, so no receipt is sent.
                                    if (item != null) {
                                        submitReceipt(item.getValue());
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.showDialog();
                            }else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }

                });
    }

    /**
     * 获取账户收款信息
     */
    private void loadAccountCollect() {
        // The request carries no fields of its own, only what SignedParamsBuilder adds.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().fetchAccountCollect(signedParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new BaseObserver<BaseResponse<GoAccountCollectEntity>>(this) {
            @Override
            public void onNext(BaseResponse<GoAccountCollectEntity> response) {
                super.onNext(response);
                dismissDialog();
                if (response.getCode() == 200) {
                    // The views are null-checked because unbind clears these fields and the
                    // response can arrive after that; bankId is still stored in that case.
                    if (tvMoney != null) {
                        tvMoney.setText(response.getData().getNotAccount());
                    }
                    if (tvBank != null) {
                        tvBank.setText(response.getData().getBank().getName());
                    }

                    bankId = response.getData().getBank().getId();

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

    /**
     * Checks the inputs and posts the receipt with the approver id picked earlier. The checks run
     * in the order amount, account, bookkeeping time, and the first failure shows a toast and
     * returns without a request. The fee field is not checked but goes through
     * NumberUtils.parseAmount.
     */
    private void submitReceipt(long id){
        if (TextUtils.isEmpty(etReceive.getText().toString())){
            showToast("请输入收款金额");
            return;
        }

        if (bankId == 0){
            showToast("请选择收款账户");
            return;
        }

        if (TextUtils.isEmpty(tallyTime)){
            showToast("请选择做账时间");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The amount is sent as raw text, while the fee is parsed.
        params.put("amount",etReceive.getText().toString());
        params.put("bankId",bankId);
        // customerId is fixed at 0 and type at 3; the detail screen shows its order-type label
        // only for records of type 3.
        params.put("customerId",0);
        params.put("type",3);
        params.put("approverId",id);
        params.put("fee",NumberUtils.parseAmount(etFee.getText().toString()));
        params.put("tallyTime",tallyTime);
        // The remark is added only when non-empty, so an empty field sends no remark key at all.
        if (!TextUtils.isEmpty(etRemark.getText().toString())){
            params.put("remark",etRemark.getText().toString());
        }

        // collectType is forwarded only when the starting intent carries it. Because -1 marks an
        // absent extra, an explicit -1 is dropped as well.
        if (getIntent().getIntExtra("collectType",-1) != -1){
            params.put("collectType",getIntent().getIntExtra("collectType",-1));
        }

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new FinanceRepository().addReceipt(signedParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交收款单审批成功");
                                // On success it leaves through the same exitWithConfirm call the
                                // back button uses.
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("提交收款单审批失败");
                        }
                    }

                });
    }

}
