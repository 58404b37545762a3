/*
 * The outer type declares no fields of its own and only serves as a namespace for ProJsonBean.
 * ProJsonBean groups one product name and colour name with their batches, and each batch holds
 * value entries. Data fields are getter-only. The writable parts are expend on each batch and
 * select on each entry, both false until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QueryReworkProductEntity implements Serializable {

    public static class ProJsonBean implements Serializable {
        private List<BatchNumberJsonBean> batchNumberJson;
        private String productColorName;
        private String productName;

        public List<BatchNumberJsonBean> getBatchNumberJson() {
            return batchNumberJson;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * getValueJson returns the stored list itself, so calling setSelect on an entry changes
         * state inside this batch directly.
         */
        public static class BatchNumberJsonBean implements Serializable {
            private boolean expend;
            private String batchNumber;
            private List<ValueJsonBean> valueJson;

            public boolean isExpend() {
                return expend;
            }

            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            /**
             * One entry with pinNumber and value as Strings; select is the only field with a
             * setter.
             */
            public static class ValueJsonBean implements Serializable {
                private String pinNumber;
                private boolean select;
                private String value;

                public String getPinNumber() {
                    return pinNumber;
                }

                public boolean isSelect() {
                    return select;
                }

                public String getValue() {
                    return value;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
