/*
 * Holds batch groups of collected values, each batch with its entries in valueJson. Each batch has
 * two flags a caller can flip, expend and check, and each entry has a select flag. Data fields
 * have getters only and just these three flags are writable, so selection state lives on the same
 * objects that carry the values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QueryCollectValueEntity implements Serializable {
    private List<BatchNumberJsonBean> batchNumberJson;

    public List<BatchNumberJsonBean> getBatchNumberJson() {
        return batchNumberJson;
    }

    /**
     * batchNumber, total and value summarise one batch. total is an int that defaults to 0 and is
     * not recomputed from valueJson, so it need not match the list size.
     */
    public static class BatchNumberJsonBean implements Serializable {
        private List<ValueJsonBean> valueJson;
        private boolean expend;
        private String batchNumber;
        private int total;
        private String value;
        private boolean check;

        public String getBatchNumber() {
            return batchNumber;
        }

        public int getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public boolean isCheck() {
            return check;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        /**
         * One entry of a batch, with pinNumber, stockId and value; select defaults to false.
         */
        public static class ValueJsonBean implements Serializable {
            private String pinNumber;
            private long stockId;
            private String value;
            private boolean select;

            public String getPinNumber() {
                return pinNumber;
            }

            public long getStockId() {
                return stockId;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
