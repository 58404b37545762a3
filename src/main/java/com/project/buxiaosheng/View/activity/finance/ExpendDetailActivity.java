/*
 * Shows one expense reimbursement record and, when the caller asks for buttons, lets the user
 * agree to or refuse it. The record is loaded by order number if one was given, and by id
 * otherwise. show fills the views and stores the id and status that the approval step uses.
 * Agreeing to a record with status 1 only asks for confirmation; otherwise the user first picks a
 * payment account. Both routes end in approve, which on success posts "update_approval", sets
 * RESULT_OK and closes.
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
import com.project.buxiaosheng.Entity.ExpendDetailEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支出（报销）单详情。按 id 或单号加载；从报销审批进入时（showBtn）可同意或拒绝。
 */
public class ExpendDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * -1 means no id was passed in; show fills it from the loaded record, so approve has an id
     * even when only an order number came in.
     */
    private long expendId = -1;
    /**
     * Taken from the loaded record; only the value 1 changes behaviour, when agreeing in
     * onViewClicked.
     */
    private int expendStatus;
    /**
     * When non-empty, this takes priority over the id for loading.
     */
    private String orderNo;
    /**
     * Sent unchanged by approve; it is 0 when the extra is absent.
     */
    private int approvalId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expend_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("支出详情");
        // 列表传 long，审批传 int
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        // If the extra is absent or not a number, expendId stays -1.
        if (id instanceof Number) {
            expendId = ((Number) id).longValue();
        }
        orderNo = getIntent().getStringExtra("orderNo");
        approvalId = getIntent().getIntExtra("approvalId", 0);
        // The agree and refuse buttons appear only when showBtn is true.
        llBtn.setVisibility(getIntent().getBooleanExtra("showBtn", false) ? View.VISIBLE : View.GONE);
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> paramMap = new HashMap<>();
        FinanceRepository repository = new FinanceRepository();
        io.reactivex.Observable<BaseResponse<ExpendDetailEntity>> request;
        // When both an order number and an id are passed, only the order number is sent.
        if (!TextUtils.isEmpty(orderNo)) {
            paramMap.put("orderNo", orderNo);
            request = repository.fetchExpendDetailByOrderNo(SignedParamsBuilder.getInstance().buildParams(this, paramMap));
        } else {
            paramMap.put("id", expendId);
            request = repository.fetchExpendDetail(SignedParamsBuilder.getInstance().buildParams(this, paramMap));
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ExpendDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ExpendDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A null response and a response with a code other than 200 both stop
                        // here, so show is never called with their data.
                        if (response == null) {
                            showToast("获取详情失败");
                        } else if (response.getCode() == 200) {
                            show(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    private void show(ExpendDetailEntity data) {
        // An id that came from the intent is kept, and only -1 is replaced.
        if (expendId == -1) {
            expendId = data.getId();
        }
        expendStatus = data.getStatus();
        tvOrderNo.setText(data.getOrderNo());
        tvSubject.setText(data.getCostsubjectName());
        tvAmount.setText(NumberUtils.formatAmount(data.getAmount()));
        tvBank.setText(data.getBankName());
        // The tally time is shown as a date and the creation time as a compact date-time, both
        // through DateUtil.
        tvTallyTime.setText(DateUtil.getInstance().formatDate(data.getTallyTime()));
        tvTime.setText(DateUtil.getInstance().formatCompactDateTime(data.getCreateTime()));
        tvOperator.setText(data.getOperatorName());
        tvRemark.setText(data.getRemark());
        tvApprovalRemark.setText(data.getApprovalRemark());
        // 审批状态：0 待审批，1 已通过，2 已拒绝（与支出列表一致）
        switch (data.getApprovalStatus()) {
            case 0:
                // While pending, the status text includes the approver's name.
                tvStatus.setText(String.format("等待%s审批", data.getApproverName()));
                break;
            case 1:
                tvStatus.setText("审批通过");
                break;
            default:
                tvStatus.setText("审批拒绝");
                break;
        }
        // TextUtils.isEmpty treats null like an empty string, so a record without images hides the
        // image block.
        if (TextUtils.isEmpty(data.getImgs())) {
            llImgs.setVisibility(View.GONE);
        } else {
            llImgs.setVisibility(View.VISIBLE);
            // imgs is a comma-separated list. It is copied into an ArrayList because
            // putStringArrayListExtra needs an ArrayList, and Arrays.asList does not give one.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(data.getImgs().split(",")));
            ShowImageAdapter adapter = new ShowImageAdapter(list);
            adapter.bindToRecyclerView(rvImgs);
            // Tapping an image opens PhotoActivity with the whole list and the tapped position.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", list);
                intent.putExtra("position", position);
                startIntent(intent);
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_refuse, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refuse:
                confirm("是否拒绝该报销单？", false);
                break;
            case R.id.tv_agree:
                // 与报销审批列表相同：撤销中的报销单（状态 1）确认即可，其他先选付款账户
                if (expendStatus == 1) {
                    confirm("是否同意撤销报销单审批？", true);
                } else {
                    choosePayAccount();
                }
                break;
        }
    }

    /**
     * Used for refusing and for agreeing to a status-1 record. Confirming calls approve with bank
     * id 0, and cancelling only dismisses the dialog without sending anything.
     */
    private void confirm(String title, boolean agree) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(title);
        dialog.setOnCancelListener(dialog::dismiss);
        dialog.setOnConfirmListener(() -> approve(agree, 0));
        dialog.show();
    }

    /**
     * Fetches the payment accounts and turns each one into an OptionItem of its name and id.
     * Choosing an item calls approve with that id, and a null choice does nothing. On failure the
     * server's message, or a fixed message for a null response, is shown as a toast.
     */
    private void choosePayAccount() {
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
                                    approve(true, item.getValue());
                                }
                            });
                        } else {
                            showToast(response == null ? "获取付款方式失败" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 与报销审批列表相同的请求：同意带所选付款账户（撤销时为 0），拒绝带公司 id。
     */
    private void approve(boolean agree, int bankId) {
        // Agreeing sends bankId, and refusing sends the company id of the logged-in user; the two
        // are never sent together.
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("expendId", expendId);
        if (agree) {
            map.put("bankId", bankId);
        } else {
            map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        FinanceRepository repository = new FinanceRepository();
        (agree ? repository.agreeExpendApproval(params) : repository.refuseExpendApproval(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            showToast(agree ? "已审核" : "已拒绝");
                            // Posts the value 2 with the tag "update_approval" on the simple
                            // EventBus, so subscribers to that tag can refresh.
                            EventBus.getDefault().post(2, "update_approval");
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the approval went through.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response == null ? "更新审批状态失败" : response.getMessage());
                        }
                    }
                });
    }
}
