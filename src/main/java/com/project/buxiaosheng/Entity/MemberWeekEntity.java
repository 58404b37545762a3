/*
 * Read-only date span: startDate and endDate as text, plus a week list of strings. getWeek returns
 * the stored list, or null if it was never set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberWeekEntity implements Serializable {
    private String endDate;
    private String startDate;
    private List<String> week;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getWeek() {
        return week;
    }
}
