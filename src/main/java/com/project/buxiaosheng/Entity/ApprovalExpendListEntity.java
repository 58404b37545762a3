package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalExpendListEntity implements Serializable {
    private int expendId;
    private int expendStatus;
    private int id;

    public int getExpendId() {
        return expendId;
    }

    public int getExpendStatus() {
        return expendStatus;
    }

    public int getId() {
        return id;
    }
}
