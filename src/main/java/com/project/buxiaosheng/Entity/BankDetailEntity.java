/*
 * An account balance overview. It holds a total amount and a list of per-bank items, each with a
 * bank id, name and amount, and exposes all of them through getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 账户余额，各银行金额
 */
public class BankDetailEntity implements Serializable {
    /**
     * The total is stored as received; nothing here sums the item amounts, so the two can differ.
     */
    private String totalAmount;
    private List<ItemListBean> itemList;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Replaces the list reference without copying it, so later edits to the passed list show
     * through.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean implements Serializable {
        private int bankId;
        private String bankName;
        private String amount;

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
