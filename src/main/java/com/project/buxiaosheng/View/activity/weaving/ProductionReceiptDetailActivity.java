/*
 * Shows one production receipt record: its header fields, a strip of images and a list of item
 * rows, plus a cost button that opens a separate cost screen. initViews reads the launching
 * intent, binds both adapters to their lists, then picks one of three loaders: by collect id and
 * paId, by approval id, or by order number. Each loader sends signed parameters to its own
 * endpoint on the io scheduler and handles the reply on the main thread. A successful reply fills
 * the same views and refills the shared imgList and itemList in place, so the bound adapters only
 * need a notify to redraw.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.View.adapter.ProductionReceiptDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are filled by the matching binding class before initViews runs, so every
 * findViewById-style lookup happens there, not here.
 */
public class ProductionReceiptDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_procedure_name)
    TextView tvProcedureName;
    @BindView(R.id.tv_factory_no)
    TextView tvFactoryNo;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_paid_price)
    TextView tvPaidPrice;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.tv_cost)
    TextView tvCost;

    /**
     * Both adapters wrap the activity's own list instances, so the loaders change data only
     * through imgList and itemList and then call notifyDataSetChanged.
     */
    private ProductionReceiptDetailAdapter productAdapter;
    private ShowImageAdapter imageAdapter;

    /**
     * Read from the "id" extra; it is the key for loadCollectDetail and is also passed on to the
     * cost screen, where it may be 0 if the extra was absent.
     */
    private long collectId;
    /**
     * Read only outside approval mode; together with collectId it decides whether
     * loadCollectDetail is used.
     */
    private long paId;
    /**
     * A value of 0 means the screen was not opened from an approval; any other value is the key
     * that loadApprovalDetail sends.
     */
    private long approvalId = 0;

    /**
     * Filled from the comma-separated imgs string of a reply; ShowImageAdapter renders these
     * strings directly.
     */
    private List<String> imgList = new ArrayList<>();
    private List<AppointCollectDetailEntity.ProcedureCollectItemListBean> itemList = new ArrayList<>();

    /**
     * The back arrow and the cost text share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_cost:
                // The cost screen gets only collectId; paId and the approval id are not forwarded.
                Intent intent = new Intent(this, ProductionDetailCostActivity.class);
                intent.putExtra("id", collectId);
                startIntent(intent);
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产收货详情");
        boolean hasId = false;
        // The approval id is read as an int extra and widened into the long field, with 0 as the
        // default that selects non-approval mode.
        approvalId = getIntent().getIntExtra("approvalId", 0);
        collectId = getIntent().getLongExtra("id", 0);
        // paId is read only here, so in approval mode hasId stays false and the screen always
        // loads by approval id or order number, even when "id" is set.
        if (approvalId == 0){
            paId = getIntent().getLongExtra("paId", 0);
            if (collectId != 0 && paId != 0) hasId = true;
        } else {
            // A missing approvalType counts as 1 and keeps the cost button; only type 0 hides it.
            int type = getIntent().getIntExtra("approvalType", 1);
            if (type == 0) tvCost.setVisibility(View.GONE);
        }

        // Nested scrolling is switched off so the product list scrolls with its parent instead of
        // on its own.
        rvProduct.setNestedScrollingEnabled(false);
        // Adapters are bound before any loader starts, because every success callback calls
        // notifyDataSetChanged on them.
        imageAdapter = new ShowImageAdapter(imgList);
        imageAdapter.bindToRecyclerView(rvImgs);

        productAdapter = new ProductionReceiptDetailAdapter(R.layout.procedure_billing_item, itemList);
        productAdapter.bindToRecyclerView(rvProduct);

        // With both id and paId the detail is loaded by collect id, otherwise by approval or order number
        if (!hasId){
            // Example: id 5 with paId 0 and no approvalId gives hasId false; with no orderNo extra
            // this calls loadApprovalDetail, which then sends approvalId 0.
            if (TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))){
                loadApprovalDetail();
            } else {
                loadOrderDetail();
            }
        } else {
            loadCollectDetail();
        }
    }

    /**
     * Requests the detail by approval id alone, using the approval endpoint of ProductionApi.
     */
    private void loadApprovalDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);

        // The map returned by the builder, not the raw params, is what the API call receives.
        Map<String, Object> request = SignedParamsBuilder.getInstance().buildParams(this, params);

        ProductionApi api = new ProductionApi();
        // The request runs on the io scheduler and the reply is observed on the main thread, so
        // the view updates below run on the UI thread.
        api.getApprovalCollectDetail(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointCollectDetailEntity>>(this){
                    @Override
                    public void onNext(BaseResponse<AppointCollectDetailEntity> response) {
                        // The base observer runs first, then the loading dialog is closed whether
                        // or not the code is 200.
                        super.onNext(response);
                        dismissDialog();
                        // Only code 200 touches the views; any other code leaves them as they were
                        // and shows the server message.
                        if (response.getCode() == 200){
                            tvCreateTime.setText(response.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(response.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(response.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(response.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(response.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(response.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(response.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(response.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(response.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(response.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(response.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(response.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(response.getData().getProcedureCollect().getRemark());

                            // A value like "a.jpg,b.jpg" becomes two list entries; a null or empty
                            // value hides the whole image block instead.
                            if (!TextUtils.isEmpty(response.getData().getProcedureCollect().getImgs())){
                                imgList.clear();
                                imgList.addAll(Arrays.asList(response.getData().getProcedureCollect().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            } else llImgs.setVisibility(View.GONE);

                            // Clearing before addAll replaces the rows, so a repeated load does
                            // not duplicate them.
                            itemList.clear();
                            itemList.addAll(response.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else showToast(response.getMessage());
                    }

                    // On a network or parsing failure the views keep their previous content and
                    // only a fixed toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * Requests the detail by order number, with collectType defaulting to -1 when the intent does
     * not carry it.
     */
    private void loadOrderDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        params.put("collectType", getIntent().getIntExtra("collectType", -1));

        Map<String, Object> request = SignedParamsBuilder.getInstance().buildParams(this, params);

        // Uses ProductionScheduleApi rather than ProductionApi; the reply is parsed into the same
        // entity type, so the same view-filling code applies.
        ProductionScheduleApi api = new ProductionScheduleApi();
        api.getOrderCollectDetail(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointCollectDetailEntity>>(this){
                    @Override
                    public void onNext(BaseResponse<AppointCollectDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200){
                            tvCreateTime.setText(response.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(response.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(response.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(response.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(response.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(response.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(response.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(response.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(response.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(response.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(response.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(response.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(response.getData().getProcedureCollect().getRemark());

                            // Same image handling as the other loaders: comma-split into imgList,
                            // or hide llImgs when the string is empty.
                            if (!TextUtils.isEmpty(response.getData().getProcedureCollect().getImgs())){
                                imgList.clear();
                                imgList.addAll(Arrays.asList(response.getData().getProcedureCollect().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            } else llImgs.setVisibility(View.GONE);

                            itemList.clear();
                            itemList.addAll(response.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else showToast(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * Reached only when both collectId and paId are non-zero, so both parameters are always real
     * values here.
     */
    private void loadCollectDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", collectId);
        params.put("paId", paId);

        Map<String, Object> request = SignedParamsBuilder.getInstance().buildParams(this, params);

        ProductionApi productionApi = new ProductionApi();
        productionApi.getCollectDetail(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AppointCollectDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200){
                            tvCreateTime.setText(response.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(response.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(response.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(response.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(response.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(response.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(response.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(response.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(response.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(response.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(response.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(response.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(response.getData().getProcedureCollect().getRemark());

                            // Same comma-split image rule; an empty imgs string hides the image
                            // block.
                            if (!TextUtils.isEmpty(response.getData().getProcedureCollect().getImgs())){
                                imgList.clear();
                                imgList.addAll(Arrays.asList(response.getData().getProcedureCollect().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            } else llImgs.setVisibility(View.GONE);

                            // Item rows are replaced in place, then the adapter bound in initViews
                            // redraws them.
                            itemList.clear();
                            itemList.addAll(response.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else showToast(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * Layout that holds every view id bound by the binding class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_detail;
    }
}
