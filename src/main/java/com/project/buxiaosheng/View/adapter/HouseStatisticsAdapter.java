/*
 * Shows warehouse statistics rows. The total goes into the datas view, and the title is picked by
 * the entry's type code from a fixed set of stock-movement names.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HouseStatisticsEntity;

import java.util.List;

public class HouseStatisticsAdapter extends BaseQuickAdapter<HouseStatisticsEntity, BaseViewHolder> {
    public HouseStatisticsAdapter(int layoutResId, @Nullable List<HouseStatisticsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStatisticsEntity item) {
        // The total is shown as given, with no number formatting.
        helper.setText(R.id.datas, item.getTotal());
        TextView title = helper.getView(R.id.title);
        // Type codes 0 to 11 each map to one fixed title, e.g. 3 shows 采购入库 and 11 shows 厂商退单出库.
        // Any other code sets no title in this bind, so the view keeps whatever text it already
        // had.
        switch (item.getType()) {
            case 0: //销售出库
                title.setText("销售出库");
                break;
            case 1: //加工出库
                title.setText("加工出库");
                break;
            case 2: //客户退单入库
                title.setText("客户退单入库");
                break;
            case 3: //采购入库
                title.setText("采购入库");
                break;
            case 4: //加工入库
                title.setText("加工入库");
                break;
            case 5: //分匹
                title.setText("分匹");
                break;
            case 6: //合匹
                title.setText("合匹");
                break;
            case 7: //折损
                title.setText("折损");
                break;
            case 8: //库存互转
                title.setText("库存互转");
                break;
            case 9: //加空
                title.setText("加空");
                break;
            case 10: //减空
                title.setText("减空");
                break;
            case 11: //退仓
                title.setText("厂商退单出库");
                break;
            default:
                break;
        }
    }
}
