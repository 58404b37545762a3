/*
 * A read-only row for an expense approval list. It holds ids, status codes, the initiator and
 * subject names, the amount as text and a raw long creation time, and exposes all of them through
 * getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalExpendListEntity implements Serializable {
    private int expendId;
    private int expendStatus;
    private int id;
    private String initiatorName;
    private String costsubjectName;
    /**
     * The amount is text, so it must be parsed before any arithmetic, and a null or non-numeric
     * value fails at that point.
     */
    private String amount;
    private long createTime;
    private int handleStatus;

    public int getExpendId() {
        return expendId;
    }

    public int getExpendStatus() {
        return expendStatus;
    }

    public int getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getCostsubjectName() {
        return costsubjectName;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }
}
