/*
 * A read-only row pairing an approver's name with two int ids, id and approverId, which are kept
 * as separate values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApproverListEntity implements Serializable {
    private String memberName;
    private int id;
    private int approverId;

    public String getMemberName() {
        return memberName;
    }

    public int getId() {
        return id;
    }

    public int getApproverId() {
        return approverId;
    }
}
