/*
 * Shows the details of one production instruction sheet whose id arrives in the launching intent.
 * initViews binds the image and product adapters to lists the activity owns, then calls
 * loadDetail, which makes one signed request. A successful response fills the text fields, splits
 * the comma-separated image string into the image list and appends the product rows. Both adapters
 * reflect these changes only because they share the same list instances.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleListDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionScheduleListDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_to_people)
    TextView tvToPeople;
    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_remark)
    View llRemark;

    private ShowImageAdapter imageAdapter;
    private ProductionScheduleListDetailAdapter detailAdapter;

    /**
     * 0 stands for "no id in the intent" and makes loadDetail return without making a request.
     */
    private long scheduleId = 0;
    /**
     * Shared with imageAdapter and filled only from the split image string of the response.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Shared with detailAdapter and appended to once when the detail arrives.
     */
    private List<TrackPlanEntity.ProJsonBean> proJsonList = new ArrayList<>();


    @Override
    protected void initViews() {
        tvTitle.setText("生产指示单详情");
        scheduleId = getIntent().getLongExtra("id", 0);
        rvImgs.setNestedScrollingEnabled(false);
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        rvList.setNestedScrollingEnabled(false);
        detailAdapter = new ProductionScheduleListDetailAdapter(proJsonList);
        detailAdapter.bindToRecyclerView(rvList);
        // Runs only after both adapters are bound, because the response writes into the lists they
        // display.
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule_list_detail;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }


    /**
     * 获取排产单详情
     */
    private void loadDetail() {
        if (scheduleId == 0) {
            return;
        }
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("id", scheduleId);
        Map<String, Object> signMap = SignedParamsBuilder.getInstance()
                .buildParams(this, bodyMap);
        new ProductionScheduleApi()
                .getScheduleDetail(signMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<TrackPlanEntity>>(this) {
            @Override
            public void onNext(BaseResponse<TrackPlanEntity> response) {
                super.onNext(response);
                dismissDialog();
                // Only code 200 fills the screen. Any other code shows the server's message and
                // leaves the fields as they are.
                if (response.getCode() == 200) {
                    tvTime.setText(String.format("创建时间：%s", response.getData().getProductionSchedule().getCreatedDate()));
                    tvCreateName.setText(String.format("制单人：%s", response.getData().getProductionSchedule().getRealName()));
                    tvOrderName.setText(response.getData().getProductionSchedule().getOrderNo());
                    tvFactoryName.setText(response.getData().getProductionSchedule().getFactoryName());
                    tvToPeople.setText(response.getData().getProductionSchedule().getAssignName());
                    tvMatter.setText(response.getData().getProductionSchedule().getRequirements());
                    tvRemark.setText(response.getData().getProductionSchedule().getRemark());

                    // An empty image string hides the image list. Otherwise the string is split on
                    // commas, so "a.jpg,b.jpg" adds two URLs. The URLs are appended, which fits a
                    // single load per screen.
                    if (TextUtils.isEmpty(response.getData().getProductionSchedule().getImgs())) {
                        rvImgs.setVisibility(View.GONE);

                    } else {
                        imageUrls.addAll(Arrays.asList(response.getData().getProductionSchedule().getImgs().split(",")));
                        imageAdapter.notifyDataSetChanged();
                    }


                    // The remark block is hidden only when both the remark and the images are
                    // empty. Images with no remark still show the block, with an empty remark
                    // text.
                    if (TextUtils.isEmpty(response.getData().getProductionSchedule().getRemark()) &&
                            TextUtils.isEmpty(response.getData().getProductionSchedule().getImgs())) {
                        llRemark.setVisibility(View.GONE);
                    } else {
                        llRemark.setVisibility(View.VISIBLE);
                    }
                    // Product rows are added to the existing list rather than replacing it,
                    // matching the single call from initViews.
                    proJsonList.addAll(response.getData().getProJson());
                    detailAdapter.notifyDataSetChanged();

                } else {
                    showToast(response.getMessage());
                }
            }

            // A network or parsing error leaves the screen as it is and only shows a generic
            // failure toast.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取详情失败");
            }
        });
    }


}
