/*
 * Generic reply wrapper holding a numeric code, a message and a payload of type T, all read-only
 * through getters.
 */
package com.project.buxiaosheng.Base;

/**
 * 服务器返回的统一格式：code、message 和 data
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
