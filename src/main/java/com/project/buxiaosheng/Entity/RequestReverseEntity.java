/*
 * Groups product and color ids and names, a unit, a text outNumber and total, and a houseJson list
 * of per-warehouse stock picks. Scalars have setters only, while houseJson also has a getter that
 * returns the stored list for filling in place. Each HouseJsonBean pairs houseId and stockId with
 * a text number and unit.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交反冲时每个产品的内容
 */
public class RequestReverseEntity implements Serializable {
    private long productId;
    public void setProductId(long productId) { this.productId = productId; }

    private String productName;
    public void setProductName(String productName) { this.productName = productName; }

    private long productColorId;
    public void setProductColorId(long productColorId) { this.productColorId = productColorId; }

    private String productColorName;
    public void setProductColorName(String productColorName) { this.productColorName = productColorName; }

    private String unitName;
    public void setUnitName(String unitName) { this.unitName = unitName; }

    private String outNumber;
    public void setOutNumber(String outNumber) { this.outNumber = outNumber; }

    /**
     * total and outNumber are strings; no numeric check happens here, and nothing ensures the
     * houseJson numbers add up to them.
     */
    private String total;
    public void setTotal(String total) { this.total = total; }

    private List<HouseJsonBean> houseJson;
    public List<HouseJsonBean> getHouseJson() { return houseJson; }
    public void setHouseJson(List<HouseJsonBean> houseJson) { this.houseJson = houseJson; }

    public static class HouseJsonBean implements Serializable {
        private long houseId;
        public void setHouseId(long houseId) { this.houseId = houseId; }

        private long stockId;
        public void setStockId(long stockId) { this.stockId = stockId; }

        private String number;
        public void setNumber(String number) { this.number = number; }

        private String unitName;
        public void setUnitName(String unitName) { this.unitName = unitName; }
    }
}
