/*
 * Shows the details of one production plan. It reads a record id from the launching Intent,
 * requests the plan detail with signed parameters, and fills the header fields, images,
 * procedures, materials and products from the response. Each list field is shared with its adapter
 * and is refilled in place before that adapter is notified. Product entries are split by their
 * merge flag into two lists, and the summary counts are computed over both lists. Child screens
 * opened from adapter callbacks receive planId, which stays 0 until a successful load; a material
 * transfer result reloads the page, and the commit button finishes the plan after confirmation.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity.MaterielJsonBean;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity.ProJsonBean;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity.ProcedureJsonBean;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.adapter.ProductionMaterialAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeAdapter;
import com.project.buxiaosheng.View.adapter.ProductionNotMergeAdaptrer;
import com.project.buxiaosheng.View.adapter.ProductionProcedureAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 生产计划单详情页
 */
public class ProductionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_sales_order)
    LinearLayout llSalesOrder;
    @BindView(R.id.tv_sales_no)
    TextView tvSalesNo;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_img)
    View llImg;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.rv_procedure_list)
    RecyclerView rvProcedureList;
    @BindView(R.id.rv_materials_list)
    RecyclerView rvMaterialsList;
    @BindView(R.id.iv_procedure_tag)
    ImageView ivProcedureTag;
    @BindView(R.id.iv_material_tag)
    ImageView ivMaterialTag;
    @BindView(R.id.iv_product_tag)
    ImageView ivProductTag;

    /**
     * Backing list of imageAdapter; cleared on every load and refilled from the plan's
     * comma-separated image string.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Owned jointly with procedureAdapter, which keeps this same reference, so updateProcedures
     * replaces the contents instead of the list.
     */
    private List<ProcedureJsonBean> procedureItems = new ArrayList<>();
    private ProductionProcedureAdapter procedureAdapter;

    /**
     * Indexes reported by the material adapter's callback are read from this list, so it must hold
     * exactly what the adapter shows.
     */
    private List<MaterielJsonBean> materialItems = new ArrayList<>();
    private ProductionMaterialAdapter materialAdapter;

    @BindView(R.id.tv_total_product)
    TextView tvTotalProduct;
    @BindView(R.id.tv_total_color)
    TextView tvTotalColor;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_group_product)
    RecyclerView rvGroupProduct;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.expand_view)
    View expandView;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;

    private ProductionNotMergeAdaptrer notMergeAdapter;
    /**
     * Product entries whose merge flag is 0, shown by notMergeAdapter.
     */
    private List<ProJsonBean> notMergeItems = new ArrayList<>();

    private ProductionMergeAdapter mergeAdapter;
    /**
     * Product entries whose merge flag is 1, shown by mergeAdapter.
     */
    private List<ProJsonBean> mergeItems = new ArrayList<>();

    /**
     * Id taken from the loaded plan, not from the Intent; stays 0 until the first response with
     * code 200 and is passed to every child screen.
     */
    private long planId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_detail;
    }

    /**
     * Toggled by ll_expand; starts true, so the first tap switches to the collapsed state and
     * hides expandView.
     */
    private boolean expanded = true;
    /**
     * Id from the Intent extra "id", sent as "id" in both the detail request and the finish
     * request.
     */
    private long recordId;

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // Falls back to 0 when the launching Intent carries no "id" extra.
        recordId = getIntent().getLongExtra("id", 0);

        tvTitle.setText("生产计划单详情");
        // The three section markers use the same drawable setup and differ only in the second
        // color; the 5 dp value is converted to pixels for this screen.
        ivProcedureTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, Color.parseColor("#F84229"), DensityUtil.dpToPx(this, 5.0F)));
        ivMaterialTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, Color.parseColor("#F77325"), DensityUtil.dpToPx(this, 5.0F)));
        ivProductTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(this, R.color.main_color), DensityUtil.dpToPx(this, 5.0F)));

        // imageAdapter is declared further down the class; it wraps imagePaths, so later changes
        // to that list only need a notify.
        imageAdapter = new ShowImageAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);

        // Nested scrolling is turned off on all four lists.
        rvProcedureList.setNestedScrollingEnabled(false);
        rvMaterialsList.setNestedScrollingEnabled(false);
        rvNotMerge.setNestedScrollingEnabled(false);
        rvGroupProduct.setNestedScrollingEnabled(false);

        procedureAdapter = new ProductionProcedureAdapter(R.layout.item_subscribe_procedure, procedureItems);
        procedureAdapter.bindToRecyclerView(rvProcedureList);
        // The adapter supplies the procedure and factory ids; planId is read when the click
        // happens, so it carries the value from the last successful load.
        procedureAdapter.setOnAssignClickListener((procedureId, factoryId) -> {
            Intent intent = new Intent(this, ProductionInstructionOrderActivity.class);
            intent.putExtra("procedureId", procedureId);
            intent.putExtra("factoryId", factoryId);
            intent.putExtra("planId", planId);
            startIntent(intent);
        });

        materialAdapter = new ProductionMaterialAdapter(R.layout.item_production_materials, materialItems);
        materialAdapter.bindToRecyclerView(rvMaterialsList);
        // Type 0 opens purchasing and type 1 opens material transfer for the material at index;
        // any other type is ignored.
        materialAdapter.setOnAssignClickListener((type, index) -> {
            switch (type) {
                case 0:
                    Intent intent = new Intent(this, ProductionPurchaseActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("productId", materialItems.get(index).getProductId());
                    intent.putExtra("productColorId", materialItems.get(index).getProductColorId());
                    startIntent(intent);
                    break;
                case 1:
                    Intent intent2 = new Intent(this, MaterialTransferActivity.class);
                    intent2.putExtra("planId", planId);
                    intent2.putExtra("productId", materialItems.get(index).getProductId());
                    intent2.putExtra("productColorId", materialItems.get(index).getProductColorId());
                    // Request code 100 is the only one onActivityResult checks, so the plan
                    // reloads after a transfer returns RESULT_OK.
                    startIntentForResult(intent2, 100);
                    break;
            }
        });

        notMergeAdapter = new ProductionNotMergeAdaptrer(R.layout.item_production_not_1v1, notMergeItems);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);

        mergeAdapter = new ProductionMergeAdapter(R.layout.item_production_merge, mergeItems);
        mergeAdapter.bindToRecyclerView(rvGroupProduct);

        // Started after every adapter is created, because the response handler notifies each of
        // them and refills their lists.
        loadPlanDetail();

        // Returning false on empty text leaves the long press unconsumed; the toast appears only
        // when the clipboard service is available.
        tvDemand.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(tvDemand.getText().toString())) {
                return false;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("生产要求", tvDemand.getText().toString());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                showToast("已复制生产要求");
            }
            return true;
        });
    }

    /**
     * Called from initViews and again after a successful transfer result. The request runs on the
     * io scheduler and the result is handled on the main thread. Code 200 fills the views, another
     * code shows the server message, and a null response shows a generic failure toast.
     */
    private void loadPlanDetail() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", recordId);

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        ProductionApi service = new ProductionApi();
        service.getPlanDetail(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<ProductionPlanDetailEntity>>(this) {

                @SuppressLint("SetTextI18n")
                @Override
                public void onNext(BaseResponse<ProductionPlanDetailEntity> response) {
                    super.onNext(response);
                    // Each branch of the handler runs after dismissDialog is called.
                    dismissDialog();
                    if (response != null) {
                        if (response.getCode() == 200) {
                                // Type 0 (order production) shows the sales order row with its
                                // order number, and type 1 (stock production) hides that row; any
                                // other type leaves the type text and the row unchanged.
                                if (response.getData().getProductionPlan().getType() == 0) {
                                    tvType.setText("订单生产");
                                    llSalesOrder.setVisibility(View.VISIBLE);
                                    tvSalesNo.setText(response.getData().getProductionPlan().getOrderNo());
                                } else if (response.getData().getProductionPlan().getType() == 1) {
                                    tvType.setText("备货生产");
                                    llSalesOrder.setVisibility(View.GONE);
                                }
                                planId = response.getData().getProductionPlan().getId();

                                tvOrderDate.setText(response.getData().getProductionPlan().getCreatedDate());
                                tvOrderNo.setText(response.getData().getProductionPlan().getPlanNo());
                                // Start and end dates are parsed as date-time strings and shown in
                                // date-only form. They are set only when present, so an empty
                                // value keeps the previous text.
                                if (!TextUtils.isEmpty(response.getData().getProductionPlan().getPlanStartDate())) {
                                    tvStartDate.setText(DateUtil.getInstance().formatDate(
                                            DateUtil.getInstance().parseDateTime(response.getData().getProductionPlan().getPlanStartDate())));
                                }
                                if (!TextUtils.isEmpty(response.getData().getProductionPlan().getPlanEndDate())) {
                                    tvEndDate.setText(DateUtil.getInstance().formatDate(
                                            DateUtil.getInstance().parseDateTime(response.getData().getProductionPlan().getPlanEndDate())));
                                }
                                tvDemand.setText(response.getData().getProductionPlan().getRequirement());
                                // The remark row is hidden when the remark is empty.
                                if (!TextUtils.isEmpty(response.getData().getProductionPlan().getRemark())) {
                                    tvRemark.setText(response.getData().getProductionPlan().getRemark());
                                } else {
                                    llRemark.setVisibility(View.GONE);
                                }

                                // The list is cleared first, so a reload never appends to old
                                // paths. For example, "a.jpg,b.jpg" gives two paths, while a
                                // string of only commas such as ",," splits to an empty array and
                                // hides the image row.
                                imagePaths.clear();
                                if (!TextUtils.isEmpty(response.getData().getProductionPlan().getImgs())) {
                                    String[] split = response.getData().getProductionPlan().getImgs().split(",");
                                    if (split.length > 0) {
                                        imagePaths.addAll(Arrays.asList(split));
                                        imageAdapter.notifyDataSetChanged();
                                    } else {
                                        llImg.setVisibility(View.GONE);
                                    }
                                } else {
                                    llImg.setVisibility(View.GONE);
                                }

                                // These server counts are shown first and then overwritten by
                                // refreshSummary, which recounts from the product lists.
                                tvTotalProduct.setText(String.format("品名：%s", response.getData().getProductionPlan().getProductCount()));
                                tvTotalColor.setText(String.format("颜色：%s", response.getData().getProductionPlan().getColorCount()));
                                tvTotalNum.setText(String.format("数量：%s", NumberUtils.format(1, response.getData().getProductionPlan().getNumber())));

                                // Order matters: updateProductLists must fill notMergeItems and
                                // mergeItems before refreshSummary reads them.
                                updateProcedures(response.getData().getProcedureJson());
                                updateMaterials(response.getData().getMaterielJson());
                                updateProductLists(response.getData().getProJson());
                                refreshSummary();
                        } else {
                            showToast(response.getMessage());
                        }
                    } else {
                        showToast("获取失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    // 汇总未合并与合并产品的品名数、颜色数和总数量
    private void refreshSummary() {
        // Product names are de-duplicated by a linear contains check, but color names are not, so
        // the color count equals the number of product entries.
        List<String> productName = new ArrayList<>();
        List<String> productColorName = new ArrayList<>();
        // Quantities are summed as strings through NumberUtils.add, starting from "0". For
        // example, entries (A, red, 10), (A, blue, 5) and (B, red, 2.5) give 品名 2, 颜色 3 and a
        // total of 17.5 before formatting.
        String productPlanNumber = "0";
        for (int i = 0; i < notMergeItems.size(); i++) {
            for (int j = 0; j < notMergeItems.get(i).getProductList().size(); j++) {
                if (!productName.contains(notMergeItems.get(i).getProductList().get(j).getProductName())) {
                    productName.add(notMergeItems.get(i).getProductList().get(j).getProductName());
                }
                productColorName.add(notMergeItems.get(i).getProductList().get(j).getProductColorName());
                productPlanNumber = NumberUtils.add(productPlanNumber, notMergeItems.get(i).getProductList().get(j).getNumber());
            }
        }
        // Same pass over the merged group, so these totals cover both groups together.
        for (int i = 0; i < mergeItems.size(); i++) {
            for (int j = 0; j < mergeItems.get(i).getProductList().size(); j++) {
                if (!productName.contains(mergeItems.get(i).getProductList().get(j).getProductName())) {
                    productName.add(mergeItems.get(i).getProductList().get(j).getProductName());
                }
                productColorName.add(mergeItems.get(i).getProductList().get(j).getProductColorName());
                productPlanNumber = NumberUtils.add(productPlanNumber, mergeItems.get(i).getProductList().get(j).getNumber());
            }
        }
        tvTotalProduct.setText(String.format("品名：%s", productName.size()));
        tvTotalColor.setText(String.format("颜色：%s", productColorName.size()));
        tvTotalNum.setText(String.format("数量：%s", NumberUtils.format(1, productPlanNumber)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the transfer screen started with code 100 triggers a reload, and only when it
        // reports RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadPlanDetail();
        }
    }

    /**
     * tv_sales_no is bound to this handler, but its case does nothing.
     */
    @OnClick({R.id.finish, R.id.tv_commit, R.id.tv_sales_no, R.id.ll_expand, R.id.ll_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                exitWithConfirm();
                break;
            case R.id.tv_commit:
                ConfirmDialog endDialog = new ConfirmDialog(this);
                endDialog.setTitle("确认完成本生产计划单？");
                endDialog.setOnCancelListener(endDialog::dismiss);
                // The finish request is sent only from the dialog's confirm button; cancel just
                // dismisses the dialog.
                endDialog.setOnConfirmListener(this::submitComplete);
                endDialog.show();
                break;
            case R.id.tv_sales_no:
                break;
            case R.id.ll_expand:
                // Flips the flag, then sets the label, arrow and visibility to match the new
                // state.
                expanded = !expanded;
                if (expanded) {
                    tvExpand.setText("收起");
                    ivExpand.setImageResource(R.mipmap.arrow_up_green);
                    expandView.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setText("展开");
                    ivExpand.setImageResource(R.mipmap.arrow_down_green);
                    expandView.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_stock:
                startIntent(new Intent(this, StockActivity.class));
                break;
        }
    }

    /**
     * Sends the Intent's recordId rather than planId. The server message is always shown as a
     * toast, and only code 200 sets RESULT_OK before exitWithConfirm. A transport error shows a
     * failure toast after the base observer's own handling.
     */
    private void submitComplete() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", recordId);

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        ProductionApi service = new ProductionApi();
        service.finishPlan(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse>(this) {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    dismissDialog();
                    showToast(response.getMessage());
                    if (response.getCode() == 200) {
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showToast("完成生产单失败");
                }
            });
    }

    /**
     * Created in initViews over imagePaths and bound to rvImgs.
     */
    private ShowImageAdapter imageAdapter;


    /**
     * Expects a non-null list, since ArrayList.addAll throws on null; the contents are replaced in
     * place so the adapter keeps its reference.
     */
    private void updateMaterials(List<MaterielJsonBean> data) {
        materialItems.clear();
        materialItems.addAll(data);
        materialAdapter.notifyDataSetChanged();
    }


    /**
     * Same in-place replacement as updateMaterials, for the procedure list.
     */
    private void updateProcedures(List<ProcedureJsonBean> data) {
        procedureItems.clear();
        procedureItems.addAll(data);
        procedureAdapter.notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    private void updateProductLists(List<ProJsonBean> data) {
        notMergeItems.clear();
        mergeItems.clear();
        // Entries are routed by merge flag; an entry with any value other than 0 or 1 is dropped
        // from both lists.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMerge() == 0) {
                notMergeItems.add(data.get(i));
            } else if (data.get(i).getMerge() == 1) {
                mergeItems.add(data.get(i));
            }
        }
        // These counts cover only the not-merged group, unlike refreshSummary, which also counts
        // merged entries. With the three entries in the refreshSummary example all unmerged,
        // tvTotal reads 品名 2, 颜色 3.
        List<String> productName = new ArrayList<>();
        List<String> productColorName = new ArrayList<>();
        String productPlanNumber = "0";
        for (int i = 0; i < notMergeItems.size(); i++) {
            for (int j = 0; j < notMergeItems.get(i).getProductList().size(); j++) {
                if (!productName.contains(notMergeItems.get(i).getProductList().get(j).getProductName())) {
                    productName.add(notMergeItems.get(i).getProductList().get(j).getProductName());
                }
                productColorName.add(notMergeItems.get(i).getProductList().get(j).getProductColorName());
                productPlanNumber = NumberUtils.add(productPlanNumber, notMergeItems.get(i).getProductList().get(j).getNumber());
            }
        }
        tvTotal.setText(String.format(Locale.getDefault(), "(合计：品名：%d 颜色：%d 数量：%s)", productName.size(), productColorName.size(), NumberUtils.format(1, productPlanNumber)));
        // Both adapters are notified only after both lists are rebuilt.
        notMergeAdapter.notifyDataSetChanged();
        mergeAdapter.notifyDataSetChanged();
    }
}
