/*
 * Shows one rework order. initViews binds an adapter to the list, then requests the order by the
 * 'id' extra and flattens the reply's products into one row per colour. Two parallel lists feed
 * the adapter: colors holds the rows, and productNames holds a 'product/colour/unit' label at the
 * same index. For that reason both lists are always cleared and filled together. The static houses
 * helper turns a colour's warehouse, batch and code data into the text shown under each row.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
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
 * 返工单详情（收货退货列表里类型为返工的一行）：返工的各产品颜色，从哪个仓库、哪些批次出的多少。
 */
public class ReworkDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Adapter data; the adapter is built over this same list, so it is changed in place and never
     * replaced.
     */
    private final List<ReworkDetailEntity.ProJsonBean.ColorJsonBean> colors = new ArrayList<>();
    /**
     * Label for the row at the same index in colors; convert reads it by position, so both lists
     * must stay the same size.
     */
    private final List<String> productNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("返工详情");
        // The adapter is made over the still-empty list and reached again later through
        // rvList.getAdapter().
        new ColorAdapter(colors).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // A missing id extra is sent as 0.
        map.put("id", getIntent().getLongExtra("id", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and the callbacks on the main thread, which they
        // need because they touch views.
        new WeavingApiService().getReworkDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReworkDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReworkDetailEntity> response) {
                        super.onNext(response);
                        // Called before the code check, so it runs for both a good and a bad
                        // reply.
                        dismissDialog();
                        // A non-200 code, or a 200 with no data, shows the server message and
                        // leaves the current list untouched.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        colors.clear();
                        productNames.clear();
                        // Example: product A with colours red and blue, then product B with black,
                        // gives three rows labelled A/red/unit, A/blue/unit and B/black/unit, in
                        // that order.
                        for (ReworkDetailEntity.ProJsonBean product : response.getData().getProJson()) {
                            for (ReworkDetailEntity.ProJsonBean.ColorJsonBean color : product.getColorJson()) {
                                colors.add(color);
                                productNames.add(product.getProductName() + "/" + color.getProductColorName() + "/" + product.getUnitName());
                            }
                        }
                        // One full refresh after both lists are filled, so convert never sees a
                        // row without its label.
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shown after the base observer's own error handling has run.
                        showToast("获取返工详情失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /** 一个颜色的出库：“仓库 批次：码号 数量…”，一个批次一行 */
    static String houses(List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean> houses) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string.
        if (houses == null) return "";
        for (ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean house : houses) {
            // A house without a batch list adds nothing, not even its name.
            if (house.getBatchJson() == null) continue;
            for (ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean batch : house.getBatchJson()) {
                // The separator goes before every batch except the first one written, so the text
                // never starts or ends with a newline.
                if (sb.length() > 0) sb.append("\n");
                sb.append(house.getHouseName()).append(" ").append(batch.getBatchNumber()).append("：");
                // A batch without values still gets its 'house batch：' header.
                if (batch.getValueJson() != null) {
                    for (ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean value : batch.getValueJson()) {
                        // Example: house W1, batch B1, values with code 1 quantity 20 and code 2
                        // quantity 30 give 'W1 B1： 1/20 2/30'.
                        sb.append(" ").append(value.getPinNumber()).append("/").append(value.getValue());
                    }
                }
            }
        }
        return sb.toString();
    }

    private class ColorAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean, BaseViewHolder> {
        ColorAdapter(List<ReworkDetailEntity.ProJsonBean.ColorJsonBean> data) {
            super(R.layout.item_rework_detail_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean item) {
            // The label comes from productNames at this row's position, not from the item itself.
            helper.setText(R.id.tv_product_name, productNames.get(helper.getLayoutPosition()));
            // Count, then quantity: a total of 3 and a value of 45.5 give '3条 / 45.5'.
            helper.setText(R.id.tv_total, item.getTotal() + "条 / " + item.getValue());
            helper.setText(R.id.tv_houses, houses(item.getHouseJson()));
        }
    }
}
