/*
 * Implements ClientApi by asking RetrofitFactory for a proxy on every call and forwarding the
 * parameter map unchanged. Six methods go through ClientService; getCustomers alone goes through
 * ClientApiService, because ClientService does not declare customers.do. No state is kept, so
 * instances are interchangeable and calls need no order.
 */
package com.project.buxiaosheng.model.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户管理模块接口实现类
 */
public class CustomerApi implements ClientApi {
    @Override
    public Observable<BaseResponse<List<CustomerListEntity>>> getCustomerList(Map<String, Object> params) {
        // The Observable is returned without subscribing; the request is sent only when a caller
        // subscribes.
        return RetrofitFactory.createService(ClientService.class).getCustomerList(params);
    }

    @Override
    public Observable<BaseResponse<CustomerEntity>> getCustomerDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ClientService.class).getCustomerDetail(params);
    }

    @Override
    public Observable<BaseResponse<AddClientEntity>> addCustomer(Map<String, Object> params) {
        // Passes through the AddClientEntity response, so the caller receives whatever data the
        // server returns for the new customer.
        return RetrofitFactory.createService(ClientService.class).addCustomer(params);
    }

    @Override
    public Observable<BaseResponse> updateCustomer(Map<String, Object> params) {
        return RetrofitFactory.createService(ClientService.class).updateCustomer(params);
    }

    @Override
    public Observable<BaseResponse<List<FilterItem>>> getLabelList(Map<String, Object> params) {
        return RetrofitFactory.createService(ClientService.class).getLabelList(params);
    }

    @Override
    public Observable<BaseResponse> addLabel(Map<String, Object> params) {
        return RetrofitFactory.createService(ClientService.class).addLabel(params);
    }

    @Override
    public Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(Map<String, Object> params) {
        // Uses ClientApiService; switching it to ClientService would not compile, because that
        // interface has no getCustomers.
        return RetrofitFactory.createService(ClientApiService.class).getCustomers(params);
    }

}
