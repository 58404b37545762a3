/*
 * Request body for a direct bill order, filled through setters: prices, bank, images, label, out
 * and settle numbers, type codes and a product list. Each ProductListBean holds one product and
 * color with its price, unit and own item list. Each ItemListBean ties a value and total to a
 * batchNumber and stockId. Only netreceiptsPrice and the item value have getters, so outside
 * callers can read the other top-level fields only by serialization or reflection.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every price field is a string and no sum is checked here, so receivable, net receipts, arrears,
 * deposit and trim amounts are not forced to agree.
 */
public class RequestDirectBillOrderEntity implements Serializable {
    private String netreceiptsPrice;
    private String arrearsPrice;
    private long bankId;
    private String depositPrice;
    private String imgs;
    private String labelNumber;
    private String outNumber;
    /**
     * The setter stores the caller's list, so products added to that list after setProductList
     * still appear in this request.
     */
    private List<ProductListBean> productList;
    private String receivablePrice;
    private String remark;
    private String settleNumber;
    /**
     * singleType and type are plain int codes; the class gives them no meaning or allowed range,
     * and both default to 0.
     */
    private int singleType;
    private int total;
    private String trimPrice;
    private int type;

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One product line: total is an int while number and price are strings, and no rule here links
     * total to the size of itemList.
     */
    public static class ProductListBean implements Serializable {
        private List<ItemListBean> itemList;
        private String number;
        private String price;
        private long productColorId;
        private long productId;
        private int total;
        private String unitName;

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * One stock pick inside a product line, keyed by stockId and batchNumber; value is its
         * only field with a getter.
         */
        public static class ItemListBean implements Serializable {
            private String value;
            private String batchNumber;
            private long stockId;
            private int total;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
