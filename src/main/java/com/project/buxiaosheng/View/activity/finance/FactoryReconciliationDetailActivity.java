/*
 * Shows one inbound order's header and its product lines, fetched with two chained requests keyed
 * by the "orderNo" intent extra. initViews prepares both lists and starts loadBuyDetail. That
 * method fills the header fields and uses the order's purchase type to pick the title, the labels
 * and which of two adapters backs the shared products list. Only after that adapter exists does it
 * call loadProducts, which refills products, notifies the matching adapter and sums quantities and
 * amounts into the footer. Both requests sign their parameters with SignedParamsBuilder and
 * deliver results on the main thread.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryBuyDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.View.adapter.InStorageAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactoryReconciliationDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copewith_price)
    TextView tvCopewithPrice;
    @BindView(R.id.tv_realpay_price)
    TextView tvRealpayPrice;
    @BindView(R.id.tv_arrears_price)
    TextView tvArrearsPrice;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_factoryno)
    TextView tvFactoryno;
    @BindView(R.id.tv_provide_no)
    TextView tvProvideNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_provide_name)
    TextView tvProvideName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    /**
     * Backing list shared by whichever of the two product adapters loadBuyDetail creates;
     * loadProducts replaces its contents in place, so the adapter keeps the same list object.
     */
    private List<YesHandleProductEntity> products = new ArrayList<>();
    /**
     * Only one of these two adapters is created per screen, chosen by purchase type; the other
     * stays null.
     */
    private PurchaseReceiptListAdapter purchaseReceiptAdapter;
    private InStorageAdapter inStorageAdapter;
    private ShowImageAdapter showImageAdapter;
    /**
     * Backing list for showImageAdapter, filled from the comma-separated image string of the order
     * detail.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation_detail;
    }

    /**
     * rvList gets its layout manager here but no adapter, because the adapter type depends on the
     * purchase type returned by the detail request.
     */
    @Override
    protected void initViews() {
        String orderNo = getIntent().getStringExtra("orderNo");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Disables nested scrolling for rvList, so it does not dispatch nested scroll events to a
        // parent.
        rvList.setNestedScrollingEnabled(false);

        showImageAdapter = new ShowImageAdapter(imageUrls);
        // The image adapter is bound before any data arrives; the detail response later appends to
        // imageUrls and calls notifyDataSetChanged.
        showImageAdapter.bindToRecyclerView(rvImgs);

        loadBuyDetail(orderNo);
    }

    /**
     * Back goes through exitWithConfirm rather than closing at once.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    /**
     * An empty or null order number shows an error toast and leaves through exitWithConfirm
     * without sending any request.
     */
    private void loadBuyDetail(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单号有误");
            exitWithConfirm();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The map returned by SignedParamsBuilder is the one actually sent; the cast holds because
        // params is created as a HashMap just above.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);


        new FinanceRepository().fetchFactoryBuyDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryBuyDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryBuyDetailEntity> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // Only code 200 counts as success; any other code shows the server's
                            // message and leaves the screen unfilled, and a null response shows a
                            // fixed failure toast.
                            if (baseResponse.getCode() == 200) {
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(baseResponse.getData().getCreateTime()));
                                tvOrderNo.setText(baseResponse.getData().getOrderNo());
                                tvProvideNo.setText(baseResponse.getData().getFactoryNo());
                                tvProvideName.setText(baseResponse.getData().getFactoryName());
                                tvContact.setText(baseResponse.getData().getContactName());
                                tvPhone.setText(baseResponse.getData().getMobile());
                                tvAddress.setText(baseResponse.getData().getAddress());
                                tvHouse.setText(baseResponse.getData().getHouseName());

                                // Payable, paid, arrears and trim amounts pass through
                                // NumberUtils.formatMoney, while the other header fields are shown
                                // as received.
                                tvCopewithPrice.setText(NumberUtils.formatMoney(baseResponse.getData().getCopewithPrice()));
                                tvRealpayPrice.setText(NumberUtils.formatMoney(baseResponse.getData().getRealpayPrice()));
                                tvArrearsPrice.setText(NumberUtils.formatMoney(baseResponse.getData().getArrearsPrice()));
                                tvBankName.setText(baseResponse.getData().getBankName());
                                tvRemark.setText(baseResponse.getData().getRemark());
                                tvApprovalRemark.setText(baseResponse.getData().getApprovalRemark());
                                tvTrimPrice.setText(NumberUtils.formatMoney(baseResponse.getData().getTrimPrice()));
                                // The image section shows only when the split yields at least one
                                // entry. For example, "a.jpg,b.jpg" gives two URLs, while a value
                                // of only commas such as "," splits to an empty array because
                                // String.split drops trailing empty strings, so the section is
                                // hidden.
                                if (!TextUtils.isEmpty(baseResponse.getData().getImgs())) {
                                    String[] images = baseResponse.getData().getImgs().split(",");
                                    if (images.length != 0) {
                                        llImgs.setVisibility(View.VISIBLE);
                                        imageUrls.addAll(Arrays.asList(images));
                                        showImageAdapter.notifyDataSetChanged();
                                    } else {
                                        llImgs.setVisibility(View.GONE);
                                    }
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }

                                // A purchase type of exactly 1 selects the in-storage title,
                                // labels and adapter; any other value falls to the purchase
                                // receipt variant.
                                boolean isInStorage = baseResponse.getData().getPurchaseType() == 1;
                                if (isInStorage) {
                                    tvTitle.setText("加工入库详情");
                                    tvFactoryName.setText("加工商名称");
                                    tvFactoryno.setText("加工商单号");
                                    // Both adapters wrap the same products list, which is still
                                    // empty here; loadProducts fills it.
                                    inStorageAdapter = new InStorageAdapter(R.layout.item_instorage_list, products);
                                    inStorageAdapter.bindToRecyclerView(rvList);
                                } else {
                                    tvTitle.setText("采购入库详情");
                                    tvFactoryName.setText("供货商名称");
                                    tvFactoryno.setText("供货商单号");

                                    purchaseReceiptAdapter = new PurchaseReceiptListAdapter(R.layout.item_yes_inventory_orders, products);
                                    purchaseReceiptAdapter.bindToRecyclerView(rvList);
                                }

                                // loadProducts is started from inside this success branch, so the
                                // adapter it notifies has already been created for the same
                                // isInStorage value.
                                loadProducts(orderNo, isInStorage);

                            } else {
                                showToast(baseResponse.getMessage());
                            }

                        } else {
                            showToast("请求详情数据失败");
                        }
                    }
                });


    }

    /**
     * Fetches the handled products for orderNo and writes the count and amount totals to the
     * footer. Precondition: isInStorage must match the adapter loadBuyDetail created, because only
     * that adapter is non-null and gets notified.
     */
    public void loadProducts(String orderNo, boolean isInStorage) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);

        new ProcurementApi().fetchHandledProducts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<YesHandleProductEntity>>>(this) {
                    // The empty body means the base class's subscription handling does not run for
                    // this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<YesHandleProductEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Clearing before addAll keeps a repeated load from duplicating
                                // rows.
                                if (products.size() > 0) {
                                    products.clear();
                                }
                                products.addAll(baseResponse.getData());

                                if (isInStorage) {
                                    inStorageAdapter.notifyDataSetChanged();
                                } else {
                                    purchaseReceiptAdapter.notifyDataSetChanged();
                                }

                                // Totals are recomputed from the whole list: quantities are summed
                                // as an int, and amounts are summed as strings through
                                // NumberUtils.add starting from "0". For two products with totals
                                // 3 and 5, tvTotal reads 8.
                                int totalNum = 0;
                                String totalPrice = "0";

                                for (int i = 0; i < products.size(); i++) {
                                    totalNum += products.get(i).getTotal();
                                    totalPrice = NumberUtils.add(totalPrice, products.get(i).getReceivableAmount());
                                }
                                tvTotal.setText(String.valueOf(totalNum));
                                // The summed amount is formatted with formatMoney only once, after
                                // the loop.
                                tvPrice.setText(NumberUtils.formatMoney(totalPrice));

                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取产品列表失败");
                        }
                    }
                });
    }
}
