/*
 * Shows one sales order's reconciliation detail, lets the user open a print preview for it, and
 * lets them ask an approver to revoke or modify the order. initViews reads the intent extras,
 * binds the adapters to the shared products and imageUrls lists, and picks one of two loaders. If
 * orderDetailId is 0 it calls loadOrderInfo, which chains into loadProducts; otherwise it calls
 * loadIssuOrderInfo, whose response already carries the product list. Each response fills the
 * header views and stores currentOrderType and customerId for the print button. The more menu
 * leads to showApproverPicker, whose chosen approver goes to submitRevoke or submitApproval; on
 * success both post "update_list" and call exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FinanceOrderInfoEntity;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.Entity.IssuOrderInfoEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.FinanceOrderProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 对账管理详情
 */
public class ReconciliationSaleDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout ids, so the loaders and click handler can
     * write to them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_real_receipt)
    TextView tvRealReceipt;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_trim)
    TextView tvTrim;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    /**
     * Row holding the receipt account; each loader shows or hides it based on the net receipts
     * amount.
     */
    @BindView(R.id.ll_receipt_type)
    View llReceiptType;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_label_num)
    TextView tvLabelNum;
    @BindView(R.id.tv_settle_num)
    TextView tvSettleNum;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    /**
     * Container for the image list; it is hidden when the response has no image string.
     */
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;

    /**
     * Taken from the "id" extra; sent as orderNo to both detail endpoints and to the print
     * preview.
     */
    private String orderNo = "";
    /**
     * Backing list shared with productAdapter. It is refilled with clear and addAll, so the
     * adapter keeps pointing at the same list instance.
     */
    private List<FinanceOrderProductEntity> products = new ArrayList<>();
    private FinanceOrderProductAdapter productAdapter;
    /**
     * Read from the "type" extra. 0 hides the more menu, and intentOrderType is then not read from
     * the intent.
     */
    private int type = 0;
    /**
     * Backing list of imageAdapter, filled from the comma-separated imgs string of a detail
     * response.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ShowImageAdapter imageAdapter;
    /**
     * Holds 2 until a detail response overwrites it. The print button sends it as orderType unless
     * isCustomer is true, in which case 4 is sent instead.
     */
    private int currentOrderType = 2; // 当前订单类型，用于打印
    /**
     * 0 selects loadOrderInfo; any other value selects loadIssuOrderInfo and is sent as
     * orderDetailId.
     */
    private long orderDetailId = 0;
    private boolean isCustomer = false;
    /**
     * Stays -1 until a detail response sets it, so printing before loading finishes sends -1.
     */
    private long customerId = -1;
    /**
     * Read only when type is not 0. It decides which menu options appear and whether the approver
     * choice calls submitRevoke or submitApproval.
     */
    private int intentOrderType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reconciliation_sale_detail;
    }

    @Override
    protected void initViews() {
        // Every extra has a default, so a missing extra gives null, 0 or false rather than an
        // exception.
        orderNo = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        isCustomer = getIntent().getBooleanExtra("isCustomer", false);
        orderDetailId = getIntent().getLongExtra("orderDetailId", 0);
        // Uses the "title" extra when it is non-empty; otherwise falls back to the fixed
        // order-detail title.
        tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "订单详情" : getIntent().getStringExtra("title"));
        if (type == 0) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
            intentOrderType = getIntent().getIntExtra("orderType", 0);
        }
        // The search icon slot is reused as the print button, and its click opens the print
        // preview.
        ivSearch.setImageResource(R.mipmap.icon_orde_print);
        // Both adapters are bound to their lists before any request starts, so the later
        // notifyDataSetChanged calls refresh lists that are already on screen.
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new FinanceOrderProductAdapter(R.layout.item_finance_order_product, products);
        productAdapter.bindToRecyclerView(rvList);
        // Only one loader runs. loadOrderInfo therefore always starts with orderDetailId at 0 when
        // it is reached from here.
        if (orderDetailId == 0) {
            loadOrderInfo();
        } else {
            loadIssuOrderInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                String[] datas;
                // Order types 0 and 2 offer both revoke and modify. Any other type offers revoke
                // only.
                if (intentOrderType == 0 || intentOrderType == 2) {
                    datas = new String[]{"撤销订单", "修改订单"};
                } else {
                    datas = new String[]{"撤销订单"};
                }
                OptionListPopup popup = new OptionListPopup(this, ivMore, datas);
                popup.showBelow(ivMore);
                // The revoke label maps to subType 0 and the modify label to subType 1. orderId
                // comes from the "orderId" int extra with default 0, and showApproverPicker
                // ignores 0.
                popup.setOnItemSelectListener(option -> {
                    switch (option) {
                        case "撤销订单":
                            showApproverPicker(getIntent().getIntExtra("orderId", 0), 0);
                            break;
                        case "修改订单":
                            showApproverPicker(getIntent().getIntExtra("orderId", 0), 1);
                            break;
                    }
                });
                break;
            case R.id.iv_search:
                // Print preview gets type 1, the order number, the order type and the customer id.
                // For example, isCustomer false with a loaded orderType of 3 sends 3, while
                // isCustomer true always sends 4.
                Intent intent = new Intent(context, PrintPerviewActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderType", !isCustomer ? currentOrderType : 4);
                intent.putExtra("customerId", customerId);
                startIntent(intent);
                break;
        }
    }

    /**
     * Fetches the order header through FinanceRepository on the io scheduler and handles it on the
     * main thread. The products come from a second request, loadProducts, started only after a
     * code-200 response.
     */
    private void loadOrderInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Skipped on the initViews path, because that path calls this method only when
        // orderDetailId is 0.
        if (orderDetailId != 0) {
            params.put("orderDetailId", orderDetailId);
        }
        // The raw params pass through SignedParamsBuilder, and only the map it returns is sent.
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository()
                .fetchFinanceOrderInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FinanceOrderInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FinanceOrderInfoEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvTime.setText(response.getData().getCreatedDate());
                                tvName.setText(response.getData().getCustomerName());
                                tvContact.setText(response.getData().getContactName());
                                tvPhone.setText(response.getData().getCustomerMobile());
                                tvOrderNum.setText(response.getData().getOrderNo());
                                // Money fields pass through NumberUtils.format before display.
                                tvRealReceipt.setText(NumberUtils.format(response.getData().getNetreceiptsPrice()));
                                tvDeposit.setText(NumberUtils.format(response.getData().getDepositPrice()));
                                tvTrim.setText(NumberUtils.format(response.getData().getTrimPrice()));
                                tvArrear.setText(NumberUtils.format(response.getData().getArrearsPrice()));
                                // An electronic order (flag 1) shows the fixed electronic-order
                                // label in place of a bank name.
                                tvPayType.setText(
                                        response.getData().getElectronicOrder() == 1 ? "电子码单"
                                                : response.getData().getBankName()
                                );
                                tvDrawerName.setText(response.getData().getDrawerName());
                                customerId = response.getData().getCustomerId();
                                tvApprovalRemark.setText(response.getData().getApprovalRemark());
                                // The receipt row is hidden when net receipts parse to 0. It is
                                // also hidden for an unpaid electronic order, which has payStatus
                                // 0. Otherwise it is shown. For example, net receipts "150" with
                                // electronicOrder 1 and payStatus 0 hides it, and the same with
                                // payStatus 1 shows it.
                                if (NumberUtils.toDouble(response.getData().getNetreceiptsPrice()) == 0) {
                                    llReceiptType.setVisibility(View.GONE);
                                } else {
                                    if (response.getData().getElectronicOrder() == 1
                                            && response.getData().getPayStatus() == 0) {
                                        llReceiptType.setVisibility(View.GONE);
                                    } else {
                                        llReceiptType.setVisibility(View.VISIBLE);
                                    }
                                }
                                tvRemark.setText(response.getData().getRemark());
                                tvTotal.setText(String.format("出库条数合计：%s", response.getData().getTotal()));
                                tvTotalNum.setText(String.format("出库数量：%s", NumberUtils.format(response.getData().getOutNumber())));
                                tvPrice.setText(String.format("本单应收金额：%s", NumberUtils.format(response.getData().getReceivablePrice())));
                                tvLabelNum.setText(String.format("标签数量：%s", NumberUtils.format(response.getData().getLabelNumber())));
                                tvSettleNum.setText(String.format("结算数量：%s", NumberUtils.format(response.getData().getSettleNumber())));
                                tvTallyTime.setText(response.getData().getAccountsDate());
                                // singleType values 0, 1 and 2 each map to their own label. Any
                                // other value leaves tvType with its layout text.
                                if (response.getData().getSingleType() == 0) {
                                    tvType.setText("大货");
                                } else if (response.getData().getSingleType() == 1) {
                                    tvType.setText("板布");
                                } else if (response.getData().getSingleType() == 2) {
                                    tvType.setText("送客户板布");
                                }
                                // The images arrive as one comma-separated string. "a.jpg,b.jpg"
                                // adds two URLs, and an empty or null string hides the whole image
                                // section instead.
                                String imgs = response.getData().getImgs();
                                if (!TextUtils.isEmpty(imgs)) {
                                    imageUrls.addAll(Arrays.asList(imgs.split(",")));
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }
                                imageAdapter.notifyDataSetChanged();
                                // Stored for the print button, replacing the default of 2.
                                currentOrderType = response.getData().getOrderType();
                                // The dialog is not dismissed on this success path. loadProducts
                                // dismisses it when the product list arrives, using the
                                // orderDetailId taken from this response.
                                loadProducts(response.getData().getOrderDetailId());
                            } else {
                                // Failure paths dismiss here because no follow-up request will
                                // run.
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("获取订单信息失败");
                        }
                    }
                });
    }

    /**
     * Loads the same header fields from the nested getOrderDetail object. The product list comes
     * in the same response, so there is no second request.
     */
    private void loadIssuOrderInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("orderDetailId", orderDetailId);
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository()
                .fetchIssuOrderInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IssuOrderInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<IssuOrderInfoEntity> response) {
                        super.onNext(response);
                        // Dismissed at once, since this response completes the screen.
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // The creation time goes through DateUtil's formatDate, whereas
                            // loadOrderInfo shows its created-date value as returned.
                            tvTime.setText(DateUtil.getInstance().formatDate(response.getData().getOrderDetail().getCreateTime()));
                            tvName.setText(response.getData().getOrderDetail().getCustomerName());
                            tvContact.setText(response.getData().getOrderDetail().getContactName());
                            tvPhone.setText(response.getData().getOrderDetail().getCustomerMobile());
                            tvOrderNum.setText(response.getData().getOrderDetail().getOrderNo());
                            tvRealReceipt.setText(NumberUtils.format(response.getData().getOrderDetail().getNetreceiptsPrice()));
                            tvDeposit.setText(NumberUtils.format(response.getData().getOrderDetail().getDepositPrice()));
                            tvTrim.setText(NumberUtils.format(response.getData().getOrderDetail().getTrimPrice()));
                            tvArrear.setText(NumberUtils.format(response.getData().getOrderDetail().getArrearsPrice()));
                            // This path always shows the bank name, with no electronic-order
                            // label.
                            tvPayType.setText(response.getData().getOrderDetail().getBankName());
                            tvDrawerName.setText(response.getData().getOrderDetail().getDrawerName());
                            customerId = response.getData().getOrderDetail().getCustomerId();
                            tvApprovalRemark.setText(response.getData().getOrderDetail().getApprovalRemark());
                            // The receipt row depends only on net receipts here. A value of 0
                            // hides it, and anything else shows it.
                            if (NumberUtils.toDouble(response.getData().getOrderDetail().getNetreceiptsPrice()) == 0) {
                                llReceiptType.setVisibility(View.GONE);
                            } else {
                                llReceiptType.setVisibility(View.VISIBLE);
                            }
                            tvRemark.setText(response.getData().getOrderDetail().getRemark());
                            tvTotal.setText(String.format("出库条数合计：%s", response.getData().getOrderDetail().getTotal()));
                            tvTotalNum.setText(String.format("出库数量：%s", NumberUtils.format(response.getData().getOrderDetail().getOutNumber())));
                            tvPrice.setText(String.format("本单应收金额：%s", NumberUtils.format(response.getData().getOrderDetail().getReceivablePrice())));
                            tvLabelNum.setText(String.format("标签数量：%s", NumberUtils.format(response.getData().getOrderDetail().getLabelNumber())));
                            tvSettleNum.setText(String.format("结算数量：%s", NumberUtils.format(response.getData().getOrderDetail().getSettleNumber())));
                            // Only singleType 0 gets the bulk-goods label. Every other value,
                            // including 2, shows the board-cloth label.
                            if (response.getData().getOrderDetail().getSingleType() == 0) {
                                tvType.setText("大货");
                            } else {
                                tvType.setText("板布");
                            }
                            String imgs = response.getData().getOrderDetail().getImgs();
                            if (!TextUtils.isEmpty(imgs)) {
                                imageUrls.addAll(Arrays.asList(imgs.split(",")));
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                            imageAdapter.notifyDataSetChanged();
                            // Stored for the print button, the same as in loadOrderInfo.
                            currentOrderType = response.getData().getOrderDetail().getOrderType();
                            // Replaces the list contents from productList in this response,
                            // keeping the adapter's list reference.
                            products.clear();
                            products.addAll(response.getData().getProductList());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then shows a fixed failure toast.
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * Fetches the product rows for one order detail. It is called only from loadOrderInfo's
     * success branch with the id that response returned.
     */
    private void loadProducts(int orderDetailId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderDetailId", orderDetailId);
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository()
                .fetchFinanceOrderProductList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FinanceOrderProductEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FinanceOrderProductEntity>> response) {
                        // Dismissed before anything else, ending the loading state that
                        // loadOrderInfo left open.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clear then addAll replaces the rows and keeps the same list
                                // instance that productAdapter holds.
                                products.clear();
                                products.addAll(response.getData());
                                productAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取产品列表失败");
                        }
                    }
                });
    }

    /**
     * subType is 0 for revoke and 1 for modify. It is captured by the popup listener and reaches
     * only submitApproval.
     */
    private void showApproverPicker(int orderId, int subType) {
        // An orderId of 0 means the intent had no "orderId" extra, so no request is made and
        // nothing appears.
        if (orderId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Approvers are listed per company, using the company id of the logged-in user from
        // UserManager.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApproverApi().getApproverList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // base subscription handling is skipped here
                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> optionBaseResponse) {
                        super.onNext(optionBaseResponse);
                        if (optionBaseResponse != null) {
                            if (optionBaseResponse.getCode() == 200) {
                                List<OptionItem> approvers = new ArrayList<>();
                                // Each approver becomes an OptionItem that pairs the member name
                                // shown in the popup with the approver id. That id comes back as
                                // result.getValue().
                                for (int i = 0; i < optionBaseResponse.getData().size(); i++) {
                                    approvers.add(new OptionItem(optionBaseResponse.getData().get(i).getMemberName(),
                                            optionBaseResponse.getData().get(i).getId()));
                                }
                                OptionSelectPopup selectPopup = new OptionSelectPopup(context, approvers);
                                selectPopup.showPopup();
                                // intentOrderType 1 sends the choice to submitRevoke, which fixes
                                // subType at 0. Types 0 and 2 send it to submitApproval with the
                                // menu's subType. Any other type matches no case, so nothing is
                                // submitted.
                                selectPopup.setOnOptionSelectListener((result, remark) -> {
                                    switch (intentOrderType) {
                                        case 1:
                                            submitRevoke(orderId, result.getValue(), remark);
                                            break;
                                        case 0:
                                        case 2:
                                            submitApproval(orderId, result.getValue(), subType, remark);
                                            break;
                                    }
                                });
                            } else {
                                showToast(optionBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });
    }

    /**
     * orderId arrives as the int extra widened to long, and approverId is the chosen OptionItem
     * value. subType selects revoke (0) or modify (1), both on the server and in the tip text.
     */
    private void submitApproval(long orderId, long approverId, int subType, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", subType);
        params.put("approvalRemark", remark);
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().submitOrderApproval(paramsMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse>(this) {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse != null) {
                    dismissDialog();
                    if (baseResponse.getCode() == 200) {
                        // The tip text follows subType: 0 shows the revoke message and 1 shows the
                        // modify message.
                        if (subType == 0) {
                            showTip("提交撤销审批成功");
                        } else {
                            showTip("提交修改审批成功");
                        }
                        // Posts an empty string under the "update_list" tag so that subscribers to
                        // that tag refresh, then calls exitWithConfirm.
                        EventBus.getDefault().post("", "update_list");
                        exitWithConfirm();
                    } else {
                        dismissDialog();
                        if (subType == 0) {
                            showTip("提交撤销审批失败");
                        } else {
                            showTip("提交修改审批失败");
                        }
                    }
                } else {
                    dismissDialog();
                    if (subType == 0) {
                        showTip("提交撤销审批失败");
                    } else {
                        showTip("提交修改审批失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors also end in the failure tip for this subType, after
                // the base error handling runs.
                super.onError(e);
                if (subType == 0) {
                    showTip("提交撤销审批失败");
                } else {
                    showTip("提交修改审批失败");
                }
            }
        });
    }


    /**
     * Used only when intentOrderType is 1. It goes through FinanceRepository's
     * revokeSimpleCompleted rather than OrderApi, and always sends subType 0.
     */
    private void submitRevoke(long orderId, long approverId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", 0);
        params.put("approvalRemark", remark);
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository()
                .revokeSimpleCompleted(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // On code 200 it shows a success toast, posts the same "update_list" event
                        // as submitApproval, then calls exitWithConfirm. Any other code shows the
                        // server's message.
                        if (response.getCode() == 200) {
                            showToast("提交撤销成功");
                            EventBus.getDefault().post("", "update_list");
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling, then shows the fixed revoke-failed toast.
                        super.onError(e);
                        showToast("提交撤销失败");
                    }
                });
    }
}
