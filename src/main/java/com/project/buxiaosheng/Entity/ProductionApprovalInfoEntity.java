/*
 * Models one production receipt with its approval data as a tree of read-only beans. The top level
 * holds two header beans, ProductionMaterialCollectBean and ProcedureCollectBean, which both carry
 * factory, warehouse, bank and price fields with nothing here keeping them in step; two ValueBean
 * lists; text totals; and item rows. Each ProcedureCollectItemListBean row carries its own
 * ValueBean lists and a MaterielJsonBean list, and each material entry lists HouseJsonBean
 * entries. Only getters exist at every level, unset lists read null rather than empty, and numeric
 * figures mostly stay as Strings.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionApprovalInfoEntity implements Serializable {
    /**
     * Rows of the receipt; each row nests further lists, so walking the tree needs a null check at
     * every level.
     */
    private List<ProcedureCollectItemListBean> procedureCollectItemList;
    /**
     * Header with product, colour, unit and payment fields; its ids are a mix of int and long,
     * unlike ProcedureCollectBean where every id is a long.
     */
    private ProductionMaterialCollectBean productionMaterialCollect;
    /**
     * Second header holding factory, warehouse, bank, payment and image fields; it repeats names
     * found in productionMaterialCollect, but the two objects are independent and nothing here
     * keeps their values equal.
     */
    private ProcedureCollectBean procedureCollect;
    /**
     * deliveryList and valueList share the ValueBean type, so code written for one list accepts
     * the other; only the field tells them apart.
     */
    private List<ValueBean> deliveryList;
    private List<ValueBean> valueList;
    /**
     * completed, demand and unCompleted are text figures kept independently; any arithmetic across
     * them needs parsing first, and each reads null if unset.
     */
    private String completed;
    private String demand;
    /**
     * Each entry carries only a unit String.
     */
    private List<ProductionProListBean> productionProList;
    private String unCompleted;

    public List<ProcedureCollectItemListBean> getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    public ProductionMaterialCollectBean getProductionMaterialCollect() {
        return productionMaterialCollect;
    }

    public ProcedureCollectBean getProcedureCollect() {
        return procedureCollect;
    }

    public List<ValueBean> getDeliveryList() {
        return deliveryList;
    }

    public List<ValueBean> getValueList() {
        return valueList;
    }

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public List<ProductionProListBean> getProductionProList() {
        return productionProList;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    /**
     * 生产收货单头：工厂、仓库、付款和产品信息
     */
    public static class ProductionMaterialCollectBean implements Serializable {
        private String address;
        /**
         * Money fields here (arrearsPrice, price, realpayPrice, receivableAmount, trimPrice) are
         * Strings, so they hold the text as supplied and read null, not 0, when absent.
         */
        private String arrearsPrice;
        /**
         * bankId, factoryId, houseId and unitId are ints and read 0 when absent, while paId,
         * productId and productColorId are longs.
         */
        private int bankId;
        private String bankName;
        private String batchNumber;
        /**
         * buyNum, houseNum, number and settlementNum are Strings; the unit Strings unitName and
         * productUnitName sit beside them, and nothing in this bean relates a figure to a unit.
         */
        private String buyNum;
        /**
         * color and name stand apart from productColorName and productName; this bean does not
         * derive one pair from the other.
         */
        private String color;
        private String contactName;
        private int factoryId;
        private String factoryName;
        private String factoryNo;
        private int houseId;
        private String houseName;
        private String houseNum;
        /**
         * imgs is one String, not a list.
         */
        private String imgs;
        private String name;
        private String number;
        private long paId;
        private String phone;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String productUnitName;
        private String realpayPrice;
        private String receivableAmount;
        private String remark;
        private String settlementNum;
        private String shelves;
        /**
         * storageType is an int that reads 0 when absent; this bean attaches no meaning to its
         * values.
         */
        private int storageType;
        private String trimPrice;
        private int unitId;
        private String unitName;

        public String getAddress() {
            return address;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getColor() {
            return color;
        }

        public String getContactName() {
            return contactName;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getImgs() {
            return imgs;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public long getPaId() {
            return paId;
        }

        public String getPhone() {
            return phone;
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

        public String getProductUnitName() {
            return productUnitName;
        }

        public String getRealpayPrice() {
            return realpayPrice;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementNum() {
            return settlementNum;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * 收货细码
     */
    public static class ValueBean implements Serializable {
        /**
         * ValueBean is shared by four lists: deliveryList and valueList at the top, and
         * deliveryJson and valueJson on each item row, so a change to its fields reaches all four.
         */
        private int id;
        /**
         * total and value are both Strings, so they stay as supplied text and need parsing for
         * arithmetic.
         */
        private String total;
        private String value;

        public int getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }
    }
    /**
     * 生产收货单头（审批）：工厂、仓库、付款和图片
     */
    public static class ProcedureCollectBean implements Serializable {
        /**
         * Every id in this bean is a long, so the int ids of ProductionMaterialCollectBean widen
         * to long without loss when compared with these.
         */
        private long id;
        private long paId;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        private String remark;
        private String arrearsPrice;
        private long bankId;
        private String bankName;
        private String receivableAmount;
        /**
         * paidPrice appears only in this bean; ProductionMaterialCollectBean carries realpayPrice
         * instead, and nothing here maps one onto the other.
         */
        private String paidPrice;
        private String trimPrice;
        /**
         * imgs is a single String here too.
         */
        private String imgs;

        public long getId() {
            return id;
        }

        public long getPaId() {
            return paId;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getRemark() {
            return remark;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getPaidPrice() {
            return paidPrice;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public String getImgs() {
            return imgs;
        }
    }

    /**
     * 收货产品的单位
     */
    public static class ProductionProListBean implements Serializable {
        /**
         * unit is the only field, read through getUnit, and is null if absent.
         */
        private String unit;

        public String getUnit() {
            return unit;
        }
    }

    /**
     * 收货明细：一行收货产品及其收/发细码和扣料
     */
    public static class ProcedureCollectItemListBean implements Serializable {
        /**
         * id and padId are ints while the product and colour ids below are longs; padId is a
         * separate field from the paId of the two header beans.
         */
        private int id;
        private int padId;
        /**
         * feedType is an int that reads 0 when absent; nothing in this bean branches on it.
         */
        private int feedType;
        /**
         * demand shares its name with the top-level field but is this row's own String, set
         * independently.
         */
        private String demand;
        private String batchNumber;
        private long productId;
        private String productName;
        private long productColorId;
        private String productColorName;
        private String unitName;
        /**
         * name and color sit beside productName and productColorName, as in
         * ProductionMaterialCollectBean, with no link kept between them.
         */
        private String name;
        private String color;
        private int storageType;
        /**
         * The out values (outTotal, outNumber, outUnitName) and the in values (inTotal, inNumber)
         * are separate Strings; inTotal and inNumber have no unit field of their own.
         */
        private String outTotal;
        private String outNumber;
        private String outUnitName;
        private String inTotal;
        private String inNumber;
        /**
         * price, proPrice and proAmount are independent Strings; proAmount is not computed from
         * proPrice here, so it holds whatever was supplied.
         */
        private String price;
        private String proPrice;
        private String proAmount;
        /**
         * settleNumber and settleNumberBefore are two Strings kept side by side, with settleUnit
         * naming the unit and settleUnitId a long id for it; nothing here converts the before
         * value into the current one.
         */
        private String settleNumber;
        private String settleNumberBefore;
        private String settleUnit;
        private long settleUnitId;
        private String shelves;
        /**
         * deliveryNumber is a single String next to the deliveryJson list; nothing here keeps it
         * equal to any sum over that list.
         */
        private String deliveryNumber;
        private String rateValue;
        /**
         * deliveryJson and valueJson are typed lists of ValueBean, not raw JSON text, and reuse
         * the same type as the top-level lists.
         */
        private List<ValueBean> deliveryJson;
        private List<ValueBean> valueJson;
        /**
         * Each material entry lists its own HouseJsonBean entries, making a third level of nesting
         * under the row.
         */
        private List<MaterielJsonBean> materielJson;

        public int getId() {
            return id;
        }

        public int getPadId() {
            return padId;
        }

        public int getFeedType() {
            return feedType;
        }

        public String getDemand() {
            return demand;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getOutTotal() {
            return outTotal;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getOutUnitName() {
            return outUnitName;
        }

        public String getInTotal() {
            return inTotal;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getPrice() {
            return price;
        }

        public String getProPrice() {
            return proPrice;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        public String getShelves() {
            return shelves;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getRateValue() {
            return rateValue;
        }

        public List<ValueBean> getDeliveryJson() {
            return deliveryJson;
        }

        public List<ValueBean> getValueJson() {
            return valueJson;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        /**
         * 扣料物料及其出库仓位
         */
        public static class MaterielJsonBean implements Serializable {
            /**
             * id is an int while productId and productColorId are longs, the same split as on the
             * item row.
             */
            private int id;
            private long productId;
            private String productName;
            private long productColorId;
            private String productColorName;
            /**
             * number, numberBefore and outNumber are Strings with unitName and unitNameBefore
             * beside them, so a before value and its unit travel as a pair; nothing here converts
             * between them.
             */
            private String number;
            private String numberBefore;
            private String outNumber;
            /**
             * cost, price and total are Strings; total here is text, unlike HouseJsonBean.total,
             * which is an int.
             */
            private String cost;
            private String price;
            private String total;
            private String unitName;
            private String unitNameBefore;
            /**
             * rateValue is a String and rateType an int, the same split as in ProductDetailEntity.
             */
            private String rateValue;
            private int rateType;
            /**
             * Null when absent, so this level of nesting needs its own null check as well.
             */
            private List<HouseJsonBean> houseJson;

            public int getId() {
                return id;
            }

            public long getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getNumber() {
                return number;
            }

            public String getNumberBefore() {
                return numberBefore;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public String getCost() {
                return cost;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            public String getRateValue() {
                return rateValue;
            }

            public int getRateType() {
                return rateType;
            }

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            /**
             * One warehouse slice of a material entry: house id and name, a stockId, number fields
             * with one unit, and an int total.
             */
            public static class HouseJsonBean implements Serializable {
                private int id;
                private int houseId;
                private String houseName;
                /**
                 * houseTotal and houseValue are Strings, whereas total below is an int that reads
                 * 0 when absent.
                 */
                private String houseTotal;
                private String houseValue;
                /**
                 * stockId is a long, while id and houseId are ints.
                 */
                private long stockId;
                /**
                 * number and numberBefore repeat the before and current pairing of the enclosing
                 * material entry, but share a single unitName here.
                 */
                private String number;
                private String numberBefore;
                private int total;
                private String unitName;

                public int getId() {
                    return id;
                }

                public int getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public String getHouseTotal() {
                    return houseTotal;
                }

                public String getHouseValue() {
                    return houseValue;
                }

                public long getStockId() {
                    return stockId;
                }

                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public int getTotal() {
                    return total;
                }

                public String getUnitName() {
                    return unitName;
                }
            }
        }
    }
}
