/*
 * Builds a stock production plan and submits it once the user confirms. The user adds products
 * through a popup, can merge several of them into one combined plan, and opens
 * ProductionProcessActivity to fill in the production details for each plan. The user also picks a
 * start and an end date and can attach up to five images. Unmerged plans live in allPlans, the
 * merged ones in mergedPlans, and the visible list notMergePlans is kept as a prefix of allPlans.
 * On confirm the order is fixed: checkPlans validates and fills submitPlans, uploadImages
 * compresses and uploads the local images, UploadHandler gathers the returned paths, and
 * submitPlan sends everything to ProductionApi.addPlan.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProductionMergeListAdapter;
import com.project.buxiaosheng.View.adapter.ProductionStockPlanNotMergeListAdapter;
import com.project.buxiaosheng.View.pop.MergeProductPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ProductionPlanPopup;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * Views are bound by id through ButterKnife annotations, and clicks on the listed ids all go
 * through onViewClicked.
 */
public class StockProductionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_production_demand)
    EditText etProductionDemand;
    @BindView(R.id.tv_begin_plan)
    TextView tvBeginPlan;
    @BindView(R.id.tv_end_plan)
    TextView tvEndPlan;
    @BindView(R.id.rv_not_merge)
    RecyclerView rvNotMerge;
    @BindView(R.id.rv_merge_list)
    RecyclerView rvMergeList;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_color_num)
    TextView tvColorNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.root_view)
    View mRootView;
    /**
     * Holds the image compression stream and each upload subscription, so that clearing it in
     * onDestroy cancels work that is still running.
     */
    private CompositeDisposable rxManager;
    private ProductionStockPlanNotMergeListAdapter notMergeAdapter;
    private ProductionMergeListAdapter mergeAdapter;
    /**
     * Both dates are kept as yyyy-MM-dd strings and stay empty until a date is picked; the end
     * picker parses startDate, so it refuses to open before a start date is chosen.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Each merged plan holds several ProJson entries taken from former unmerged plans.
     */
    private List<ProductionPlanEntity> mergedPlans = new ArrayList<>();
    /**
     * Always a prefix of allPlans, either its first three entries or all of them, so an index in
     * this list is also valid in allPlans.
     */
    private List<ProductionPlanEntity> notMergePlans = new ArrayList<>();
    /**
     * Every unmerged plan, including those hidden while the list is collapsed; each entry is read
     * through its first ProJson entry.
     */
    private List<ProductionPlanEntity> allPlans = new ArrayList<>();
    /**
     * Rebuilt by checkPlans on each confirm: the unmerged plans followed by the merged ones,
     * serialized as productJson.
     */
    private List<ProductionPlanEntity> submitPlans = new ArrayList<>();
    private boolean expanded = false;
    /**
     * Local file paths or remote paths for the images, plus an empty string that marks the add
     * slot; at most five images are kept.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog photoPopup;
    /**
     * Index of the empty add slot that was tapped, where the next camera or album image is
     * inserted.
     */
    private int pendingImageIndex = -1;
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Paths of images already on the server, which are gathered before submitPlan joins them into
     * the imgs parameter.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * These three totals are set only by updateTotal, from the unmerged plans, and are sent with
     * the submit request.
     */
    private int productCount = 0;
    private int colorCount = 0;
    private double totalNumber = 0.0D;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_production;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending compression and uploads, and drops queued handler messages so that a
        // late upload result cannot call submitPlan after the screen is gone.
        rxManager.clear();
        uploadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产计划单");
        rxManager = new CompositeDisposable();
        tvType.setText("备货生产");

        rvNotMerge.setNestedScrollingEnabled(false);
        notMergeAdapter = new ProductionStockPlanNotMergeListAdapter(R.layout.item_production_merge_product, notMergePlans);
        notMergeAdapter.bindToRecyclerView(rvNotMerge);

        mergeAdapter = new ProductionMergeListAdapter(R.layout.item_production_merge_list, mergedPlans);
        mergeAdapter.bindToRecyclerView(rvMergeList);

        // Seeds the add slot so that the image grid shows at least one tappable cell.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        // Deleting at the same index in both lists works only because notMergePlans is a prefix of
        // allPlans.
        notMergeAdapter.setOnItemDeleteListener(position -> {
            notMergePlans.remove(position);
            allPlans.remove(position);
            notMergeAdapter.notifyDataSetChanged();
            refreshSummary();
        });

        imagesAdapter = new ImagesUploadAdapter(R.layout.item_image_upload, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);

        // photoPopup is assigned further down, after this listener is registered; that is fine,
        // since the listener reads it only when an item is tapped.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (photoPopup.isShowing()) return;
            // The empty string is the add slot, so tapping it opens the picker, and tapping any
            // other cell opens the full-size viewer at that index.
            if (imagePaths.get(position).equals("")) {
                pendingImageIndex = position;
                photoPopup.show();
            } else {
                Intent intent = new Intent(StockProductionActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startIntent(intent);
            }
        });

        photoPopup = new PhotoPickDialog(this);
        // Pick way 1 opens the camera and 2 opens the album, and the result returns through
        // onActivityResult with FileUtils' request codes; any other value does nothing.
        photoPopup.setOnPickListener(pickWay -> {
            switch (pickWay) {
                case 1:
                    FileUtils.openCamera(StockProductionActivity.this);
                    break;
                case 2:
                    FileUtils.openAlbum(StockProductionActivity.this);
                    break;
            }
        });

        // Request code 1 marks an unmerged plan. isHaveData is true only when the plan already has
        // a non-empty materiel list, and number is the quantity of its first product entry.
        notMergeAdapter.setOnPlanBtnClickListener(position -> {
            Intent intent = new Intent(StockProductionActivity.this, ProductionProcessActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(notMergePlans.get(position)));
            intent.putExtra("isSingle", true);
            intent.putExtra("position", position);
            intent.putExtra("number", notMergePlans.get(position).getProJson().get(0).getNumber());
            intent.putExtra("isHaveData", notMergePlans.get(position).getPlanJson() != null && notMergePlans.get(position).getPlanJson().getMaterielJson() != null && notMergePlans.get(position).getPlanJson().getMaterielJson().size() > 0);
            startIntentForResult(intent, 1);
        });
        // Request code 2 marks a merged plan; the returned entity replaces the plan at the same
        // index in mergedPlans.
        mergeAdapter.setOnPlanBtnClickListener(position -> {
            Intent intent = new Intent(StockProductionActivity.this, ProductionProcessActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(mergedPlans.get(position)));
            intent.putExtra("isSingle", false);
            intent.putExtra("position", position);

            startIntentForResult(intent, 2);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File imageFile = new File(FileUtils.getFilePath(StockProductionActivity.this, FileUtils.cameraFileName));
            photoPopup.dismiss();
            // The image is inserted at the add slot, which pushes the empty marker one place
            // later. For example, adding a fifth image makes the list five paths plus the marker,
            // six entries in all, so the marker is removed and no add slot is left.
            imagePaths.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result depends on data carrying the picked image's Uri, which is resolved
            // here to a file path.
            File imageFile = new File(FileUtils.getPathFromUri(StockProductionActivity.this, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            // Each list gets its own object, parsed separately from the same JSON, and the shared
            // index is valid in both because of the prefix rule.
            allPlans.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class));
            notMergePlans.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class));
            notMergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            mergedPlans.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ProductionPlanEntity.class));
            mergeAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }

    /**
     * The end-date picker refuses to open until a start date is chosen, and an end date earlier
     * than the start is rejected without changing the field.
     */
    @OnClick({R.id.iv_back, R.id.tv_merge, R.id.tv_begin_plan, R.id.tv_end_plan, R.id.iv_expand, R.id.tv_add_product, R.id.tv_commit, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                // Images are uploaded only after validation passes, and submitPlan runs only after
                // every upload succeeds.
                if (checkPlans()) {
                    uploadImages();
                }
                break;
            case R.id.iv_expand:
                // Flips the arrow icon and the flag, then rebuilds the visible list to show either
                // all plans or only the first three.
                if (expanded) {
                    ivExpand.setImageResource(R.mipmap.icon_down);
                    expanded = false;
                } else {
                    ivExpand.setImageResource(R.mipmap.icon_merge_up);
                    expanded = true;
                }
                applyExpand(expanded);
                break;
            case R.id.tv_commit:
                startIntent(new Intent(this, AddProductActivity.class));
                break;
            case R.id.tv_begin_plan:
                new TimePickerBuilder(context, (date, v) -> {
                    // Only year, month and day are shown in the picker, and the chosen date is
                    // stored both as the label and as startDate in the same yyyy-MM-dd format.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    tvBeginPlan.setText(sdf.format(date));
                    startDate = sdf.format(date);
                })
                        .setOutSideCancelable(true)
                        .setCancelText("取消")
                        .isCyclic(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build()
                        .show();
                break;
            case R.id.tv_end_plan:
                if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }
                new TimePickerBuilder(context, (date, v) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Parsing startDate gives midnight of the start day, so an end date on the
                        // start day itself is accepted.
                        if (date.before(sdf.parse(startDate))) {
                            showToast("结束时间不能早于开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvEndPlan.setText(sdf.format(date));
                    endDate = sdf.format(date);
                })
                        .setOutSideCancelable(true)
                        .setCancelText("取消")
                        .isCyclic(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build()
                        .show();
                break;
            case R.id.tv_merge:
                showMergePopup();
                break;
            case R.id.tv_add_product:
                // The confirm listener receives a new single-product plan that carries its
                // quantity in its first ProJson entry.
                ProductionPlanPopup popState = new ProductionPlanPopup(this, mRootView, true, true);
                popState.setOnComfirmListener(planEntity -> {
                    // The new plan is appended first and then compared with every earlier plan by
                    // product id and color id. On a match, its number is folded into the existing
                    // entry through NumberUtils.add and the appended copy is removed again.
                    allPlans.add(planEntity);
                    // For example, if an earlier plan already holds product 5, color 7 with number
                    // 10, adding 4 more of the same pair makes it 14, and the list keeps its
                    // former size.
                    for (int i = 0; i < allPlans.size() - 1; i++) {
                        for (int j = 0; j < allPlans.get(i).getProJson().size(); j++) {
                            if (allPlans.get(i).getProJson().get(j).getProductColorId() == planEntity.getProJson().get(0).getProductColorId() && allPlans.get(i).getProJson().get(j).getProductId() == planEntity.getProJson().get(0).getProductId()) {
                                String num = NumberUtils.add(allPlans.get(i).getProJson().get(j).getNumber(), planEntity.getProJson().get(0).getNumber());
                                allPlans.get(i).getProJson().get(j).setNumber(num);
                                allPlans.remove(allPlans.size() - 1);
                            }
                        }
                    }
                    // refreshSummary, called next, rebuilds notMergePlans from allPlans; the
                    // posted tag also recomputes the total line through updateTotal.
                    notMergeAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post("", "update_not_merge_total");
                    refreshSummary();
                });
                popState.showAtGravity(mRootView, Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

    /**
     * With five plans, the collapsed view shows indexes 0 to 2 and the expanded view shows all
     * five; both keep the prefix rule that the delete and result handlers rely on.
     */
    private void applyExpand(boolean expand) {
        notMergePlans.clear();
        if (expand) {
            notMergePlans.addAll(allPlans);
        } else {
            if (allPlans.size() > 3) {
                notMergePlans.addAll(allPlans.subList(0, 3));
            } else {
                notMergePlans.addAll(allPlans);
            }
        }
        notMergeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("", "update_not_merge_total");
    }

    private void showMergePopup() {
        // The popup offers the first product entry of each unmerged plan, so a choice is
        // identified by product id and color id.
        List<ProductionPlanEntity.ProJsonBean> plans = new ArrayList<>();
        for (int i = 0; i < allPlans.size(); i++) {
            plans.add(allPlans.get(i).getProJson().get(0));
        }
        MergeProductPopup popupView = new MergeProductPopup(this, plans);
        popupView.showAtGravity(mRootView, Gravity.BOTTOM);
        popupView.setOnComfirmListener(mergeProducts -> {
            ProductionPlanEntity plan = new ProductionPlanEntity();
            for (int i = 0; i < mergeProducts.size(); i++) {
                // Every unmerged plan whose first entry matches a chosen product is taken out of
                // allPlans through the iterator, which lets it be removed during the loop. Its
                // process detail is cleared, and its product entry is moved into the new combined
                // plan.
                Iterator<ProductionPlanEntity> iterator = allPlans.iterator();
                while (iterator.hasNext()) {
                    ProductionPlanEntity entity = iterator.next();
                    if (mergeProducts.get(i).getProductId() == entity.getProJson().get(0).getProductId() && mergeProducts.get(i).getProductColorId() == entity.getProJson().get(0).getProductColorId()) {
                        if (plan.getProJson() == null) {
                            plan.setProJson(new ArrayList<>());
                        }
                        entity.setPlanJson(null);
                        plan.getProJson().add(entity.getProJson().get(0));
                        iterator.remove();
                    }
                }
            }
            // A merged plan is added only if at least one product matched; applyExpand then
            // rebuilds the visible prefix from the shrunken allPlans.
            if (plan.getProJson() != null && plan.getProJson().size() > 0) {
                mergedPlans.add(plan);
            }
            if (rvMergeList.getVisibility() == View.GONE) {
                rvMergeList.setVisibility(View.VISIBLE);
            }
            mergeAdapter.notifyDataSetChanged();
            applyExpand(expanded);
        });
    }

    /**
     * Counts and sums every product entry in both lists. Product names are counted once each, but
     * colors are counted once per entry. For example, two entries of the same product in two
     * colors give a product count of 1 and a color count of 2, and two entries sharing one color
     * still count 2.
     */
    private void refreshSummary() {
        List<String> products = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        String num = "0";
        for (int i = 0; i < allPlans.size(); i++) {
            for (int j = 0; j < allPlans.get(i).getProJson().size(); j++) {
                if (!products.contains(allPlans.get(i).getProJson().get(j).getProductName())) {
                    products.add(allPlans.get(i).getProJson().get(j).getProductName());
                }
                colors.add(allPlans.get(i).getProJson().get(j).getProductColorName());
                // Quantities are kept as strings and added with NumberUtils.add, starting from 0.
                num = NumberUtils.add(num, allPlans.get(i).getProJson().get(j).getNumber());
            }
        }
        for (int i = 0; i < mergedPlans.size(); i++) {
            for (int j = 0; j < mergedPlans.get(i).getProJson().size(); j++) {
                if (!products.contains(mergedPlans.get(i).getProJson().get(j).getProductName())) {
                    products.add(mergedPlans.get(i).getProJson().get(j).getProductName());
                }
                colors.add(mergedPlans.get(i).getProJson().get(j).getProductColorName());
                num = NumberUtils.add(num, mergedPlans.get(i).getProJson().get(j).getNumber());
            }
        }
        EventBus.getDefault().post("", "update_not_merge_total");
        tvProductNum.setText(String.valueOf("商品：" + products.size()));
        tvColorNum.setText(String.valueOf("颜色：" + colors.size()));
        tvTotalNum.setText(String.valueOf("数量：" + NumberUtils.format(1, num)));

        // Rebuilds the visible prefix the same way applyExpand does, but without notifying the
        // adapter.
        notMergePlans.clear();
        if (!expanded) {
            if (allPlans.size() > 3) {
                notMergePlans.addAll(allPlans.subList(0, 3));
            } else {
                notMergePlans.addAll(allPlans);
            }
        } else {
            notMergePlans.addAll(allPlans);
        }
    }

    @Subscriber(tag = "update_not_merge_total")
    private void updateTotal(String id) {
        List<String> products = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        String num = "0";
        for (int j = 0; j < allPlans.size(); j++) {
            if (!products.contains(allPlans.get(j).getProJson().get(0).getProductName())) {
                products.add(allPlans.get(j).getProJson().get(0).getProductName());
            }
            colors.add(allPlans.get(j).getProJson().get(0).getProductColorName());
            num = NumberUtils.add(num, allPlans.get(j).getProJson().get(0).getNumber());
        }
        productCount = products.size();
        colorCount = colors.size();
        totalNumber = NumberUtils.toDouble(num);
        tvTotal.setText(String.valueOf("(合计 : 品名：" + products.size() + "  颜色：" + colors.size() + "  数量：" + num + ")"));
    }

//region 新增
    private void submitPlan() {
        HashMap<String, Object> map = new HashMap<>();
        // type is always 1 here, and the date strings are sent as they were picked.
        map.put("type", 1);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // Joins the paths with commas and no trailing comma, so two paths give "first,second";
        // with no images the imgs key is left out.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            map.put("imgs", builder.toString());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(etProductionDemand.getText().toString())) {
            map.put("requirement", etProductionDemand.getText().toString());
        }
        map.put("productJson", JsonUtils.toJson(submitPlans));
        //商品个数
        map.put("productCount", productCount);
        //颜色个数
        map.put("colorCount", colorCount);
        //合计数量
        map.put("number", totalNumber);

        // The raw map goes through SignedParamsBuilder, and the signed result is what addPlan
        // receives.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().addPlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {

                    @Override
                    public void onNext(BaseResponse m) {
                        super.onNext(m);
                        dismissDialog();
                        if (m != null) {
                            // Only code 200 counts as success; it posts update_production_list so
                            // that other screens can refresh, then leaves through exitWithConfirm.
                            if (m.getCode() == 200) {
                                showToast("新增成功");
                                EventBus.getDefault().post("", "update_production_list");
                                exitWithConfirm();
                            } else {
                                showToast(m.getMessage());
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

    private boolean checkPlans() {
        // Cleared first so that repeated confirm taps do not pile up old entries.
        submitPlans.clear();
        if (TextUtils.isEmpty(tvBeginPlan.getText().toString())) {
            showToast("请选择计划开始时间");
            return false;
        }
        if (TextUtils.isEmpty(tvEndPlan.getText().toString())) {
            showToast("请选择计划结束时间");
            return false;
        }
        // Each plan needs process detail down to factory materiels: a planJson, a non-empty
        // materiel list, a non-empty factory list for each materiel, and a non-empty factory
        // materiel list for each factory. The position in the message is one-based and counts
        // within allPlans, so it may name a plan hidden while the list is collapsed.
        for (int i = 0; i < allPlans.size(); i++) {
            if (allPlans.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }
            if (allPlans.get(i).getPlanJson().getMaterielJson() == null || allPlans.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                return false;
            }

            for (int j = 0; j < allPlans.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (allPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || allPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                    return false;
                }
                for (int k = 0; k < allPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (allPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || allPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条未合并品名生产信息");
                        return false;
                    }
                }
            }
        }
        for (int i = 0; i < mergedPlans.size(); i++) {
            if (mergedPlans.get(i).getPlanJson() == null) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }
            if (mergedPlans.get(i).getPlanJson().getMaterielJson() == null || mergedPlans.get(i).getPlanJson().getMaterielJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                return false;
            }
            for (int j = 0; j < mergedPlans.get(i).getPlanJson().getMaterielJson().size(); j++) {
                if (mergedPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson() == null || mergedPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size() == 0) {
                    showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                    return false;
                }
                for (int k = 0; k < mergedPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().size(); k++) {
                    if (mergedPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson() == null || mergedPlans.get(i).getPlanJson().getMaterielJson().get(j).getFactoryJson().get(k).getFactoryMaterielJson().size() == 0) {
                        showToast("请完善第" + (i + 1) + "条合并品名生产信息");
                        return false;
                    }
                }
            }
        }

        // This is reached only when every plan passed the checks above; with both lists empty it
        // stops here.
        if (allPlans.size() == 0 && mergedPlans.size() == 0) {
            showToast("请添加产品");
            return false;
        }
        submitPlans.addAll(allPlans);
        submitPlans.addAll(mergedPlans);
        return true;
    }
//endregion

//region 文件上传
    private void uploadImages() {
        // Cleared so that a repeated confirm counts only the paths gathered in this round.
        uploadedUrls.clear();
        List<String> imgs = new ArrayList<>();
        List<Integer> imgIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // The add slot is skipped. A path starting with http is treated as already uploaded
            // and goes straight to uploadedUrls; any other path is a local file to upload, and its
            // slot index is remembered.
            if (!imagePaths.get(i).equals("") && (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$"))) {
                imgs.add(imagePaths.get(i));
                imgIndexes.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // This is the number of paths UploadHandler must reach before it submits. For example, one
        // remote path, one local file and the add slot give uploadedUrls 1, imgs 1, imgIndexes [1]
        // and totalCount 2.
        int totalCount = uploadedUrls.size() + imgs.size();

        // With nothing local to upload, the plan is submitted at once with the remote paths only.
        if (imgs.size() == 0) {
            submitPlan();
        } else {
            rxManager.add(io.reactivex.Flowable.just(imgs).subscribeOn(Schedulers.io())
                    .map(i -> {
                        Luban.Builder builder = Luban.with(StockProductionActivity.this);
                        builder.load(imgs);
                        return builder.get();
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    }).subscribe(files -> {
                        // Each compressed file is paired with imgIndexes by position, so a file
                        // keeps the slot of the source it came from, and each file starts its own
                        // upload.
                        for (int i = 0; i < files.size(); i++) {
                            uploadImage(files.get(i), totalCount, imgIndexes.get(i));
                        }
                    }, throwable -> {
                        // Failure here stops the flow: no upload starts and nothing is submitted.
                        dismissDialog();
                        showToast("上传失败");
                    })
            );
        }
    }

    private void uploadImage(File file, int count, int position) {
        HashMap<String, Object> map = new HashMap<>();
        // The upload request is signed from an empty map, and the file is sent as the multipart
        // field named file.
        Map<String, Object> uploadParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                requestBody);
        new UploadApi().uploadFile(uploadParams, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> m) {
                        super.onNext(m);
                        if (m != null) {
                            if (m.getCode() == 200) {
                                // The path is handed to uploadHandler instead of being added here,
                                // so the count check and the submit run in one place. arg1 carries
                                // the expected total and arg2 carries the index of the file's
                                // slot in imagePaths.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = m.getData().getPath();
                                message.arg1 = count;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                // A rejected upload hides the loading dialog, but the other
                                // uploads keep running; since the count can no longer be reached,
                                // no submit follows.
                                dismissDialog();
                                showToast(m.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each upload's subscription is kept so that onDestroy can cancel it.
                        rxManager.add(d);
                    }
                });
    }

    // 收集上传后的地址，全部完成后提交
    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    // uploadedUrls keeps the paths that were already remote first, then the new
                    // paths in the order their uploads finish; the slot in imagePaths gets the
                    // returned path so that a later confirm counts it as already uploaded.
                    uploadedUrls.add((String) msg.obj);
                    imagePaths.set(msg.arg2,(String) msg.obj);
                    // Submits exactly once, when the gathered count reaches the total taken in
                    // uploadImages; with a total of 2, the second path to arrive starts
                    // submitPlan.
                    if (uploadedUrls.size() == msg.arg1) {
                        submitPlan();
                    }
                }
            }
        }

    }
//endregion

}
