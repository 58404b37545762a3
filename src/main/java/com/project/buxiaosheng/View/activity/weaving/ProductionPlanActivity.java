/*
 * Builds and submits a production plan for one or more linked sales orders, received as JSON in
 * the launching intent. Each order product line becomes its own unmerged plan entry, and the merge
 * popup can move entries into combined ones; each entry's production details come back as JSON
 * from ProductionProcessActivity. On confirm, validateInputs checks the dates and every entry's
 * nested plan data and fills planList. uploadImagesAndSubmit then compresses and uploads any local
 * images, and UploadHandler collects the returned URLs until the expected count is reached. Only
 * then does submitPlan send the plan, signed by SignedParamsBuilder, to ProductionApi.addPlan.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeListAdapter;
import com.project.buxiaosheng.View.adapter.ProductionNotMergeListAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.MergeProductPopup;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * Keeps unmerged and merged plan entries in separate lists that the adapters render directly, so
 * every structural change must be followed by a notify call on the matching adapter.
 */
public class ProductionPlanActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.ll_single_order)
    LinearLayout llSingleOrder;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_color_num)
    TextView tvColorNum;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.rv_merge_list)
    RecyclerView rvMergeList;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_begin_plan)
    TextView tvBeginPlan;
    @BindView(R.id.tv_end_plan)
    TextView tvEndPlan;
    @BindView(R.id.et_production_demand)
    EditText etProductionDemand;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Renders displayedNotMergeList, which may be only a prefix of notMergeList, not the full
     * list.
     */
    private ProductionNotMergeListAdapter notMergeAdapter;
    private ProductionMergeListAdapter mergeAdapter;

    /**
     * Holds the compression and upload subscriptions so onDestroy can cancel them together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set only from the date pickers in yyyy-MM-dd form; the end picker parses startDate to reject
     * earlier end dates.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Entries built by the merge popup, each holding several product lines in its proJson.
     */
    private List<ProductionPlanEntity> mergedList = new ArrayList<>();
    /**
     * Either all of notMergeList or its first three entries, depending on expanded; rebuilt by
     * updateDisplayList.
     */
    private List<ProductionPlanEntity> displayedNotMergeList = new ArrayList<>();
    /**
     * Source list of unmerged entries, each holding exactly one product line at proJson index 0.
     */
    private List<ProductionPlanEntity> notMergeList = new ArrayList<>();
    /**
     * Filled only by a successful validateInputs with unmerged entries followed by merged ones,
     * and serialized by submitPlan.
     */
    private List<ProductionPlanEntity> planList = new ArrayList<>();

    private boolean expanded = false;
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Image slots shown by imagesAdapter; an empty string marks the add slot, local file paths
     * await upload, and http entries are already uploaded.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoPickDialog picturePopup;
    /**
     * Index of the empty slot that was tapped, where the next camera or album result is inserted.
     */
    private int pendingImagePosition = -1;
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Remote image URLs for the current submit attempt, both preexisting ones and those returned
     * by uploads.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * These three totals are written by updateTotal from unmerged entries only and sent as-is by
     * submitPlan.
     */
    private int productCount = 0;
    private int colorCount = 0;
    private double totalNumber = 0;

    /**
     * False when the intent reports more than one linked order; decides which detail screen the
     * order number opens.
     */
    private boolean singleOrder = true;
    private LinkOrderInfoEntity linkOrderInfo;

    /**
     * Receives one message per successful upload, posted by uploadImage, and starts submission
     * when all expected URLs have arrived.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message fields follow uploadImage: obj is the remote path, arg1 the total expected
            // URL count and arg2 the index in imagePaths. For example, one existing URL plus two
            // local files gives arg1 = 3, so the second upload brings uploadedUrls to 3 and
            // triggers submitPlan.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replaces the local path with its remote URL so the slot is not uploaded
                    // again on a later submit.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    if (uploadedUrls.size() == msg.arg1) {
                        submitPlan();
                    }
                }
            }
        }
    }

    /**
     * Recounts products and quantity across both unmerged and merged entries for the header
     * labels, unlike updateTotal, which counts only unmerged ones.
     */
    private void refreshSummary() {
        List<String> productList = new ArrayList<>();
        List<String> colorList = new ArrayList<>();
        String number = "0";
        for (int i = 0; i < notMergeList.size(); i++) {
            for (int j = 0; j < notMergeList.get(i).getProJson().size(); j++) {
                // Product names are deduplicated, but colour names are not, so the colour label
                // counts product lines; two lines both named red count as 2.
                if (!productList.contains(notMergeList.get(i).getProJson().get(j).getProductName())) {
                    productList.add(notMergeList.get(i).getProJson().get(j).getProductName());
                }
                colorList.add(notMergeList.get(i).getProJson().get(j).getProductColorName());
                // The running quantity is kept as a string and summed through NumberUtils.add,
                // starting from "0".
                number = NumberUtils.add(number, notMergeList.get(i).getProJson().get(j).getNumber());
            }
        }

        for (int i = 0; i < mergedList.size(); i++) {
            for (int j = 0; j < mergedList.get(i).getProJson().size(); j++) {
                if (!productList.contains(mergedList.get(i).getProJson().get(j).getProductName())) {
                    productList.add(mergedList.get(i).getProJson().get(j).getProductName());
                }
                colorList.add(mergedList.get(i).getProJson().get(j).getProductColorName());
                number = NumberUtils.add(number, mergedList.get(i).getProJson().get(j).getNumber());
            }
        }
        // Also refreshes the unmerged totals line and the counts that submitPlan sends.
        EventBus.getDefault().post("", "update_not_merge_total");
        tvProductNum.setText("商品：" + productList.size());
        tvColorNum.setText("颜色：" + colorList.size());
        tvTotalNum.setText("数量：" + number);
    }

    /**
     * Depends on validateInputs having filled planList and on updateTotal having set the counts;
     * it is reached either directly or from UploadHandler once all image URLs are collected.
     */
    private void submitPlan() {
        StringBuilder orderId = new StringBuilder();
        for (int i = 0; i < linkOrderInfo.getOrderList().size(); i++) {
            orderId.append(linkOrderInfo.getOrderList().get(i).getId()).append(",");
        }
        // Drops the trailing comma from the joined ids, so ids 5 and 8 give "5,8".
        orderId.delete(orderId.length() - 1, orderId.length());
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("orderId", orderId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        // Images, remark and requirement are sent only when non-empty.
        if (!TextUtils.isEmpty(imgs.toString())) {
            params.put("imgs", imgs.toString());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(etProductionDemand.getText().toString())) {
            params.put("requirement", etProductionDemand.getText().toString());
        }
        params.put("productJson", JsonUtils.toJson(planList));
        params.put("productCount", productCount);
        params.put("colorCount", colorCount);
        params.put("number", totalNumber);
        Map<String, Object> requestParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().addPlan(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Closes the loading dialog opened during the image upload step.
                        dismissDialog();
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast("新增成功");
                                // Tells listeners of update_production_list to reload before this
                                // screen exits.
                                EventBus.getDefault().post("", "update_production_list");
                                exitWithConfirm();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("新增失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增失败");
                    }
                });
    }

    /**
     * Clears planList first, so a failed check leaves nothing from an earlier attempt. Every entry
     * needs a plan with at least one material, every material at least one factory, and every
     * factory at least one factory material. The toast index is 1-based within the entry's own
     * list, so the unmerged and merged lists are numbered separately.
     */
    private boolean validateInputs() {
        planList.clear();
        // Dates are checked through the labels, which the pickers set together with startDate and
        // endDate.
        if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
            showToast("请选择计划开始时间");
            return false;
        }

        if (TextUtils.isEmpty(tvEndPlan.getText().toString())) {
            showToast("请选择计划结束时间");
            return false;
        }

        for (int i = 0; i < notMergeList.size(); i++) {
            if (notMergeList.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }

            if (notMergeList.get(i).getPlanJson().getMaterielJson() == null ||
                    notMergeList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }

            for (int j = 0; j < notMergeList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null ||
                        notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                    return false;
                }

                for (int k = 0; k < notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null ||
                            notMergeList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                        return false;
                    }
                }
            }
        }

        for (int i = 0; i < mergedList.size(); i++) {
            if (mergedList.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }

            if (mergedList.get(i).getPlanJson().getMaterielJson() == null ||
                    mergedList.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }

            for (int j = 0; j < mergedList.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null ||
                        mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                    return false;
                }

                for (int k = 0; k < mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null ||
                            mergedList.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                        return false;
                    }
                }
            }
        }

        // The unmerged-then-merged order here is the order in which entries are serialized into
        // productJson.
        planList.addAll(notMergeList);
        planList.addAll(mergedList);

        return true;
    }

    //先上传本地图片，再提交生产计划单
    private void uploadImagesAndSubmit() {
        uploadedUrls.clear();
        List<String> uploadedList = new ArrayList<>();
        // Remembers each local file's slot index so UploadHandler can write the returned URL back
        // into that slot.
        List<Integer> uploadedIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                    uploadedList.add(imagePaths.get(i));
                    uploadedIndexes.add(i);
                }
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // Total URL count UploadHandler waits for before submitting.
        int size = uploadedUrls.size() + uploadedList.size();
        // With no local files there is nothing to upload, so the plan is sent at once with the
        // existing URLs.
        if (uploadedList.size() == 0) {
            submitPlan();
        } else {
            // Compression runs on the background scheduler. Each compressed file is then uploaded
            // with the shared expected count and the index of its entry in imagePaths.
            compositeDisposable.add(io.reactivex.Flowable.just(uploadedList)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(list -> {
                        //压缩图片
                        Luban.Builder luban = Luban.with(this);
                        luban.load(uploadedList);
                        return luban.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        showLoading();
                    })
                    .subscribe(list -> {
                        // Pairs the i-th compressed file with the i-th recorded slot index,
                        // relying on Luban returning files in load order.
                        for (int i = 0; i < list.size(); i++) {
                            uploadImage(list.get(i), size, uploadedIndexes.get(i));
                        }
                    }, throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }
    }


    /**
     * Offers the single product line of every unmerged entry. Confirmed selections are moved into
     * one new merged entry, matched by product id and colour id.
     */
    private void showMergePopup() {
        List<ProductionPlanEntity.ProJsonBean> proJson = new ArrayList<>();
        //获取未合并品名的
        for (int i = 0; i < notMergeList.size(); i++) {
            proJson.add(notMergeList.get(i).getProJson().get(0));
        }
        MergeProductPopup mergeProductPopup = new MergeProductPopup(this, proJson);
        mergeProductPopup.showAtGravity(mRootView, Gravity.BOTTOM);
        mergeProductPopup.setOnComfirmListener(list -> {
            ProductionPlanEntity entity = new ProductionPlanEntity();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < notMergeList.size(); j++) {
                    if (list.get(i).getProductId() == notMergeList.get(j).getProJson().get(0).getProductId() &&
                            list.get(i).getProductColorId() == notMergeList.get(j).getProJson().get(0).getProductColorId()) {
                        if (entity.getProJson() == null) {
                            entity.setProJson(new ArrayList<>());
                        }
                        // A merged entry needs a new combined plan, so the old per-line plan is
                        // cleared before the line is moved.
                        notMergeList.get(j).setPlanJson(null);
                        entity.getProJson().add(notMergeList.get(j).getProJson().get(0));
                        notMergeList.remove(j);
                    }
                }
            }
            // A new merged entry is kept only if at least one selection matched.
            if (entity.getProJson() != null && entity.getProJson().size() > 0) {
                mergedList.add(entity);
            }
            if (rvMergeList.getVisibility() == View.GONE) {
                rvMergeList.setVisibility(View.VISIBLE);
            }
            mergeAdapter.notifyDataSetChanged();
            // Re-slices the visible unmerged list after removals and refreshes the totals line.
            updateDisplayList(expanded);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and album results insert the new path at the tapped empty slot, which pushes that
        // slot one place later.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));

            picturePopup.dismiss();
            imagePaths.add(pendingImagePosition, file.getAbsolutePath());
            // On reaching six entries the last one, normally the add slot, is removed, capping the
            // list at five images with no add slot left.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }

            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            File file = new File(FileUtils.getPathFromUri(this, data.getData()));

            picturePopup.dismiss();

            imagePaths.add(pendingImagePosition, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }

            imagesAdapter.notifyDataSetChanged();
        }

        // The returned position indexes displayedNotMergeList, which is always a prefix of
        // notMergeList, so the same index updates both lists. Each list gets its own deserialized
        // copy.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            notMergeList.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class));
            displayedNotMergeList.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class));
            notMergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            ProductionPlanEntity result = JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class);
            mergedList.set(position, result);
            mergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }

    /**
     * Turns each order product line into a one-line unmerged entry and fills the header counts and
     * the first visible slice. It runs before the adapters are created, so they start with this
     * data.
     */
    private void loadOrderData() {
        List<String> productNameList = new ArrayList<>();
        List<String> colorList = new ArrayList<>();
        String materielNum = "0";
        for (int i = 0; i < linkOrderInfo.getProList().size(); i++) {
            ProductionPlanEntity entity = new ProductionPlanEntity();
            entity.setProJson(new ArrayList<>());
            ProductionPlanEntity.ProJsonBean proJsonBean = new ProductionPlanEntity.ProJsonBean();
            proJsonBean.setNumber(linkOrderInfo.getProList().get(i).getNumber());
            proJsonBean.setProductColorId(linkOrderInfo.getProList().get(i).getProductColorId());
            proJsonBean.setProductColorName(linkOrderInfo.getProList().get(i).getProductColorName());
            proJsonBean.setProductId(linkOrderInfo.getProList().get(i).getProductId());
            proJsonBean.setProductName(linkOrderInfo.getProList().get(i).getProductName());
            proJsonBean.setUnit(linkOrderInfo.getProList().get(i).getUnitName());
            entity.getProJson().add(proJsonBean);
            if (!productNameList.contains(proJsonBean.getProductName())) {
                productNameList.add(proJsonBean.getProductName());
            }
            colorList.add(proJsonBean.getProductColorName());
            materielNum = NumberUtils.add(materielNum, proJsonBean.getNumber());
            notMergeList.add(entity);
        }

        EventBus.getDefault().post("", "update_not_merge_total");
        tvProductNum.setText("商品：" + productNameList.size());
        tvColorNum.setText("颜色：" + colorList.size());
        // The header total is passed through NumberUtils.round with 1, while refreshSummary later
        // shows the unrounded sum.
        tvTotalNum.setText("数量：" + NumberUtils.round(1, materielNum));
        // Collapsed view shows at most three entries; for example, five order lines show the first
        // three until expanded.
        if (!expanded) {
            if (notMergeList.size() > 3) {
                displayedNotMergeList.addAll(notMergeList.subList(0, 3));
            } else {
                displayedNotMergeList.addAll(notMergeList);
            }
        } else {
            displayedNotMergeList.addAll(notMergeList);
        }
    }

    /**
     * Handles update_not_merge_total, posted after every list change. It recomputes the totals
     * line from unmerged entries only and stores the counts that submitPlan sends.
     */
    @Subscriber(tag = "update_not_merge_total")
    private void updateTotal(String s){
        List<String> productNameList = new ArrayList<>();
        List<String> colorList = new ArrayList<>();
        String materielNum = "0";
        for (int i = 0; i < notMergeList.size(); i++) {
            if (!productNameList.contains(notMergeList.get(i).getProJson().get(0).getProductName())) {
                productNameList.add(notMergeList.get(i).getProJson().get(0).getProductName());
            }
            colorList.add(notMergeList.get(i).getProJson().get(0).getProductColorName());
            materielNum = NumberUtils.add(materielNum, notMergeList.get(i).getProJson().get(0).getNumber());
        }
        // Colour count is not deduplicated: lines A-red 10 and A-blue 5 give productCount 1,
        // colorCount 2 and number 15.
        productCount = productNameList.size();
        colorCount = colorList.size();
        totalNumber = NumberUtils.toDouble(materielNum);
        tvTotal.setText("(合计 : 品名：" + productNameList.size() + "  颜色：" + colorList.size() + "  数量：" + materielNum + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_plan;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending compression and uploads, and drops queued messages, so submitPlan cannot
        // run after the screen is gone.
        compositeDisposable.clear();
        uploadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        compositeDisposable = new CompositeDisposable();
        if (getIntent() != null) {
            // The intent's size extra, not the parsed data, decides between single-order and
            // multi-order layout.
            linkOrderInfo = JsonUtils.fromJson(getIntent().getStringExtra("entity"), LinkOrderInfoEntity.class);

            int size = getIntent().getIntExtra("size", 0);

            if (size > 1) {
                llSingleOrder.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                tvOrderNo.setText("已关联销售订单：" + size + "张");
                singleOrder = false;
            } else {
                llSingleOrder.setVisibility(View.VISIBLE);
                // Single-order header fields come from the first product line, since every line
                // belongs to the same order.
                tvOrderNo.setText(linkOrderInfo.getProList().get(0).getOrderNo());
                tvDepartment.setText(linkOrderInfo.getProList().get(0).getDeptName());
                tvOperator.setText(linkOrderInfo.getProList().get(0).getDrawerName());
                tvCustomer.setText(linkOrderInfo.getProList().get(0).getCustomerName());
                tvDeposit.setText(linkOrderInfo.getProList().get(0).getDeposit());
                singleOrder = true;
            }
            loadOrderData();
        }

        tvType.setText("订单生产");
        tvTitle.setText("生产计划单");

        // Turns off nested scrolling for the unmerged list.
        rvNotMerge.setNestedScrollingEnabled(false);
        notMergeAdapter = new ProductionNotMergeListAdapter(R.layout.item_not_merge_product, displayedNotMergeList);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);

        mergeAdapter = new ProductionMergeListAdapter(R.layout.item_merge_product, mergedList);
        mergeAdapter.bindToRecyclerView(rvMergeList);

        // Seeds the empty add slot that opens the photo picker.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }

        imagesAdapter = new ImagesUploadAdapter(R.layout.item_image_upload_2, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while the picker is open. An empty slot records its position for
            // onActivityResult, and a filled slot opens the preview with the whole path list.
            if (!picturePopup.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    pendingImagePosition = position;
                    picturePopup.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });

        picturePopup = new PhotoPickDialog(this);
        picturePopup.setOnPickListener(type -> {
            // Type 1 opens the camera and type 2 the album; both return through onActivityResult.
            switch (type) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
            }
        });

        notMergeAdapter.setOnPlanBtnClickListener(position -> {
            Intent intent = new Intent(this, ProductionProcessActivity.class);
            // The position sent is the displayed index, which onActivityResult maps back into both
            // unmerged lists. isHaveData is true only when the entry already has at least one
            // material.
            intent.putExtra("entity", JsonUtils.toJson(displayedNotMergeList.get(position)));
            intent.putExtra("isSingle", true);
            intent.putExtra("position", position);
            intent.putExtra("number",
                    displayedNotMergeList.get(position).getProJson().get(0).getNumber());
            intent.putExtra("isHaveData",
                    !(displayedNotMergeList.get(position).getPlanJson() == null
                            || displayedNotMergeList.get(position).getPlanJson().getMaterielJson() == null
                            || displayedNotMergeList.get(position).getPlanJson().getMaterielJson().size() <= 0));
            startIntentForResult(intent, 1);
        });

        // Merged entries use request code 2 and isSingle false, so their result replaces the entry
        // in mergedList.
        mergeAdapter.setOnPlanBtnClickListener(position -> {
            Intent intent = new Intent(this, ProductionProcessActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(mergedList.get(position)));
            intent.putExtra("isSingle", false);
            intent.putExtra("position", position);
            startIntentForResult(intent, 2);
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_merge, R.id.tv_order_no, R.id.tv_begin_plan,
            R.id.tv_end_plan, R.id.tv_confirm, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                exitWithConfirm();
                break;
            case R.id.iv_expand:
                // Toggles the icon and rebuilds the visible slice between three entries and all
                // entries.
                if (expanded) {
                    ivExpand.setImageResource(R.drawable.img_un_expand);
                    expanded = false;
                } else {
                    ivExpand.setImageResource(R.drawable.img_expand);
                    expanded = true;
                }
                updateDisplayList(expanded);
                break;
            case R.id.tv_begin_plan:
                com.bigkoo.pickerview.builder.TimePickerBuilder beginBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    tvBeginPlan.setText(formatter.format(date));
                    startDate = formatter.format(date);
                });
                beginBuilder.setOutSideCancelable(true);
                beginBuilder.setCancelText("取消");
                beginBuilder.isCyclic(true);
                beginBuilder.setSubmitText("确定");
                beginBuilder.setTitleText("时间选择");
                // Shows only year, month and day columns, matching the yyyy-MM-dd format stored.
                beginBuilder.setType(new boolean[]{true, true, true, false, false, false});
                beginBuilder.build().show();
                break;
            case R.id.tv_end_plan:
                // The end picker needs startDate to compare against, so the start date must be
                // chosen first.
                if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }
                com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // An end date earlier than the start keeps the previous end value; if
                        // startDate fails to parse, the chosen date is accepted.
                        if (date.before(formatter.parse(startDate))) {
                            showToast("结束时间不能早于开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvEndPlan.setText(formatter.format(date));
                    endDate = formatter.format(date);
                });
                endBuilder.setOutSideCancelable(true);
                endBuilder.setCancelText("取消");
                endBuilder.isCyclic(true);
                endBuilder.setSubmitText("确定");
                endBuilder.setTitleText("时间选择");
                endBuilder.setType(new boolean[]{true, true, true, false, false, false});
                endBuilder.build().show();
                break;
            case R.id.tv_merge:
                showMergePopup();
                break;
            case R.id.tv_confirm:
                // Images are uploaded only after validation passes, because submitPlan relies on
                // the planList filled here.
                if (validateInputs()) {
                    uploadImagesAndSubmit();
                }
                break;
            case R.id.tv_order_no:
                // A single order opens its detail screen by the first order id; several orders
                // open the linked-order list built from the whole order list.
                if (singleOrder) {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("id", linkOrderInfo.getOrderList().get(0).getId());
                    intent.putExtra("showPrint",true);
                    startIntent(intent);
                } else {
                    Intent intent = new Intent(this, ProductionLinkOrderDetailActivity.class);
                    intent.putExtra("entity", JsonUtils.toJson(linkOrderInfo.getOrderList()));
                    startIntent(intent);
                }
                break;
        }
    }

    /**
     * Applies the same three-entry cap as loadOrderData, then refreshes the adapter and the totals
     * line.
     */
    private void updateDisplayList(boolean showAll) {
        displayedNotMergeList.clear();
        if (showAll) {
            displayedNotMergeList.addAll(notMergeList);
        } else {
            if (notMergeList.size() > 3) {
                displayedNotMergeList.addAll(notMergeList.subList(0, 3));
            } else {
                displayedNotMergeList.addAll(notMergeList);
            }
        }
        notMergeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("", "update_not_merge_total");
    }

    private void uploadImage(File file, int size, int position) {
        //网络请求
        HashMap<String, Object> map = new HashMap<>();
        // The upload request carries only the signed base parameters plus the file part.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);

        RequestBody requestFile = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                file
        );
        // 图片以form-data格式上传
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        new UploadApi().uploadFile(params, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            // Success hands the URL to UploadHandler with the expected count and
                            // slot index. Any failure closes the dialog, and because the count
                            // then never reaches size, submitPlan is not called for this attempt.
                            if (entity.getCode() == 200) {
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = entity.getData().getPath();
                                message.arg1 = size;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                dismissDialog();
                                showToast(entity.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering each upload lets onDestroy cancel uploads still in flight.
                        compositeDisposable.add(disposable);
                    }
                });
    }
}
