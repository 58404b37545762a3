/*
 * Records one account that has logged in on this device, so the user can switch between accounts.
 * The constructor fixes the login name, password, company and user name. After that, the selection
 * flag is the only value that can change.
 */
package com.project.buxiaosheng.Entity;

/**
 * 本机登录过的账号，用于切换账号
 */
public class AccountEntity {
    private String loginName;
    private String pwd;
    private String companyName;
    private String userName;
    /**
     * The constructor does not set this, so it starts false until setSelect marks this entry.
     */
    private boolean select;

    public AccountEntity(String loginName, String pwd, String companyName, String userName) {
        this.loginName = loginName;
        this.pwd = pwd;
        this.companyName = companyName;
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
