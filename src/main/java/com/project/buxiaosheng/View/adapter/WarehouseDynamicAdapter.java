/*
 * Binds warehouse movement records to rows showing the order number, operator, time and a status
 * badge chosen by the record's type. Types 0 and 1 use the out icon with red text. Types 2 to 11
 * use the in icon with cyan text, and type 3 takes its label from a second switch on collectType.
 * In every matched type the quantity and line-count views are set to GONE.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class WarehouseDynamicAdapter extends BaseQuickAdapter<HouseDynamicListEntity, BaseViewHolder> {
    public WarehouseDynamicAdapter(int layoutResId, @Nullable List<HouseDynamicListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDynamicListEntity item) {
        // The display string orderNoStr is preferred; when it is null or empty, orderNo is shown.
        if (!TextUtils.isEmpty(item.getOrderNoStr())) {
            helper.setText(R.id.order_sn_tv, item.getOrderNoStr());
        } else {
            helper.setText(R.id.order_sn_tv, item.getOrderNo());
        }
        TextView statusTv = helper.getView(R.id.status_tv);
        helper.setText(R.id.name_tv, item.getOperatorName());
        TextView productNumTv = helper.getView(R.id.number_tv);
        TextView productSumTv = helper.getView(R.id.total_tv);
        helper.setText(R.id.time_tv, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // A type outside 0 to 11 matches no case, so the badge and the count views keep their
        // state from the record previously bound to the recycled row.
        switch (item.getType()) {
            case 0:
                statusTv.setBackgroundResource(R.drawable.icon_out);
                statusTv.setText("销售出库");
                statusTv.setTextColor(Color.parseColor("#ff6565"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 1:
                statusTv.setBackgroundResource(R.drawable.icon_out);
                statusTv.setText("加工出库");
                statusTv.setTextColor(Color.parseColor("#ff6565"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 2:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("退单入库");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                // The count texts are filled in types 2, 3 and 4, but both views were just set to
                // GONE, so the texts are not displayed.
                productNumTv.setText(String.valueOf("总数量：" + NumberUtils.formatNumber(item.getNumber())));
                productSumTv.setText(String.valueOf("总条数：" + item.getTotal()));
                break;
            case 3:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                // collectType 0 to 3 each pick a purchase label. Any other value sets no label,
                // while the in icon and cyan color are still applied.
                switch (item.getCollectType()) {
                    case 0:
                        statusTv.setText("采购入库");
                        break;
                    case 1:
                        statusTv.setText("织染生产采购");
                        break;
                    case 2:
                        statusTv.setText("织染物料采购");
                        break;
                    case 3:
                        statusTv.setText("返修收货采购");
                        break;
                }
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                productNumTv.setText(String.valueOf("总数量：" + NumberUtils.formatNumber(item.getNumber())));
                productSumTv.setText(String.valueOf("总条数：" + item.getTotal()));
                break;
            case 4:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("加工入库");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                productNumTv.setText(String.valueOf("总数量：" + NumberUtils.formatNumber(item.getNumber())));
                productSumTv.setText(String.valueOf("总条数：" + item.getTotal()));
                break;
            // Types 5 to 11 differ only in their label; each uses the in icon and cyan text and
            // hides both count views.
            case 5:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("分匹");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 6:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("合匹");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 7:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("折损");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 8:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("仓库互转");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 9:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("加空");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 10:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("减空");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
            case 11:
                statusTv.setBackgroundResource(R.drawable.icon_in);
                statusTv.setText("厂商退货");
                statusTv.setTextColor(Color.parseColor("#25cce5"));
                productNumTv.setVisibility(View.GONE);
                productSumTv.setVisibility(View.GONE);
                break;
        }
    }
}
