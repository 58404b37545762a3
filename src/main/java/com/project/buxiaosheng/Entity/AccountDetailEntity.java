/*
 * Holds one page of account detail rows plus the total number of pages. Each row carries an
 * amount, a bank name, a creation time stored as a long, and a fee. The outer class and its row
 * type are both serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 电子码单账户明细（分页）
 */
public class AccountDetailEntity implements Serializable {
    /**
     * Rows of the current page; nothing in the class assigns this, so it stays null unless filled
     * from outside.
     */
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean implements Serializable {
        /**
         * Amount and fee are text rather than numbers, so they must be parsed before any
         * arithmetic.
         */
        private String amount;
        private String bankName;
        private long createTime;
        private String fee;

        public String getAmount() {
            return amount;
        }

        public String getBankName() {
            return bankName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFee() {
            return fee;
        }
    }
}
