package com.project.buxiaosheng.View.pop;

import android.content.Context;

import java.util.ArrayList;

/**
 * 库存产品详情：列出产品在该仓库中的颜色，点选颜色后显示其批次与细码（同 StockColorPopup，只看不选）
 */
public class ProductDetailPopup extends StockColorPopup {

    /**
     * isMore 为共享库存入口打开，仓库 id 与产品 id 取自所点的库存行
     */
    public ProductDetailPopup(Context context, boolean isMore, long houseId, long productId) {
        super(context, new ArrayList<>(), productId, houseId, "");
    }
}
