/*
 * Shows the detail of one order, fetched by id from getVirtualOrderDetail, and lets the user ask
 * for it to be revoked or modified. initViews reads the id extra, binds both lists to their
 * backing lists and sets up the print button, then calls loadOrderDetail. loadOrderDetail fills
 * the text views and appends into productList and imageUrls, the same lists the two adapters were
 * built on. The more menu leads to showApproverDialog, which fetches approvers and, once one is
 * picked, calls approveOrder or submitApplication; both post an update_list event on success.
 * Every request is signed by SignedParamsBuilder, runs on the io scheduler and delivers its result
 * on the main thread.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.adapter.VirtualOrderDetailAdapter;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.net.approver.ApproverApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class VirtualOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_drawerName)
    TextView tvDrawerName;
    @BindView(R.id.ll_approval_remark)
    View llApprovalRemark;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Built on the productList instance itself, so loadOrderDetail adds rows by mutating that list
     * and calling notifyDataSetChanged instead of handing the adapter a new list.
     */
    private VirtualOrderDetailAdapter orderAdapter;
    private List<NeedOrderDetailEntity.ProductDtoListBean> productList = new ArrayList<>();

    /**
     * The -1 start value is always overwritten by initViews with the id extra, or with 0 when the
     * extra is absent; 0 means nothing is loaded.
     */
    private long orderId = -1;
    private ShowImageAdapter imageAdapter;

    /**
     * Backing list of imageAdapter, filled from the comma-separated imgs string in the detail
     * response.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Set only when the detail request returns code 200 and null until then, which the print
     * button checks before it reads customerId.
     */
    private NeedOrderDetailEntity orderDetail;

    /**
     * Requests the detail for orderId and binds each returned field to its view on the main
     * thread.
     */
    private void loadOrderDetail() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        Map<String, Object> body = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        OrderApi classApi = new OrderApi();
        classApi.getVirtualOrderDetail(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NeedOrderDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<NeedOrderDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A null response gets a fixed failure toast; a non-200 code shows the
                        // server message and leaves every view unchanged.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                orderDetail = response.getData();
                                tvCustomer.setText(orderDetail.getCustomerName());
                                tvContact.setText(orderDetail.getContactName());
                                tvPhone.setText(orderDetail.getCustomerMobile());
                                tvOrderNum.setText(orderDetail.getOrderNo());
                                tvPrice.setText(NumberUtils.formatAmount(orderDetail.getDeposit()));
                                tvReceiptType.setText(orderDetail.getBankName());
                                tvRemark.setText(orderDetail.getRemark());
                                tvAttention.setText(orderDetail.getMatter());
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(orderDetail.getCreateTime()));
                                tvDrawerName.setText(response.getData().getDrawerName());

                                // Appends rather than replaces, so the list the adapter holds
                                // grows in place and the notify call redraws it.
                                productList.addAll(orderDetail.getProductDtoList());
                                orderAdapter.notifyDataSetChanged();

                                tvTotal.setText(orderDetail.getTotal());
                                tvNumber.setText(orderDetail.getNumber());
                                tvApprovalRemark.setText(response.getData().getApprovalRemark());

                                // isEmpty is true for both null and an empty string, so a missing
                                // value leaves imageUrls empty; a value "x,y" instead yields two
                                // URLs, shown in the five-column grid.
                                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] split = response.getData().getImgs().split(",");
                                    imageUrls.addAll(Arrays.asList(split));
                                }

                                // The image section is shown only when at least one URL was
                                // collected, and is hidden otherwise.
                                if (imageUrls.size() > 0) {
                                    llImgs.setVisibility(View.VISIBLE);
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("\u83b7\u53d6\u8be6\u60c5\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Receives clicks from the two views the binding class attaches listeners to: back closes the
     * screen and more opens the option popup.
     */
    @OnClick({R.id.iv_back,  R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                OptionListPopup optionSelectPopup = new OptionListPopup(this, ivMore, "\u64a4\u9500\u8ba2\u5355", "\u4fee\u6539\u8ba2\u5355");
                optionSelectPopup.showBelow(ivMore);
                // The popup reports the chosen label, so each case must match a constructor string
                // exactly; the first label routes to approveOrder and the second to
                // submitApplication through showApproverDialog.
                optionSelectPopup.setOnItemSelectListener(option -> {
                    switch (option) {
                        case "\u64a4\u9500\u8ba2\u5355":
                            showApproverDialog(0, orderId);
                            break;
                        case "\u4fee\u6539\u8ba2\u5355":
                            showApproverDialog(1, orderId);
                            break;
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, which the check at the end of this method treats as no order to
        // load.
        orderId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("\u9884\u5148\u5f00\u5355\u8be6\u60c5");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the product list scrolls with its parent instead of on its
        // own.
        rvList.setNestedScrollingEnabled(false);
        orderAdapter = new VirtualOrderDetailAdapter(R.layout.item_virtual_order_detail_view, productList);
        orderAdapter.bindToRecyclerView(rvList);

        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);

        // The toolbar's search icon is reused here as a print button.
        ivSearch.setImageResource(R.drawable.ic_old_print);
        ivSearch.setOnClickListener(view -> {
            // The click does nothing until the detail has loaded, because the print screen needs
            // the customer id from orderDetail; orderId and the fixed extras type 0 and orderType
            // 1 are passed alongside it.
            if (orderDetail == null) return;
            Intent intent = new Intent(context, PrintPerviewActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("type", 0);
            intent.putExtra("orderType", 1);
            intent.putExtra("customerId", orderDetail.getCustomerId());
            startIntent(intent);
        });

        // Loading starts only after both adapters exist, since the response handler notifies them.
        if (0 != orderId) {
            loadOrderDetail();
        }
    }

    /**
     * 获取审批人列表，选择后提交申请
     */
    private void showApproverDialog(int action, long orderId) {
        ApproverApi classApi = new ApproverApi();
        classApi.getApproverList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    // This empty onSubscribe replaces BaseObserver's own subscription handling for
                    // this request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // Each approver becomes an option labelled with its member name and
                            // valued with its id, in the order the server returned them.
                            List<OptionItem> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                list.add(new OptionItem(
                                        response.getData().get(i).getMemberName(),
                                        response.getData().get(i).getId()));
                            }
                            OptionSelectPopup optionSelectPopup = new OptionSelectPopup(context, list);
                            // The listener gets the chosen option and the text entered in the
                            // popup; the option value becomes approverId and the text becomes
                            // approvalRemark in the follow-up request.
                            optionSelectPopup.setOnOptionSelectListener((option, text) -> {
                                // 0撤销，1 修改
                                if(action == 1) {
                                    submitApplication(orderId, option.getValue(), text);
                                }else if(action == 0) {
                                    approveOrder(orderId, option.getValue(), text);
                                }
                            });
                            optionSelectPopup.showPopup();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own onError runs first, then a fixed toast is shown.
                        super.onError(e);
                        showToast("\u83b7\u53d6\u5ba1\u6279\u4eba\u5931\u8d25");
                    }
                });
    }

    /**
     * 修改申请
     */
    private void submitApplication(long orderId, long approverId, String approvalRemark) {
        // Sends orderId, approverId and approvalRemark to applyModifyOrder; unlike approveOrder,
        // it adds no companyId.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        requestMap.put("approverId", approverId);
        requestMap.put("approvalRemark", approvalRemark);
        Map<String, Object> body = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        OrderApi classApi = new OrderApi();
        classApi.applyModifyOrder(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // The server message is shown for every response code, but only code 200
                        // also broadcasts update_list.
                        showToast(response.getMessage());
                        if (response.getCode() == 200) {
                            // Posts an empty string under the tag update_list, so subscribers
                            // registered for that tag can refresh.
                            EventBus.getDefault().post("", "update_list");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("\u63d0\u4ea4\u7533\u8bf7\u5931\u8d25");
                    }
                });
    }

    /**
     * 审批订单（撤销）
     *
     * @param orderId        订单ID
     * @param approverId     审批人
     * @param approvalRemark 申请备注
     */
    private void approveOrder(long orderId, int approverId, String approvalRemark) {
        // Same fields as submitApplication plus companyId, sent to applyRevokeOrder instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("approverId", approverId);
        // Dereferences the stored user info and its data directly, so both must be present when
        // this runs.
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("orderId", orderId);
        map.put("approvalRemark", approvalRemark);

        Map<String, Object> body = SignedParamsBuilder.getInstance().buildParams(this, map);
        OrderApi classApi = new OrderApi();
        classApi.applyRevokeOrder(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        // Both branches show the server message; code 200 additionally posts
                        // update_list so list screens can reload.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                EventBus.getDefault().post("", "update_list");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("\u8bf7\u6c42\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Every id the binding class looks up must exist in this layout, because each lookup there is
     * required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_order_detail;
    }
}
