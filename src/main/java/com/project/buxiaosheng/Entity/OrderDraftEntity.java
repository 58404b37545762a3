/*
 * Read-only order draft in four nested levels. The top holds customer, contact and house fields,
 * an OrderBean with two int flags, and a list of OrderDetailItemsBean entries. Each entry carries
 * price text, a bank, imgs, remarks and a list of OrderDetailProductListBean products. Each
 * product carries OrderDetailProductItemListBean rows that tie a value to a batch, a stock and a
 * house. Only getters exist at every level, so a draft is read by walking getOrderDetailItems,
 * then getOrderDetailProductList, then getOrderDetailProductItemList, and any of these may return
 * null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderDraftEntity implements Serializable {
    /**
     * contactId and customerId are long, while houseId is an int.
     */
    private long contactId;
    private String contactName;
    private long customerId;
    private String customerMobile;
    private String customerName;
    private int houseId;
    /**
     * order carries fictitiousOrder and electronicOrder as int fields, each 0 when unset; this
     * class does not define their other values.
     */
    private OrderBean order;
    /**
     * The entry list is null unless filled, so code walking the draft must check it before
     * iterating.
     */
    private List<OrderDetailItemsBean> orderDetailItems;

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getHouseId() {
        return houseId;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderDetailItemsBean> getOrderDetailItems() {
        return orderDetailItems;
    }

    public static class OrderDetailItemsBean implements Serializable {
        /**
         * arrearsPrice, depositPrice, netreceiptsPrice, receivablePrice and trimPrice are strings.
         * Any total across them needs parsing, and a missing one is null, not zero.
         */
        private String arrearsPrice;
        /**
         * bankId and bankName are stored side by side, and nothing here checks that they agree.
         */
        private long bankId;
        private String depositPrice;
        private String imgs;
        private String labelNumber;
        private String netreceiptsPrice;
        private List<OrderDetailProductListBean> orderDetailProductList;
        private String outNumber;
        private String receivablePrice;
        private String remark;
        private String settleNumber;
        /**
         * singleType and total are int, while outNumber, settleNumber and labelNumber are text.
         */
        private int singleType;
        private int total;
        private String trimPrice;
        private String bankName;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public List<OrderDetailProductListBean> getOrderDetailProductList() {
            return orderDetailProductList;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public int getSingleType() {
            return singleType;
        }

        public int getTotal() {
            return total;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public String getBankName() {
            return bankName;
        }

        public static class OrderDetailProductListBean implements Serializable {
            /**
             * One product line: number and price as text, long product and colour ids with their
             * names, and int orderDetailId, rateType and total.
             */
            private String number;
            private int orderDetailId;
            private List<OrderDetailProductItemListBean> orderDetailProductItemList;
            private String price;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private int rateType;
            /**
             * rateValue is text beside the int rateType; neither is interpreted here.
             */
            private String rateValue;
            private int total;
            /**
             * unit and unitName are two separate read-only strings.
             */
            private String unit;
            private String unitName;

            public String getNumber() {
                return number;
            }

            public int getOrderDetailId() {
                return orderDetailId;
            }

            public List<OrderDetailProductItemListBean> getOrderDetailProductItemList() {
                return orderDetailProductItemList;
            }

            public String getPrice() {
                return price;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public long getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }

            public int getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnitName() {
                return unitName;
            }

            /**
             * Lowest level: one row's number and value text, its total, batchNumber and stockNum,
             * and the stock and house it sits in by id, with houseName.
             */
            public static class OrderDetailProductItemListBean implements Serializable {
                private String number;
                private String value;
                private int total;
                private String batchNumber;
                private String stockNum;
                /**
                 * stockId is long while houseId is an int, matching the draft's own int houseId.
                 */
                private long stockId;
                private int houseId;
                private String houseName;

                public String getNumber() {
                    return number;
                }

                public String getValue() {
                    return value;
                }

                public int getTotal() {
                    return total;
                }

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getStockNum() {
                    return stockNum;
                }

                public long getStockId() {
                    return stockId;
                }

                public int getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }
            }
        }
    }

    /**
     * fictitiousOrder and electronicOrder have getters only.
     */
    public static class OrderBean implements Serializable {
        private int fictitiousOrder;
        private int electronicOrder;

        public int getFictitiousOrder() {
            return fictitiousOrder;
        }

        public int getElectronicOrder() {
            return electronicOrder;
        }
    }
}
