/*
 * Read-only summary figures: the actual, adjustment, after-adjustment, cancel, receivable,
 * received, return and total amounts are text, and the matching counts are ints. No field is
 * derived from another here; afterAdjustmentAmount, for example, is stored as given and not
 * recomputed from totalAmount and adjustmentAmount.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ElectronicSummaryEntity implements Serializable {
    /**
     * Amounts are Strings, so comparing or adding them needs parsing elsewhere; an unset amount is
     * null, while an unset count is 0.
     */
    private String actualAmount;
    private int actualNum;
    private String adjustmentAmount;
    private String afterAdjustmentAmount;
    private String cancelAmount;
    private int cancelNum;
    private String notAccount;
    private String receivableAmount;
    private String receivedTotal;
    private String returnAmount;
    private int returnNum;
    private String toAccount;
    private int toNumber;
    private String totalAmount;
    private int totalNum;

    public String getActualAmount() {
        return actualAmount;
    }

    public int getActualNum() {
        return actualNum;
    }

    public String getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public String getAfterAdjustmentAmount() {
        return afterAdjustmentAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public String getNotAccount() {
        return notAccount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getReceivedTotal() {
        return receivedTotal;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public String getToAccount() {
        return toAccount;
    }

    public int getToNumber() {
        return toNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
