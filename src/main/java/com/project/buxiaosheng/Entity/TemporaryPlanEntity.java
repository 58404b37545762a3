/*
 * Read-only saved plan: a long id plus plan, cost, price, rate, output and unit values, all kept
 * as text with getters only, so an unset instance returns 0 and null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 简易模式暂存的核价计划
 */
public class TemporaryPlanEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private String actualPlan;
    public String getActualPlan() { return actualPlan; }

    private String estimatedCost;
    public String getEstimatedCost() { return estimatedCost; }

    private String labelPrice;
    public String getLabelPrice() { return labelPrice; }

    private String outputRate;
    public String getOutputRate() { return outputRate; }

    private String plannedOutput;
    public String getPlannedOutput() { return plannedOutput; }

    /**
     * procedureJson is raw text. Nothing here parses it, so callers must decode it themselves.
     */
    private String procedureJson;
    public String getProcedureJson() { return procedureJson; }

    private String unit;
    public String getUnit() { return unit; }
}
