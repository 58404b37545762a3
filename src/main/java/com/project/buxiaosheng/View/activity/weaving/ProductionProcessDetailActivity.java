/*
 * Shows one production plan's pricing detail. initViews reads the plan and detail ids from the
 * intent, sets up the group header and two lists, and only when the plan id is nonzero starts
 * loadPricingDetail. The response fills the summary text views, appends product rows to
 * proJsonList and procedure rows to procedureList, and copies at most three product rows into
 * visibleProJsonList. The product adapter is backed by visibleProJsonList, so the expand toggle in
 * onViewClicked refills that list in place, either with the first three rows or with all of them,
 * and then notifies the adapter.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.View.adapter.ProductionPlanProcessDetailAdapter;
import com.project.buxiaosheng.View.adapter.ProductionProcessDetailAdapter;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductionProcessDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.icExpand)
    ImageView icExpand;
    @BindView(R.id.tvPlanNum)
    TextView tvPlanNum;
    @BindView(R.id.tvTagNum)
    TextView tvTagNum;
    @BindView(R.id.tvRealNum)
    TextView tvRealNum;
    @BindView(R.id.tvDemandNum)
    TextView tvDemandNum;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvWastage)
    TextView tvWastage;
    @BindView(R.id.tvOutput)
    TextView tvOutput;
    @BindView(R.id.rvProcess)
    RecyclerView rvProcess;

    /**
     * Both adapters are created only when planId is nonzero, so anything that notifies them
     * assumes the request path was taken.
     */
    private ProductionProcessDetailAdapter processDetailAdapter;
    private ProductionPlanProcessDetailAdapter planProcessAdapter;

    /**
     * Read from the "pplId" extra. The default of 0 means the extra is absent, and then the screen
     * is left without adapters or a request.
     */
    private long planId = 0;
    private long detailId = 0;
    /**
     * When true the group header row is hidden; otherwise it shows the group index from the
     * "position" extra.
     */
    private boolean isSingle = false;
    /**
     * Starts false to match the collapsed, at most three-row fill done when the response arrives.
     */
    private boolean expanded = false;

    // rows currently shown; at most three while collapsed
    private List<PricingDetailEntity.ProJsonBean> visibleProJsonList = new ArrayList<>();
    /**
     * Every product row from the response. It is only ever appended to, and the toggle reads it to
     * rebuild the visible list.
     */
    private List<PricingDetailEntity.ProJsonBean> proJsonList = new ArrayList<>();
    /**
     * Backing list of planProcessAdapter. Rows are added in place so the adapter sees them on
     * notify.
     */
    private List<PricingDetailEntity.ProcedureJsonBean> procedureList = new ArrayList<>();

    /**
     * Passed to the procedure adapter as is. getStringExtra gives null when the extra is missing.
     */
    private String unitName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_process_detail;
    }

    @Override
    protected void initViews() {
        planId = getIntent().getLongExtra("pplId",0);
        detailId = getIntent().getLongExtra("id", 0);
        isSingle = getIntent().getBooleanExtra("isSingle",false);
        unitName = getIntent().getStringExtra("unitName");
        tvTitle.setText("规划详情");
        rvList.setNestedScrollingEnabled(false);
        rvProcess.setNestedScrollingEnabled(false);

        // The tag image gets a RoundRectDrawable made from white, the primary colour and 5dp
        // converted to pixels for this screen's density.
        ivTag.setImageDrawable(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(this, R.color.colorPrimary), DensityUtil.dpToPx(this,5)));

        if (planId != 0){

            if (isSingle){
                llGroup.setVisibility(View.GONE);
            }else {
                llGroup.setVisibility(View.VISIBLE);
                // The position extra is zero-based, so position 0 is shown as group 1.
                tvGroup.setText(String.format(Locale.getDefault(),"商品组%d",getIntent().getIntExtra("position",0)+1));
            }

            // The adapter holds visibleProJsonList, not the full list, so collapsing and expanding
            // only change that list's contents.
            processDetailAdapter = new ProductionProcessDetailAdapter(R.layout.item_production_process_detail_list,visibleProJsonList);
            processDetailAdapter.bindToRecyclerView(rvList);

            planProcessAdapter = new ProductionPlanProcessDetailAdapter(R.layout.item_production_plan_process_detail,procedureList,unitName);
            planProcessAdapter.bindToRecyclerView(rvProcess);


            // Called after both adapters exist because onNext notifies them.
            loadPricingDetail();
        }
    }

    /**
     * Sends pplId and id through SignedParamsBuilder. The call runs on the IO scheduler and the
     * result is handled on the main thread.
     */
    private void loadPricingDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pplId", planId);
        params.put("id", detailId);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().getPricingDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PricingDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PricingDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response != null) {

                            if (response.getCode() == 200) {

                                // The output and wastage rates are shown with a percent sign
                                // appended, with no formatting of the values.
                                tvOutput.setText("总产出率："+response.getData().getOutputRate()+"%");
                                tvTagNum.setText(response.getData().getLabelNumber());
                                tvWastage.setText("总损耗率："+response.getData().getWastageRate()+"%");
                                // Planned, actual and demand quantities go through
                                // NumberUtils.format with 4 as its first argument.
                                tvPlanNum.setText(NumberUtils.format(4,response.getData().getPlannedOutput()));
                                tvRealNum.setText(NumberUtils.format(4,response.getData().getActualPlan()));
                                tvDemandNum.setText(NumberUtils.format(4,response.getData().getDemand()));

                                tvTotal.setText("(合计： 品名 "+response.getData().getProductCount()+" 颜色 "+response.getData().getColorCount() + " 数量 "+response.getData().getNumber()+")");

                                proJsonList.addAll(response.getData().getProJson());
                                // Collapsed view rule. With 5 rows, addAll copies elements 0 to 2
                                // from the subList view. With 2 rows, both are copied.
                                if (proJsonList.size() >3){
                                    visibleProJsonList.addAll(proJsonList.subList(0, 3));
                                }else {
                                    visibleProJsonList.addAll(proJsonList);
                                }
                                processDetailAdapter.notifyDataSetChanged();

                                procedureList.addAll(response.getData().getProcedureJson());
                                planProcessAdapter.notifyDataSetChanged();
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
                        // Network or parse errors give the same toast as a null response.
                        showToast("获取失败");
                    }
                });

    }

    @OnClick({R.id.back, R.id.icExpand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.icExpand:
                // With no rows loaded, a click does nothing, and the arrow and expanded flag stay
                // as they are.
                if (proJsonList.size() > 0){
                    // The collapse branch repeats the three-row rule from onNext, so the collapsed
                    // view matches the first load.
                    if (expanded) {
                        expanded = false;
                        icExpand.setImageResource(R.mipmap.ic_down_arrow);
                        visibleProJsonList.clear();
                        if (proJsonList.size() > 3){
                            visibleProJsonList.addAll(proJsonList.subList(0, 3));
                        }else {
                            visibleProJsonList.addAll(proJsonList);
                        }
                    } else {
                        expanded = true;
                        icExpand.setImageResource(R.mipmap.ic_up_arrow);
                        visibleProJsonList.clear();
                        // Expanding replaces the visible rows with every row in proJsonList.
                        visibleProJsonList.addAll(proJsonList);
                    }
                    processDetailAdapter.notifyDataSetChanged();
                }

                break;
        }
    }
}
