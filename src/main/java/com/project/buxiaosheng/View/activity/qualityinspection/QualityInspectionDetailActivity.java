/*
 * Shows one quality inspection record. initViews reads the record id from the launching intent,
 * binds two list adapters to the image and color-detail RecyclerViews, then calls loadDetail.
 * loadDetail sends a signed request on the io scheduler and fills the header texts, image URLs and
 * color rows on the main thread. Both adapters hold the same list objects that the response
 * handler later appends to, so each append is followed by notifyDataSetChanged rather than a new
 * adapter. An empty requirement, remark or image field hides its row instead of showing it blank.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.QualityInspectionDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description:质检单详情
 */
public class QualityInspectionDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_detail)
    TextView tvProductDetail;
    @BindView(R.id.tv_quality_time)
    TextView tvQualityTime;
    @BindView(R.id.tv_quality_house)
    TextView tvQualityHouse;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_requirement)
    TextView tvRequirement;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.ll_requirements)
    View llRequirements;


    /**
     * Record id from the intent extra "id". 0 is both that extra's default and the value
     * loadDetail refuses, so a launch without the extra shows a toast and sends no request.
     */
    private long inspectionId = 0;

    /**
     * Backing list shared with imageAdapter. loadDetail appends to it rather than replacing it, so
     * the adapter keeps seeing the same object.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ShowImageAdapter imageAdapter;
    private QualityInspectionDetailAdapter detailAdapter;
    /**
     * Backing list shared with detailAdapter, filled from the response's color entries.
     */
    private List<QualityInspectionDetailEntity.ColorJsonBean> colorList = new ArrayList<>();

    /**
     * Needs initViews to have created both adapters first, because the response handler notifies
     * them. In this class it runs only from initViews, so both lists start empty and the appends
     * cannot duplicate rows.
     */
    private void loadDetail() {
        if (inspectionId == 0){
            showToast("id有误");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id",inspectionId);
        // The plain id map is replaced by the signed parameter set that the request actually
        // sends.
        map = SignedParamsBuilder.getInstance().buildParams(QualityInspectionDetailActivity.this, map);
        ProductQueryApi queryApi = new ProductQueryApi();
        queryApi.getQualityDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<QualityInspectionDetailEntity>>(QualityInspectionDetailActivity.this) {
                    @Override
                    public void onNext(BaseResponse<QualityInspectionDetailEntity> response) {
                        super.onNext(response);
                        // The loading dialog is dismissed here and again in onError, so either
                        // outcome closes it.
                        dismissDialog();
                        if (response.getCode() == 200){
                            // The shown range runs from the record's creation timestamp to its
                            // last-update timestamp; see formatDateRange.
                            tvQualityTime.setText(formatDateRange(response.getData().getQualityTesting().getCreatedDate(), response.getData().getQualityTesting().getLastUpdatedDate()));
                            tvQualityHouse.setText(response.getData().getQualityTesting().getHouseName());
                            tvProductName.setText(response.getData().getQualityTesting().getProductName());
                            // An empty requirement hides the whole requirement row instead of
                            // leaving an empty label. The remark and image checks below follow the
                            // same rule.
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getRequirement())){
                                tvRequirement.setText(response.getData().getQualityTesting().getRequirement());
                            }else{
                                llRequirements.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getRemark())){
                                tvRemark.setText(response.getData().getQualityTesting().getRemark());
                            }else{
                                llRemark.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.getData().getQualityTesting().getImgs())){
                                // Image URLs arrive as one comma-separated string. A value holding
                                // two URLs joined by a comma yields two entries in imageUrls.
                                imageUrls.addAll(Arrays.asList(response.getData().getQualityTesting().getImgs().split(",")) );
                                imageAdapter.notifyDataSetChanged();
                            }else{
                                rvImgs.setVisibility(View.GONE);
                            }

                            // A null or empty color list leaves the detail list with no rows.
                            if (response.getData().getColorJson() != null && response.getData().getColorJson().size() > 0){
                                colorList.addAll(response.getData().getColorJson());
                                detailAdapter.notifyDataSetChanged();
                            }

                        }else{
                            // A reply whose code is not 200 shows the server's message and leaves
                            // every view as initViews set it.
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("获取详情失败");
                    }
                })
        ;
    }

    /**
     * Registered for both the back button and the product detail text. The back button leaves
     * through exitWithConfirm rather than finishing directly.
     */
    @OnClick({R.id.iv_back, R.id.tv_product_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
        }
    }


    /**
     * Parses two date-time strings with DateUtil and rewrites each at day precision as yyyy.MM.dd,
     * joined by " - ", so the time of day is dropped from both ends.
     */
    private String formatDateRange(String beginTime, String endTime) {
        Date dBeginTime = DateUtil.getInstance().parseDateTime(beginTime);
        Date dEndTime = DateUtil.getInstance().parseDateTime(endTime);
        return String.format(Locale.getDefault(), "%s - %s", DateUtil.getInstance().formatDate("yyyy.MM.dd", dBeginTime), DateUtil.getInstance().formatDate("yyyy.MM.dd", dEndTime));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_inspection_detail;
    }

    @Override
    protected void initViews() {
        // Must run before loadDetail, which reads the id set here.
        inspectionId = getIntent().getLongExtra("id",0);

        tvTitle.setText("质检单详情");
        // Nested scrolling is turned off on both lists so that neither acts as a nested scrolling
        // child.
        rvDetail.setNestedScrollingEnabled(false);
        rvImgs.setNestedScrollingEnabled(false);
        // Each adapter is bound to a list that loadDetail later fills, so both must exist before
        // loadDetail runs below.
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        detailAdapter = new QualityInspectionDetailAdapter(colorList);
        detailAdapter.bindToRecyclerView(rvDetail);
        loadDetail();
    }
}
