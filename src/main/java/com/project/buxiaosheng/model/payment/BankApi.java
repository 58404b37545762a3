/*
 * Declares the pay-list lookup that payment.PayListApi implements, so callers can hold this
 * interface instead of the Retrofit-backed class.
 */
package com.project.buxiaosheng.model.payment;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 收付款账户模块接口
 */
public interface BankApi {
    Observable<BaseResponse<List<PayListEntity>>> getPayList(Map<String, Object> params);
}
