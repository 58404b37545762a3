/*
 * Declares no fields of its own. Its content is the nested material row type, which, being static,
 * can be created and used without an outer instance.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionScheduleDetailEntity implements Serializable {

    /**
     * Each material row carries a materielType code, product and colour names, a text number and a
     * list of warehouse entries. The list may be null.
     */
    public static class MaterielListBean implements Serializable {
        private List<HouseJsonBean> houseJson;
        private int materielType;
        private String number;
        private String productColorName;
        private String productName;

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * A batch entry under a row: batchNumber and number are text, while total is an int, so
         * total cannot hold fractions and reads 0 when unset.
         */
        public static class HouseJsonBean implements Serializable {
            private String batchNumber;
            private String number;
            private int total;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getNumber() {
                return number;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
