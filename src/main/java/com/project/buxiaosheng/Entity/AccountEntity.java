package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 保存在本机的登录账号，切换账号页列出。
 */
public class AccountEntity implements Serializable {

    private String companyName;
    private String userName;
    private String loginName;
    private String pwd;
    private boolean select;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
