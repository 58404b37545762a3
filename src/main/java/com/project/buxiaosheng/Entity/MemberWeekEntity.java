package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MemberWeekEntity implements Serializable {
    private String endDate;
    private String startDate;
    private String week;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getWeek() {
        return week;
    }
}
