/*
 * Holds one page of account entries plus the total page count, with every field read-only through
 * getters. Besides amount, bank name and creation time, each row carries an approval status, a
 * receipt id, a status and a type.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AccountListEntity implements Serializable {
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
         * The amount is kept as a String, so callers must parse it before summing or comparing.
         */
        private String amount;
        /**
         * The approvalStatus, status and type fields are plain ints whose values are not defined
         * in this class.
         */
        private int approvalStatus;
        private String bankName;
        private long createTime;
        private int receiptId;
        private int status;
        private int type;

        public String getAmount() {
            return amount;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public String getBankName() {
            return bankName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }
}
