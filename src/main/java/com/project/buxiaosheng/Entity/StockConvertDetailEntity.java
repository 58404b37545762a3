/*
 * Carries the detail of one stock conversion between two warehouses: out and into warehouse names,
 * operator, creation time and a list of product lines, each with color, remark, storage type and
 * its value rows. Every level implements Serializable and is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockConvertDetailEntity implements Serializable {
    /**
     * createTime is a long and reads 0 when never filled, so check for 0 before formatting it as a
     * time.
     */
    private long createTime;
    private String intoHouseName;
    private List<ListBean> list;
    private String operator;
    private String outHouseName;

    public long getCreateTime() {
        return createTime;
    }

    public String getIntoHouseName() {
        return intoHouseName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getOperator() {
        return operator;
    }

    public String getOutHouseName() {
        return outHouseName;
    }

    public static class ListBean implements Serializable {
        private String productColorName;
        private String productName;
        private String remark;
        private int storageType;
        private List<ValListBean> valList;

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getRemark() {
            return remark;
        }

        public int getStorageType() {
            return storageType;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public static class ValListBean implements Serializable {
            /**
             * Each row pairs a string value with an int total, and total is 0 when unset.
             */
            private String value;
            private int total;

            public String getValue() {
                return value;
            }

            public int getTotal() {
                return total;
            }

        }

    }
}
