/*
 * Plain contract for customer operations, with no Retrofit annotations; CustomerApi implements it
 * by forwarding each call to a Retrofit proxy.
 */
package com.project.buxiaosheng.model.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户管理模块接口
 */
public interface ClientApi {
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomerList(Map<String, Object> params);

    Observable<BaseResponse<CustomerEntity>> getCustomerDetail(Map<String, Object> params);

    /**
     * addCustomer returns AddClientEntity data, while updateCustomer and addLabel return only the
     * envelope.
     */
    Observable<BaseResponse<AddClientEntity>> addCustomer(Map<String, Object> params);

    Observable<BaseResponse> updateCustomer(Map<String, Object> params);

    Observable<BaseResponse<List<FilterItem>>> getLabelList(Map<String, Object> params);

    Observable<BaseResponse> addLabel(Map<String, Object> params);

    /**
     * Yields CustomerListEntity rows like getCustomerList, but CustomerApi routes it to a
     * different endpoint through a different interface.
     */
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(Map<String, Object> params);
}
