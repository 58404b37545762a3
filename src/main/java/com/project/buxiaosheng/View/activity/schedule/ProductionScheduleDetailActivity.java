/*
 * Shows one production schedule read-only. initViews binds a row adapter to the list, then fetches
 * the schedule by the "id" extra and fills the header text views from the reply. The reply's
 * products are flattened into one row per colour. colors and productNames are filled in the same
 * loop, so index i in both lists describes the same row, and the adapter reads the product name by
 * row position. procedures turns one colour's batches into the text of its procedures cell.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 排产单详情：单号、加工厂、指派人、要求和备注，以及各产品颜色的计划量和所排工序批次。
 */
public class ProductionScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_assign_name)
    TextView tvAssignName;
    @BindView(R.id.tv_requirements)
    TextView tvRequirements;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<TrackPlanEntity.ColorJsonBean> colors = new ArrayList<>();
    /**
     * Parallel to colors: entry i is the product name for colors' entry i. Both lists must change
     * together, or convert shows the wrong name or reads out of range.
     */
    private final List<String> productNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("排产单详情");
        // The adapter is attached before the request starts, so the list stays empty until the
        // reply arrives; rvList.getAdapter() later returns this instance.
        new ColorAdapter(colors).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // When the extra is missing, the request is sent with id 0.
        map.put("id", getIntent().getLongExtra("id", 0));
        // The request is sent with the map returned by SignedParamsBuilder, not with map itself.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and the reply arrives on the main thread, so onNext
        // may touch the views.
        new ProductionScheduleApi().getDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TrackPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TrackPlanEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A non-200 code or empty data leaves the screen unchanged and only shows
                        // the server's message.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        TrackPlanEntity.ProductionScheduleBean schedule = response.getData().getProductionSchedule();
                        tvOrderNo.setText(schedule.getOrderNo());
                        tvFactoryName.setText(schedule.getFactoryName());
                        tvAssignName.setText(schedule.getAssignName());
                        tvRequirements.setText(schedule.getRequirements());
                        tvRemark.setText(schedule.getRemark());
                        // Both lists are cleared together, so a repeated reply rebuilds the rows
                        // instead of appending duplicates.
                        colors.clear();
                        productNames.clear();
                        // Example: product A with colours red and blue, plus product B with black,
                        // gives colors [red, blue, black] and productNames [A, A, B].
                        for (TrackPlanEntity.ProJsonBean product : response.getData().getProJson()) {
                            for (TrackPlanEntity.ColorJsonBean color : product.getColorJson()) {
                                colors.add(color);
                                productNames.add(product.getProductName());
                            }
                        }
                        // The whole list was rebuilt, so every row is redrawn.
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取排产单失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /** 一个颜色所排的工序，按批次写成“批次 工序”一行一个 */
    static String procedures(List<TrackPlanEntity.BatchJsonBean> batches) {
        // Example: the batches (B1, cut) and (null, sew) give "B1 cut" and " sew" on two lines. A
        // null batch number becomes an empty string, which leaves a leading space. A null or empty
        // list gives "".
        StringBuilder sb = new StringBuilder();
        if (batches != null) {
            for (TrackPlanEntity.BatchJsonBean batch : batches) {
                // The newline is written before every entry except the first, so the text never
                // ends with a line break.
                if (sb.length() > 0) sb.append("\n");
                sb.append(batch.getBatchNumber() == null ? "" : batch.getBatchNumber()).append(" ").append(batch.getProcedureName());
            }
        }
        return sb.toString();
    }

    /**
     * A non-static inner class, because convert reads productNames from the activity.
     */
    private class ColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {
        ColorAdapter(List<TrackPlanEntity.ColorJsonBean> data) {
            super(R.layout.item_production_schedule_detail_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrackPlanEntity.ColorJsonBean item) {
            // getLayoutPosition indexes productNames. This matches colors only while the adapter
            // has no header view, because then the layout position equals the list index.
            helper.setText(R.id.tv_product_name, productNames.get(helper.getLayoutPosition()) + "/" + item.getProductColorName());
            helper.setText(R.id.tv_planned, item.getPlanned());
            helper.setText(R.id.tv_color_remark, item.getColorRemark());
            helper.setText(R.id.tv_procedures, procedures(item.getBatchJson()));
        }
    }
}
