/*
 * Detail view of one collection record, made of a procedureCollect header and a list of item rows.
 * The header holds dates, order and factory numbers, procedure, warehouse, money fields, drawer,
 * remark and images. Each item row carries quantities, prices and a materielJson list. Each
 * material entry holds materielArr batches, and each batch holds houseVal lists of pinNumber and
 * number pairs. Nothing in the tree has setters, so data only leaves it through getters. Money and
 * quantity fields are text, so any totals must be computed after parsing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AppointCollectDetailEntity implements Serializable {
    /**
     * Header object. The class never creates one, so it is null when absent.
     */
    private ProcedureCollectBean procedureCollect;
    /**
     * Item rows of the record, null when absent.
     */
    private List<ProcedureCollectItemListBean> procedureCollectItemList;

    public ProcedureCollectBean getProcedureCollect() {
        return procedureCollect;
    }

    public List<ProcedureCollectItemListBean> getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    /** 收货单的单头 */
    public static class ProcedureCollectBean implements Serializable {
        /**
         * The created date is text here, unlike the long createTime in other entities, so it needs
         * no conversion from a number but cannot be compared as one.
         */
        private String createdDate;
        private String orderNo;
        private String factoryName;
        private String procedureName;
        private String factoryNo;
        private String houseName;
        /**
         * The receivable amount, trim price, paid price and arrears price are separate strings.
         * The class does not derive arrears from the others, so whoever fills the object decides
         * whether they agree.
         */
        private String receivableAmount;
        private String trimPrice;
        private String paidPrice;
        private String bankName;
        private String arrearsPrice;
        private String drawerName;
        private String remark;
        /**
         * A single String rather than a list, so several images must be packed into it; this class
         * defines no format for that.
         */
        private String imgs;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public String getPaidPrice() {
            return paidPrice;
        }

        public String getBankName() {
            return bankName;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }
    }

    /**
     * One collected item row. The feedType is an int whose values are not defined here, while
     * inNumber, inTotal, proAmount, proPrice and settleNumber are all text.
     */
    public static class ProcedureCollectItemListBean implements Serializable {
        private int feedType;
        private String inNumber;
        private String inTotal;
        /**
         * Holds typed MaterielJsonBean objects, not raw text.
         */
        private List<MaterielJsonBean> materielJson;
        /**
         * Batch and delivery numbers are separate strings, and nothing here links them.
         */
        private String batchNumber;
        private String deliveryNumber;
        private String proAmount;
        private String proPrice;
        private String productColorName;
        private String productName;
        private String settleNumber;
        private String unitName;

        public int getFeedType() {
            return feedType;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProPrice() {
            return proPrice;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * One material entry. It holds numberBefore with unitNameBefore, a finalNumber and a
         * total, product and color names, a reverseType int, and a list of batch breakdowns.
         */
        public static class MaterielJsonBean implements Serializable {
            private String numberBefore;
            private String finalNumber;
            private List<MaterielArrBean> materielArr;
            private String productColorName;
            private String productName;
            /**
             * An int whose meaning is not defined in this class.
             */
            private int reverseType;
            private String total;
            private String unitNameBefore;

            public String getNumberBefore() {
                return numberBefore;
            }

            public String getFinalNumber() {
                return finalNumber;
            }

            public List<MaterielArrBean> getMaterielArr() {
                return materielArr;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getProductName() {
                return productName;
            }

            public int getReverseType() {
                return reverseType;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            /**
             * One batch: its batch number, totalNum and totalValue as text, and a houseVal list
             * that breaks it down into pinNumber and number pairs.
             */
            public static class MaterielArrBean implements Serializable {
                private String batchNumber;
                private String totalNum;
                private String totalValue;
                /**
                 * The class does not check that these entries add up to totalNum.
                 */
                private List<HouseValBean> houseVal;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getTotalNum() {
                    return totalNum;
                }

                public String getTotalValue() {
                    return totalValue;
                }

                public List<HouseValBean> getHouseVal() {
                    return houseVal;
                }

                /**
                 * Innermost level of the tree: one pinNumber with its number, both as text.
                 */
                public static class HouseValBean implements Serializable {
                    private String pinNumber;
                    private String number;

                    public String getPinNumber() {
                        return pinNumber;
                    }

                    public String getNumber() {
                        return number;
                    }
                }
            }
        }

        /**
         * Pairs a pinNumber with a value, both read-only strings. It has the same shape as the
         * valList pairs in AlreadyProductInfoEntity but is a separate type.
         */
        public static class ValueJsonBean implements Serializable {
            private String pinNumber;
            private String value;

            public String getPinNumber() {
                return pinNumber;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
