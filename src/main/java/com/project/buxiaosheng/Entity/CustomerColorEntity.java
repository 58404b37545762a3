/*
 * Links one color id with two display names; all three fields have getters and setters, and no
 * consistency between them is checked.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 客户品名下的颜色：本公司颜色与客户叫法
 */
public class CustomerColorEntity implements Serializable {

    private long colorId;
    private String colorName;
    /**
     * onColorName may differ from colorName for the same colorId; nothing here forces either to be
     * non-null.
     */
    private String onColorName;

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getOnColorName() {
        return onColorName;
    }

    public void setOnColorName(String onColorName) {
        this.onColorName = onColorName;
    }
}
