/*
 * Read-only snapshot of the logged-in account: ids for user, company, business, shops and member,
 * a token, names and phone, and many int codes for roles, permissions, shop scope and mode. Only
 * freezeStatus has a setter, so every other value stays as loaded. Unlike most entities here, it
 * is not Serializable.
 */
package com.project.buxiaosheng.Entity;

/**
 * 登录用户信息（登录接口的 data）
 */
public class UserEntity {
    private int userId;//用户id
    /**
     * token is returned exactly as stored. Nothing here checks it for null or emptiness.
     */
    private String token;
    private int companyId;
    private int businessId;
    private String companyName;
    private int companyType;
    private int companyShopId;//当前门店
    private int defaultCompanyShopId;//默认门店
    /**
     * shopId is a separate field from companyShopId and defaultCompanyShopId, and nothing here
     * keeps the three in sync.
     */
    private int shopId;
    private int memberId;
    private String userName;
    private String phone;
    private int amountType;//0 时上报手机号
    private int pwdResetStaus;//1 已修改过初始密码
    /**
     * userType, roleType, role, userRole and authority are independent ints with no mapping or
     * checks here, and an absent value reads as 0.
     */
    private int userType;
    private int roleType;
    private int role;
    private int userRole;
    private int authority;
    private int amountPermission;
    private int staffPost;
    private int shopScope;
    private int shopPermission;
    private int shopMode;
    private int showAlias;
    /**
     * setFreezeStatus changes this value without touching any other field, so later reads of the
     * same object see the new status.
     */
    private int freezeStatus;

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getCompanyShopId() {
        return companyShopId;
    }

    public int getDefaultCompanyShopId() {
        return defaultCompanyShopId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getAmountType() {
        return amountType;
    }

    public int getPwdResetStaus() {
        return pwdResetStaus;
    }

    public int getUserType() {
        return userType;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getRole() {
        return role;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getAuthority() {
        return authority;
    }

    public int getAmountPermission() {
        return amountPermission;
    }

    public int getStaffPost() {
        return staffPost;
    }

    public int getShopScope() {
        return shopScope;
    }

    public int getShopPermission() {
        return shopPermission;
    }

    public int getShopMode() {
        return shopMode;
    }

    public int getShowAlias() {
        return showAlias;
    }

    public int getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(int freezeStatus) {
        this.freezeStatus = freezeStatus;
    }
}
