/*
 * Carries a parent position and a child position as two ints with plain accessors; both default to
 * 0 until set, and nothing checks that they are non-negative.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class EventBillingObject implements Serializable {
    private int childPosition;
    private int parentPosition;

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
