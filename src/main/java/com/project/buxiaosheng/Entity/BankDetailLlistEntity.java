/*
 * Holds an account's flow list as a plain serializable bean: total expenditure and total income as
 * text, plus a list of item rows. Each item records one movement with its amount and fee as text,
 * the order and receipt it relates to, and codes for the income kind and direction. The totals are
 * stored as given and nothing here sums the items, so they match only if the source made them
 * match.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 后台，账户，流水列表
 */
public class BankDetailLlistEntity implements Serializable {

    /**
     * The totals are text and are never recomputed from itemList.
     */
    private String totalExpenditure;
    private String totalIncome;
    /**
     * Null until setItemList is called; the getter returns this same list, so edits made through
     * it change the entity.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalExpenditure() {
        return totalExpenditure;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setTotalExpenditure(String totalExpenditure) {
        this.totalExpenditure = totalExpenditure;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * One flow item. It implements Serializable itself, so a list of these items can travel with
     * the outer bean when it is serialized.
     */
    public static class ItemListBean implements Serializable {

        /**
         * amount and fee are separate text values; nothing here combines them into a net figure.
         */
        private String amount;
        private String fee;
        private int incomeType; //0, 有订单金额，货款;1,收款记录金额。2微信,3支付宝
        /**
         * lastUpdatedDate is text while createTime is a long, so the two times use different
         * forms.
         */
        private String lastUpdatedDate;
        private String objectName;
        private long orderDetailId;
        private String orderNo;
        private int paymentType;
        /**
         * receiptId is an int, unlike the long ids beside it, so it holds only values in int
         * range.
         */
        private int receiptId;
        private int type; //汇款类型（0.收款，1.付款）
        private long createTime;
        private String bankName;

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

        public int getIncomeType() {
            return incomeType;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public String getObjectName() {
            return objectName;
        }

        public long getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public int getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setIncomeType(int incomeType) {
            this.incomeType = incomeType;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setOrderDetailId(long orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public void setReceiptId(int receiptId) {
            this.receiptId = receiptId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
