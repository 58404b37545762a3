package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class GoAccountCollectEntity implements Serializable {
    private String bank;
    private String notAccount;

    public String getBank() {
        return bank;
    }

    public String getNotAccount() {
        return notAccount;
    }
}
