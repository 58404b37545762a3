/*
 * Holds an order's detail, its house list and its out-product results. DetailBean carries drawer,
 * customer, contact and deposit data. Each OrderHouseListBean pairs a product colour id with a
 * stock id. Each OutProductResultListBean product lists BatchNumberListBean batches, and each
 * batch lists ItemListBean rows with value, total, stockId and labelNumber. A product also has its
 * own itemList of that same row type, which can be set but not read here. Most setters sit on the
 * batch and row levels, so callers can rebuild batch groupings and relabel rows in place.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderTrackingOutProductEntity implements Serializable {
    private DetailBean detail;
    private List<OrderHouseListBean> orderHouseList;
    private List<OutProductResultListBean> outProductResultList;

    public DetailBean getDetail() {
        return detail;
    }

    public List<OrderHouseListBean> getOrderHouseList() {
        return orderHouseList;
    }

    public List<OutProductResultListBean> getOutProductResultList() {
        return outProductResultList;
    }

    /**
     * productColorId and stockId can only be read, while labelNumber can only be written, so a
     * label set through setLabelNumber cannot be read back from this class.
     */
    public static class OrderHouseListBean implements Serializable {
        private long productColorId;
        private long stockId;
        private String labelNumber;

        public long getProductColorId() {
            return productColorId;
        }

        public long getStockId() {
            return stockId;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }
    }

    public static class OutProductResultListBean implements Serializable {
        /**
         * batchNumberList has only a getter on the product, while price, number and itemList have
         * setters.
         */
        private List<BatchNumberListBean> batchNumberList;
        private String price;
        private String productColorName;
        private String productName;
        private int total;
        private String unitName;
        /**
         * itemList uses the nested row type BatchNumberListBean.ItemListBean and has a setter but
         * no getter.
         */
        private List<BatchNumberListBean.ItemListBean> itemList;
        private String number;
        /**
         * productColorId is long here and in OrderHouseListBean, so the two values share a type
         * and compare directly.
         */
        private long productColorId;

        public List<BatchNumberListBean> getBatchNumberList() {
            return batchNumberList;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setItemList(List<BatchNumberListBean.ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public static class BatchNumberListBean implements Serializable {
            /**
             * A batch groups rows under one batchNumber with number, total and unitName. Every
             * field has a setter, and expend starts false.
             */
            private String batchNumber;
            private List<ItemListBean> itemList;
            private String number;
            /**
             * total is an int count, while number is text.
             */
            private int total;
            private String unitName;
            private boolean expend;

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public boolean isExpend() {
                return expend;
            }

            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            /**
             * A row keeps its own batchNumber, separate from its parent batch's, and nothing here
             * requires the two to match.
             */
            public static class ItemListBean implements Serializable {
                private String batchNumber;
                private String labelNumber;
                /**
                 * stockId is long, the same type as OrderHouseListBean.stockId.
                 */
                private long stockId;
                private int total;
                private String value;
                /**
                 * select can be read but has no setter here, so it is false unless filled outside
                 * these methods.
                 */
                private boolean select;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public String getLabelNumber() {
                    return labelNumber;
                }

                public void setLabelNumber(String labelNumber) {
                    this.labelNumber = labelNumber;
                }

                public long getStockId() {
                    return stockId;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public boolean isSelect() {
                    return select;
                }
            }
        }
    }

    /**
     * DetailBean is read-only. customerId is an int, while the product colour and stock ids
     * elsewhere here are long.
     */
    public static class DetailBean implements Serializable {
        private String drawerName;
        private String customerName;
        private String customerMobile;
        /**
         * deposit is text, so a missing deposit reads as null rather than zero.
         */
        private String deposit;
        private int customerId;
        private String contactName;

        public String getDrawerName() {
            return drawerName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getDeposit() {
            return deposit;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getContactName() {
            return contactName;
        }
    }
}
