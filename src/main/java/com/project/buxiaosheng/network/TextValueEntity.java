/*
 * Serializable pair of a label and a long value, exposed through getters only; an unset value
 * reads as 0 and an unset text as null.
 */
package com.project.buxiaosheng.network;

import java.io.Serializable;

/**
 * 文本和取值一对
 */
public class TextValueEntity implements Serializable {
    private String text;
    public String getText() { return text; }

    private long value;
    public long getValue() { return value; }
}
