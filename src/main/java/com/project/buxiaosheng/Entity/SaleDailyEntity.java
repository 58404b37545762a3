package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SaleDailyEntity implements Serializable {
    private List<DailyListBean> dailyList;
    private String sumLabelNumber;
    private String sumReceivablePrice;

    public List<DailyListBean> getDailyList() {
        return dailyList;
    }

    public String getSumLabelNumber() {
        return sumLabelNumber;
    }

    public String getSumReceivablePrice() {
        return sumReceivablePrice;
    }

    public static class DailyListBean implements Serializable {
        private boolean expend;

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public static class CountListBean implements Serializable {
            private String bankName;
            private String incomeAmount;

            public String getBankName() {
                return bankName;
            }

            public String getIncomeAmount() {
                return incomeAmount;
            }
        }
    }
}
