/*
 * Declares a customer-list lookup keyed by a parameter map; with no Retrofit annotations, its
 * behaviour comes entirely from the implementing class.
 */
package com.project.buxiaosheng.net.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户管理列表接口，由 CustomerApi 实现
 */
public interface ClientApi {
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(Map<String, Object> map);
}
