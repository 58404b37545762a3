/*
 * Holds a daily sales summary: a list of day rows plus overall sums of label numbers and
 * receivable price, both kept as text. Each day row carries its amounts, a createTime as a long,
 * per-bank income rows and one expenditure total. Only the expend flag has a setter; the other
 * fields are read-only and keep Java defaults unless filled reflectively.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SaleDailyEntity implements Serializable {
    private List<DailyListBean> dailyList;
    /**
     * The overall sums are supplied text and are not computed here from dailyList.
     */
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
        /**
         * The only mutable field of a day row, so per-row flag state is carried and serialized
         * with the entity.
         */
        private boolean expend;
        private String arrearsPrice;
        private List<CountListBean> countList;
        /**
         * createTime is a long with no unit or time zone fixed here; it reads 0 when absent.
         */
        private long createTime;
        /**
         * A single object, not a list, so a missing expenditure gives null, and calling
         * getTotalExpendAmount on it throws NullPointerException.
         */
        private ExpenditureBean expenditure;
        private String labelNumber;
        private String netreceiptsPrice;
        private String receivablePrice;
        /**
         * total is an int, unlike the text amounts, so it reads 0 when absent.
         */
        private int total;

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public List<CountListBean> getCountList() {
            return countList;
        }

        public long getCreateTime() {
            return createTime;
        }

        public ExpenditureBean getExpenditure() {
            return expenditure;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One income row per bank name; incomeAmount is text.
         */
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

        public static class ExpenditureBean implements Serializable {
            private String totalExpendAmount;

            public String getTotalExpendAmount() {
                return totalExpendAmount;
            }
        }
    }
}
