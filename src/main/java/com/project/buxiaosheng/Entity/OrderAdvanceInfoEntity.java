/*
 * Read-only view of one order and its product needs. order is an OrderBean with header data:
 * total, number, imgs, customer, bank and contact ids and names, remark, matter, phone and
 * deposit. orderNeedResults lists OrderNeedResultsBean entries, each naming a product and a colour
 * with a number and a price. No class here has setters, so every value is filled outside these
 * methods, and getOrder or getOrderNeedResults may return null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderAdvanceInfoEntity implements Serializable {
    private OrderBean order;
    private List<OrderNeedResultsBean> orderNeedResults;

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderNeedResultsBean> getOrderNeedResults() {
        return orderNeedResults;
    }

    /**
     * Each entry keeps the product and colour ids as long next to their names. number and price
     * are text, so a missing price reads as null, not zero.
     */
    public static class OrderNeedResultsBean implements Serializable {
        private String number;
        private String price;
        private String productColorName;
        private long productColorId;
        private String productName;
        private long productId;

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductId() {
            return productId;
        }
    }

    public static class OrderBean implements Serializable {
        /**
         * total, number and deposit are strings, so sums over them need parsing.
         */
        private String total;
        private String number;
        /**
         * imgs is a single String, not a list.
         */
        private String imgs;
        /**
         * customerId, bankId and contactId are long and read as 0 when unset, alongside the
         * customerName and bankName text.
         */
        private long customerId;
        private String customerName;
        private long bankId;
        private long contactId;
        private String remark;
        private String matter;
        private String phone;
        private String deposit;
        private String bankName;

        public String getTotal() {
            return total;
        }

        public String getNumber() {
            return number;
        }

        public String getImgs() {
            return imgs;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public long getBankId() {
            return bankId;
        }

        public long getContactId() {
            return contactId;
        }

        public String getRemark() {
            return remark;
        }

        public String getMatter() {
            return matter;
        }

        public String getPhone() {
            return phone;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
