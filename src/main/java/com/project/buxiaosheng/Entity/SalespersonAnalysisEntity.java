/*
 * Holds one row of figures for a drawerName, with maori, rate and turnover, all as strings stored
 * and returned unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class SalespersonAnalysisEntity implements Serializable {

    private String drawerName;
    private String maori;
    /**
     * rate is text, so sorting rows by it compares characters: "10" sorts before "9" unless parsed
     * first.
     */
    private String rate;
    private String turnover;

    public String getDrawerName() {
        return drawerName;
    }

    public String getMaori() {
        return maori;
    }

    public String getRate() {
        return rate;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
