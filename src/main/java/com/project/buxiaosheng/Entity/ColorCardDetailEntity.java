/*
 * A read-only colour-card detail. It holds a raw long creation time, the customer name, mobile,
 * images and remark as text, and a list of products that carry only a name each.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ColorCardDetailEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String imgs;
    private String mobile;
    /**
     * Not initialised here, so the list is null unless it is populated.
     */
    private List<ProductListBean> productList;
    private String remark;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The only element type of productList; it carries just productName.
     */
    public static class ProductListBean implements Serializable {
        private String productName;

        public String getProductName() {
            return productName;
        }
    }
}
