/*
 * Holds one member's account profile. It covers shop and department ids with their names, login
 * and contact details, a role status code, a start and end date held as strings, and a list of
 * week entries. Fields are read and written only through plain getters and setters, with no
 * validation. The class implements Serializable so it can be passed whole between components.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberEntity implements Serializable {

    private int companyShopId;
    private String companyShopName;
    private int deptId;
    private String deptName;
    /**
     * endDate and startDate are plain strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String endDate;
    private int id;
    private String loginName;
    private String mobile;
    private String realName;
    /**
     * A numeric code with no meaning fixed here; it reads 0 when never set.
     */
    private int roleStatus;
    private String startDate;
    /**
     * The getter returns this same list, so edits made through it change this member. It is null
     * until set.
     */
    private List<String> weekList;

    public int getCompanyShopId() {
        return companyShopId;
    }

    public String getCompanyShopName() {
        return companyShopName;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public int getRoleStatus() {
        return roleStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getWeekList() {
        return weekList;
    }

    public void setCompanyShopId(int companyShopId) {
        this.companyShopId = companyShopId;
    }

    public void setCompanyShopName(String companyShopName) {
        this.companyShopName = companyShopName;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleStatus(int roleStatus) {
        this.roleStatus = roleStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWeekList(List<String> weekList) {
        this.weekList = weekList;
    }
}
