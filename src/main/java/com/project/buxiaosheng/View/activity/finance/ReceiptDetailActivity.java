/*
 * Shows a single receipt record fetched by the id and approvalId passed in the Intent, and fills
 * the bound views according to the passed type and the record's status. initViews reads the extras
 * into fields and calls loadDetail, which sends a signed request and renders the response on the
 * main thread. receiptId stays the key for the later revoke and print requests. The back, revoke
 * and printer views all route through onViewClicked. The printer path first loads the printer list
 * and asks for confirmation before printReceipt sends the job. The image list is shared by the
 * thumbnail adapter and the full-screen viewer it opens.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.graphics.Color;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.PrintApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：收款单详情
 */

public class ReceiptDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    /**
     * Set to -1 when the "id" extra is absent, and sent unchanged as "id" in the detail, revoke
     * and print requests.
     */
    private long receiptId = -1; //传递过来的收款单id
    /**
     * Picks which branch of the type switch in loadDetail fills the views; values other than 0, 1,
     * 2 and 4 match no case and leave the type-specific views as the layout defines them.
     */
    private int type = 0; //传递过来的单据类型

    private ShowImageAdapter imageAdapter;
    /**
     * The same list object is handed to the adapter and to PhotoActivity, so a tapped thumbnail
     * position indexes the matching URL in the viewer.
     */
    private ArrayList<String> imageUrls = new ArrayList<>(); //存放收款单图片地址
    /**
     * Read once in initViews, and used only to show or hide the printer icon.
     */
    private boolean showPrint = false; //是否展示打印按钮

    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;

    @BindView(R.id.tv_receipt_name)
    TextView tvReceiptName;

    /**
     * Defaults to 0 when the extra is absent. It is sent with the detail request, and a non-zero
     * value lets status 1 with approval status 2 show the refused-revoke label.
     */
    private long approvalId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_receiving_detail;
    }

    @Override
    protected void initViews() {
        // The extras must be read before loadDetail runs, because the request is built from these
        // fields.
        receiptId = getIntent().getLongExtra("id", -1);
        approvalId = getIntent().getLongExtra("approvalId", 0);
        type = getIntent().getIntExtra("type", 0);
        showPrint = getIntent().getBooleanExtra("showPrint", false);
        tvTitle.setText("收款详情");
        // The search icon view is reused as the print button; onViewClicked maps its id to
        // showPrinterChoice.
        ivSearch.setImageResource(R.mipmap.icon_printer);
        if (showPrint) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

        loadDetail();
    }

    /**
     * 获取收款单详情
     */
    private void loadDetail() {
        // The raw parameters are wrapped by SignedParamsBuilder, and the repository receives only
        // the signed map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", receiptId);
        params.put("approvalId", approvalId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        FinanceRepository repository = new FinanceRepository();
        // The request runs on the io scheduler and the callback on the main thread, so onNext can
        // update views directly.
        repository.fetchReceiptDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReceiptDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReceiptDetailEntity> data) {
                        // Closes the loading dialog before anything is rendered, for every
                        // delivered response, including one with a non-200 code.
                        dismissDialog();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The name is shown only when it is non-empty; otherwise
                                // tvCircleName and tvName keep their layout text.
                                if (!TextUtils.isEmpty(data.getData().getOperatorName())) {
                                    String name = data.getData().getOperatorName();
                                    // The circle badge holds at most three characters. A
                                    // five-character name shows its first three there, while
                                    // tvName shows it in full.
                                    if (name.length() > 3) {
                                        tvCircleName.setText(name.substring(0, 3));
                                    } else {
                                        tvCircleName.setText(name);
                                    }
                                    tvName.setText(String.format("申请人：%s", name));
                                }
                                // Default amount text; the type 4 branch overwrites it with a
                                // refund suffix.
                                tvMoney.setText(NumberUtils.formatMoney(data.getData().getAmount()));
                                // Each branch sets the name label, the field the name comes from,
                                // and which of the payment, trim-amount and image sections stay
                                // visible.
                                switch (type) {
                                    case 0:
                                        tvOtherName.setText(data.getData().getCustomerName());
                                        tvNameType.setText("客户名称：");
                                        llPay.setVisibility(View.VISIBLE);
                                        tvBank.setText(data.getData().getBankName());
                                        // Only type 0 shows the trim-amount row; the other handled
                                        // types hide it.
                                        llTrimMoney.setVisibility(View.VISIBLE);
                                        tvTrimMoney.setText(data.getData().getTirmAmount());

                                        // The images arrive as one comma-separated string, so
                                        // "a,b" yields two URLs. A null or empty string hides the
                                        // whole image section instead.
                                        if (!TextUtils.isEmpty(data.getData().getImgs())) {
                                            String imgs[] = data.getData().getImgs().split(",");
                                            imageUrls.addAll(Arrays.asList(imgs));
                                            imageAdapter = new ShowImageAdapter(imageUrls);
                                            // The position reported by the adapter indexes
                                            // imageUrls, which is the same list passed to the
                                            // viewer below.
                                            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                Intent intent = new Intent(context, PhotoActivity.class);
                                                intent.putStringArrayListExtra("urls", imageUrls);
                                                intent.putExtra("position", position);
                                                startIntent(intent);
                                            });
                                            imageAdapter.bindToRecyclerView(rvImgs);
                                        } else {
                                            llImgs.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 1:
                                        tvOtherName.setText(data.getData().getCustomerName());
                                        tvNameType.setText("客户名称：");
                                        // Type 1 relabels the amount row and hides the payment,
                                        // image and trim sections, so no bank or images are shown
                                        // for it.
                                        tvReceiptName.setText("调整金额：");
                                        llPay.setVisibility(View.GONE);
                                        llImgs.setVisibility(View.GONE);
                                        llTrimMoney.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        // Type 2 shows the cost-subject name. It does not touch
                                        // llPay, so that section keeps its layout visibility.
                                        tvOtherName.setText(data.getData().getCostsubjectName());
                                        tvNameType.setText("收入科目：");
                                        tvBank.setText(data.getData().getBankName());
                                        llTrimMoney.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(data.getData().getImgs())) {
                                            String imgs[] = data.getData().getImgs().split(",");
                                            imageUrls.addAll(Arrays.asList(imgs));
                                            imageAdapter = new ShowImageAdapter(imageUrls);
                                            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                Intent intent = new Intent(context, PhotoActivity.class);
                                                intent.putStringArrayListExtra("urls", imageUrls);
                                                intent.putExtra("position", position);
                                                startIntent(intent);
                                            });
                                            imageAdapter.bindToRecyclerView(rvImgs);
                                        } else {
                                            llImgs.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 4:
                                        tvOtherName.setText(data.getData().getFactoryName());
                                        tvNameType.setText("厂商名称：");
                                        tvBank.setText(data.getData().getBankName());
                                        llPay.setVisibility(View.VISIBLE);
                                        llTrimMoney.setVisibility(View.GONE);
                                        // Appends the refund kind to the formatted amount:
                                        // refundType 0 gives the no-return label, and any other
                                        // value gives the with-return label.
                                        tvMoney.setText(String.format("%s(%s)", NumberUtils.formatMoney(data.getData().getAmount()), data.getData().getRefundType() == 0 ? "收款-无退货" : "收款-有退货"));

                                        if (!TextUtils.isEmpty(data.getData().getImgs())) {
                                            String imgs[] = data.getData().getImgs().split(",");
                                            imageUrls.addAll(Arrays.asList(imgs));
                                            imageAdapter = new ShowImageAdapter(imageUrls);
                                            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                Intent intent = new Intent(context, PhotoActivity.class);
                                                intent.putStringArrayListExtra("urls", imageUrls);
                                                intent.putExtra("position", position);
                                                startIntent(intent);
                                            });
                                            imageAdapter.bindToRecyclerView(rvImgs);
                                        } else {
                                            llImgs.setVisibility(View.GONE);
                                        }
                                        break;
                                }

                                // The status sets the badge drawable, colour and text. Statuses 3
                                // and 0 share the pending style, which names the approver.
                                switch (data.getData().getStatus()) { //审批状态：-1撤销 0、3待审批 1通过 2拒绝
                                    case -1:
                                        tvStatus.setBackgroundResource(R.drawable.back_status_refuse);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已撤销审批");
                                        tvReturn.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                    case 0:
                                        tvStatus.setBackgroundResource(R.drawable.back_status_created);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText(String.format("等待%s审批", data.getData().getApproverName()));
                                        tvReturn.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        tvReturn.setVisibility(View.GONE);
                                        // Shows the refused-revoke label only when approvalStatus
                                        // is 2 and the screen was opened with a non-zero
                                        // approvalId; otherwise it shows approved.
                                        if (data.getData().getApprovalStatus() == 2 && approvalId != 0) {
                                            tvStatus.setBackgroundResource(R.drawable.back_status_refuse);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.back_status_created);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已同意审批");
                                        }

                                        break;
                                    case 2:
                                        tvReturn.setVisibility(View.GONE);
                                        // Status 2 with approvalStatus 1 shows the passed-revoke
                                        // label in the blue style; any other approval status shows
                                        // refused in the red style.
                                        if (data.getData().getApprovalStatus() == 1) {
                                            tvStatus.setBackgroundResource(R.drawable.back_status_created);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已通过撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.back_status_refuse);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝审批");
                                        }
                                        break;
                                }
                                // The revoke button's final visibility is decided here and
                                // overrides the status switch above. Only status 0 without a true
                                // "showBtn" extra leaves it visible, so status 3 ends up hidden
                                // even though the switch showed it.
                                if (data.getData().getStatus() == 0) {
                                    if (getIntent().getBooleanExtra("showBtn", false)) {
                                        tvReturn.setVisibility(View.GONE);
                                    } else {
                                        tvReturn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tvReturn.setVisibility(View.GONE);
                                }
                                tvRemark.setText(data.getData().getRemark());
                                // Both the creation and tally timestamps go through the same
                                // compact DateUtil formatter.
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(data.getData().getCreateTime()));
                                tvTallyTime.setText(DateUtil.getInstance().formatCompactDateTime(data.getData().getTallyTime()));
                                tvApprovalRemark.setText(data.getData().getApprovalRemark());
                            } else {
                                // For a non-200 code, the server message is shown as a toast; the
                                // views keep their layout content and the screen stays open.
                                showToast(data.getMessage());
                            }
                        } else {
                            // A null response shows a toast and then leaves the screen through
                            // exitWithConfirm.
                            showToast("获取详情失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * All three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_return, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_search: //打印
                showPrinterChoice();
                break;
            case R.id.tv_return: //撤销
                revoke();
                break;
        }
    }

    /**
     * Asks the server to revoke this receipt. On code 200 it shows the server message and leaves
     * the screen; any other code keeps the screen open and shows the message.
     */
    private void revoke() {
        HashMap<String, Object> params = new HashMap<>();
        // The company id is read from the stored user info at call time, and receiptId identifies
        // the record.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("id", receiptId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        FinanceRepository repository = new FinanceRepository();
        repository.revokeIncome(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                showToast(data.getMessage());
                                exitWithConfirm();
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("撤销失败");
                        }
                    }
                });

    }


    /**
     * 获取打印机列表
     */
    private void showPrinterChoice() {
        // Only the sale printer list in the response is used to choose a printer.
        new PrintApi().getPrinterList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PrinterListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PrinterListEntity> printerListEntityBaseResponse) {
                        super.onNext(printerListEntityBaseResponse);
                        dismissDialog();
                        if (printerListEntityBaseResponse.getCode() == 200) {
                            // With zero printers it shows a toast. With one printer it confirms
                            // directly using that printer's id. With more, it shows a choice popup
                            // first and then the confirmation.
                            if (printerListEntityBaseResponse.getData().getSaleList().size() == 0) {
                                showToast("打印机未配置");
                            } else {
                                if (printerListEntityBaseResponse.getData().getSaleList().size() == 1) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                    confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                                    confirmDialog.setTitle("是否确认打印收款单？");
                                    confirmDialog.setOnConfirmListener(() -> {
                                        printReceipt(printerListEntityBaseResponse.getData().getSaleList().get(0).getId());
                                    });
                                    confirmDialog.show();
                                } else {
                                    // Each printer becomes an OptionItem of its name and id; the
                                    // chosen item's value is passed to printReceipt as the printer
                                    // id.
                                    List<OptionItem> saleList = new ArrayList<>();
                                    for (int i = 0; i < printerListEntityBaseResponse.getData().getSaleList().size(); i++) {
                                        saleList.add(new OptionItem(printerListEntityBaseResponse.getData().getSaleList().get(i).getName(),
                                                printerListEntityBaseResponse.getData().getSaleList().get(i).getId()));
                                    }
                                    ChoicePopupDialog choicePopupDialog = new ChoicePopupDialog(context, saleList);
                                    choicePopupDialog.showDialog();
                                    choicePopupDialog.setOnChoiceSelectListener(leftCirculationBean -> {
                                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                                        confirmDialog.setTitle("是否确认打印收款单？");
                                        confirmDialog.setOnConfirmListener(() -> {
                                            printReceipt(leftCirculationBean.getValue());
                                        });
                                        confirmDialog.show();
                                    });
                                }
                            }
                        } else {
                            showToast(printerListEntityBaseResponse.getMessage());
                        }
                    }

                    // On a failed request it closes the loading dialog and shows a generic
                    // printer-list failure toast.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissDialog();
                        showToast("获取打印机列表失败");
                    }
                });
    }


    /**
     * 打印收款单
     *
     * @param printId 打印机ID
     */
    public void printReceipt(int printId) {
        // Sends the company id, the receipt id and the chosen printer id. Code 200 shows success,
        // another code shows the server message, and a null response shows a generic failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("id", receiptId);
        params.put("printId", printId);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PrintApi().print(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse basicEntityBaseResponse) {
                        super.onNext(basicEntityBaseResponse);
                        dismissDialog();
                        if (basicEntityBaseResponse != null && basicEntityBaseResponse.getCode() == 200) {
                            showToast("打印成功");
                        } else if (basicEntityBaseResponse != null) {
                            showToast(basicEntityBaseResponse.getMessage());
                        } else {
                            showToast("打印失败");
                        }
                    }

                    // A transport error shows the same generic failure toast as a null response.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("打印失败");
                    }
                });
    }
}
