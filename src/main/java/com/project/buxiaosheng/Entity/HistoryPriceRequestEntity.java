/*
 * Holds a product id and a color id that can be written but not read through the class; both stay
 * 0 until they are set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HistoryPriceRequestEntity implements Serializable {
    private long colorId;
    private long productId;

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
