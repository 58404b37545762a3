/*
 * A read-only row for asset-management approvals. It holds int type, status and id fields,
 * including a secondary type and separate asset, clean and operator ids, plus text for the date,
 * amount, maker, name and order number. It has getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AssetManagementApprovalEntity implements Serializable {
    private int secondType;
    private int approvalId;
    private int type;
    private int approvalStatus;
    private int assetId;
    private int assetType;
    private int cleanId;
    private int operatorId;
    private String accountsDate;
    /**
     * The amount is text and needs parsing before any arithmetic.
     */
    private String amount;
    private String makingName;
    private String name;
    private String orderNo;

    public int getSecondType() {
        return secondType;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public int getType() {
        return type;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getAssetId() {
        return assetId;
    }

    public int getAssetType() {
        return assetType;
    }

    public int getCleanId() {
        return cleanId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getMakingName() {
        return makingName;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
