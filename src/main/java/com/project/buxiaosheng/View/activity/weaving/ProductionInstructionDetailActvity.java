/*
 * Shows one production instruction: the plan number, procedure, factory, creation date and remark
 * at the top, with one row per product below. initViews first attaches a ProductAdapter over the
 * products list to rvList. It then fetches the instruction by the intent's id through
 * WeavingApiService.getAppointDetail on the io scheduler. The reply is handled on the main thread,
 * which fills the header and refills products from the reply's proJson before notifying the
 * adapter. Because the adapter was built over that same list, refilling it is what changes the
 * rows.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产指示单详情：计划单号、工序、加工厂、日期和备注，以及要投产的各产品的需求、已完成和未完成。
 */
public class ProductionInstructionDetailActvity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_no)
    TextView tvPlanNo;
    @BindView(R.id.tv_procedure_name)
    TextView tvProcedureName;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_created_date)
    TextView tvCreatedDate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Owned by the activity and shared with the adapter; it is cleared and refilled in place and
     * never replaced, so the adapter always sees the current rows.
     */
    private final List<AppointInitEntity.ProJsonBean> products = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_instruction_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产指示单详情");
        // Must run before the request so that rvList.getAdapter() in onNext returns this adapter
        // rather than null.
        new ProductAdapter(products).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // A missing id extra sends 0 instead of failing.
        map.put("id", getIntent().getLongExtra("id", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().getAppointDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointInitEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AppointInitEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Any code other than 200, or null data, shows the server message and
                        // leaves both the header and the list untouched.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        AppointInitEntity appoint = response.getData();
                        tvPlanNo.setText(appoint.getPlanNo());
                        tvProcedureName.setText(appoint.getProcedureName());
                        tvFactoryName.setText(appoint.getFactoryName());
                        tvCreatedDate.setText(appoint.getCreatedDate());
                        tvRemark.setText(appoint.getRemark());
                        // Old rows are dropped first, so a reply with no proJson shows an empty
                        // list rather than stale rows.
                        products.clear();
                        if (appoint.getProJson() != null) products.addAll(appoint.getProJson());
                        // notifyDataSetChanged redraws every row, since the whole list may have
                        // been replaced.
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取生产指示单失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static, so it holds no reference to the activity; each item is one product of the
     * instruction.
     */
    private static class ProductAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean, BaseViewHolder> {
        ProductAdapter(List<AppointInitEntity.ProJsonBean> data) {
            super(R.layout.item_production_instruction_detail_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean item) {
            // A null unit becomes empty so the quantities do not end with null; if
            // NumberUtils.format gives 100.00 for the demand and the unit is 米, the row reads 需求
            // 100.00米.
            String unit = item.getUnit() == null ? "" : item.getUnit();
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            helper.setText(R.id.tv_demand, "需求 " + NumberUtils.format(2, item.getDemand()) + unit);
            helper.setText(R.id.tv_completed, "已完成 " + NumberUtils.format(2, item.getCompleted()) + unit);
            helper.setText(R.id.tv_uncompleted, "未完成 " + NumberUtils.format(2, item.getUnCompleted()) + unit);
            // The requirement text is shown as is, with no label or unit.
            helper.setText(R.id.tv_requirement, item.getRequirement());
        }
    }
}
