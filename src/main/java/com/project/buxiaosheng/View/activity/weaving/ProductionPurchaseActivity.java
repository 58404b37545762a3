/*
 * Creates a purchase order for one plan, product and colour. initViews reads the three ids and
 * starts two independent requests. One loads the approver members and flattens them into a
 * ChoiceListDialog. The other loads the product detail, factory rows and demand figures. Picking a
 * vendor in the popup fills the contact views and factoryId, and picking an approver sets
 * purchaserId. Confirm runs validateSelection and then submitPurchase, which reads those ids, the
 * contact text views and purchaseDetail, and closes the screen on a 200 response.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.ProductionPurchaseAdapter;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionPurchaseActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.tvCompelete)
    TextView tvCompelete;
    @BindView(R.id.tvNeed)
    TextView tvNeed;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.etRemark)
    EditText etRemark;

    private ProductionPurchaseAdapter purchaseAdapter;
    /**
     * Taken from the intent with a default of 0. The detail request is skipped unless all three
     * are nonzero.
     */
    private long planId = 0, productId = 0, productColorId = 0;
    /**
     * Backing list of purchaseAdapter, filled in place from the detail response.
     */
    private List<ProductionPurchaseDetailEntity.FactoryJsonBean> factoryList = new ArrayList<>();
    /**
     * Assigned only on a successful detail response. submitPurchase takes the product and colour
     * names from it.
     */
    private ProductionPurchaseDetailEntity purchaseDetail;
    /**
     * Both stay 0 until the vendor popup or the approver dialog sets them, and validateSelection
     * rejects 0.
     */
    private long factoryId = 0, purchaserId = 0;
    private List<OptionItem> memberList = new ArrayList<>();
    /**
     * Stays null until the approver response succeeds, which is why the member click checks it.
     */
    private ChoiceListDialog memberPopup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_purchase;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("新建采购单");

        planId = getIntent().getLongExtra("planId", 0);
        productId = getIntent().getLongExtra("productId", 0);
        productColorId = getIntent().getLongExtra("productColorId", 0);

        purchaseAdapter = new ProductionPurchaseAdapter(R.layout.item_production_purchase_list, factoryList);
        purchaseAdapter.bindToRecyclerView(rvList);

        // The two requests are not chained, so their responses can arrive in either order.
        loadApprovers();

        loadPurchaseDetail();
    }

    /**
     * The member list request has no parameters of its own; the empty map is still passed through
     * SignedParamsBuilder.
     */
    private void loadApprovers() {
        HashMap<String, Object> params = new HashMap<>();

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new MemberApiImpl().loadMemberList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(this) {

                    // Overridden with an empty body, so BaseObserver's own onSubscribe is not run
                    // for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<MemberListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {

                            if (response.getCode() == 200) {

                                List<MemberListEntity> members = response.getData();

                                // flatten the grouped members into one choice list
                                for (int i = 0; i < members.size(); i++) {
                                    // Groups are flattened in order. For example, groups of 2 and
                                    // 3 members give 5 options: the first group's members, then
                                    // the second group's.
                                    for (int j = 0; j < members.get(i).getItemList().size(); j++) {
                                        OptionItem option = new OptionItem(members.get(i).getItemList().get(j).getName(),
                                                members.get(i).getItemList().get(j).getId());
                                        memberList.add(option);
                                    }
                                }

                                memberPopup = new ChoiceListDialog(context, memberList);
                                memberPopup.setOnChoiceListSelectListener(item -> {

                                    // A null selection is ignored. Otherwise the option's value
                                    // becomes purchaserId and its text is shown.
                                    if (item != null) {
                                        purchaserId = item.getValue();
                                        tvMember.setText(item.getText());
                                    }
                                });
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }

                    }
                });
    }

    private void loadPurchaseDetail() {
        // All three ids must be set. Otherwise no request is made and the screen stays empty.
        if (planId != 0 && productId != 0 && productColorId != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("planId", planId);
            params.put("productId", productId);
            params.put("productColorId", productColorId);

            Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
            new ProductionApi().getPurchaseDetail(signedParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<ProductionPurchaseDetailEntity>>(this) {
                        @Override
                        public void onNext(BaseResponse<ProductionPurchaseDetailEntity> response) {
                            super.onNext(response);
                            dismissDialog();
                            if (response != null) {
                                if (response.getCode() == 200) {

                                    // Shown as product name and colour name separated by a slash.
                                    tvProduct.setText(response.getData().getProductName() + "/" + response.getData().getProductColorName());

                                    factoryList.addAll(response.getData().getFactoryJson());
                                    purchaseAdapter.notifyDataSetChanged();

                                    tvDemand.setText(response.getData().getDemand());
                                    tvCompelete.setText(response.getData().getCompleted());
                                    tvNeed.setText(response.getData().getUnCompleted());

                                    purchaseDetail = response.getData();

                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("获取信息失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("获取信息失败");
                        }
                    });
        }
    }


    /**
     * Builds the order from the current selections. materielType is always 0, and phone and
     * address are read back from the text views the vendor popup filled. On a 200 response it
     * toasts and finishes; any other code shows the server message.
     */
    private void submitPurchase() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("planId", planId);
        params.put("factoryId", factoryId);
        params.put("materielType", 0);
        params.put("purchaserId", purchaserId);
        params.put("phone", tvPhone.getText().toString());
        params.put("address", tvAddress.getText().toString());
        // An empty remark is left out of the request entirely instead of being sent as an empty
        // string.
        if (!TextUtils.isEmpty(etRemark.getText().toString())){
            params.put("remark", etRemark.getText().toString());
        }
        // The company id comes from the stored user info of the current session.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params.put("productName", purchaseDetail.getProductName());
        params.put("productColorName", purchaseDetail.getProductColorName());

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().addPurchaseOrder(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response != null) {
                            if (response.getCode() == 200) {

                                showToast("新增采购单成功");
                                finish();

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("新增采购单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增采购单失败");
                    }
                });
    }


    /**
     * The factory is checked before the approver, so at most one toast appears per confirm.
     */
    private boolean validateSelection() {
        if (factoryId == 0) {
            showToast("请选择厂商");
            return false;
        }
        if (purchaserId == 0) {
            showToast("请选择指派人");
            return false;
        }
        return true;
    }

    @OnClick({R.id.back, R.id.tv_factory, R.id.tv_member, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_factory:

                // A new popup is built on each click. Its listener copies the vendor's name,
                // contact, mobile and address into the views and records the vendor id.
                VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(this);
                vendorSelectPopup.setOnVendorSelectListener(entity -> {
                    tvFactory.setText(entity.getName());
                    tvContact.setText(entity.getContactName());
                    tvPhone.setText(entity.getMobile());
                    tvAddress.setText(entity.getAddress());

                    factoryId = entity.getId();
                });
                // Opened from the end side of the root view.
                vendorSelectPopup.showAtGravity(mRootView, Gravity.END);

                break;
            case R.id.tv_member:
                // the list only exists once the approver request has succeeded
                if (memberPopup != null) {
                    memberPopup.showList();
                }
                break;
            case R.id.tv_comfirm:

                // Submission only happens once both a vendor and an approver have been chosen.
                if (validateSelection()) {
                    submitPurchase();
                }

                break;
        }
    }
}
