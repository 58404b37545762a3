/*
 * Models one sale order row of the progress list together with its products. Order identity,
 * status codes, customer, totals, creator, dates, drawer, deliverer and the name and color of the
 * current progress tag sit on the outer object, and productInfoList holds one nested bean per
 * product line. Every field is exposed only through a getter, so nothing in this class changes an
 * instance after it is filled.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 销售进度列表的一张销售单及其产品
 */
public class SalesProgressEntity {
    private int id;
    private String orderNo;
    /**
     * saleOrderType, saleStatus and orderStatus are raw int codes that read 0 when unset; no
     * mapping from code to meaning is defined in this class.
     */
    private int saleOrderType;
    private int saleStatus;
    private int orderStatus;
    private int importId;
    private String customerName;
    /**
     * Counts and amounts are strings, so callers parse them before doing arithmetic, and a null
     * value means the field was never filled.
     */
    private String productCount;
    private String valueTotal;
    private String valueNumber;
    private String createdName;
    private String createdDate;
    private String saleCreatedDate;
    private String delivererName;
    private int drawerId;
    private String drawerName;
    /**
     * Name and color of the progress tag currently applied; both are null unless filled.
     */
    private String saleButtonName;
    private String saleButtonColor;
    private List<ProductInfoListBean> productInfoList;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSaleOrderType() {
        return saleOrderType;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getImportId() {
        return importId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getValueTotal() {
        return valueTotal;
    }

    public String getValueNumber() {
        return valueNumber;
    }

    public String getCreatedName() {
        return createdName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getSaleCreatedDate() {
        return saleCreatedDate;
    }

    public String getDelivererName() {
        return delivererName;
    }

    public int getDrawerId() {
        return drawerId;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getSaleButtonName() {
        return saleButtonName;
    }

    public String getSaleButtonColor() {
        return saleButtonColor;
    }

    public List<ProductInfoListBean> getProductInfoList() {
        return productInfoList;
    }

    public static class ProductInfoListBean {
        private String productName;
        private String colorName;
        private String unitName;
        private String total;
        private String number;

        public String getProductName() {
            return productName;
        }

        public String getColorName() {
            return colorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getTotal() {
            return total;
        }

        public String getNumber() {
            return number;
        }
    }
}
