/*
 * Routes customer selection and customer creation to CustomerFunRemote through RetrofitFactory,
 * passing the caller's map unchanged and returning Retrofit's Observable; no state is kept between
 * calls.
 */
package com.project.buxiaosheng.network.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户相关接口实现类
 */
public class CustomerApiImpl {

    /**
     * 开单选择客户
     */
    public Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerFunRemote.class).getCustomerList(params);
    }

    /**
     * 新增客户
     */
    public Observable<BaseResponse<AddClientEntity>> addCustomer(Map<String, Object> params) {
        // Unlike a bare BaseResponse, the add result is decoded into an AddClientEntity.
        return RetrofitFactory.createService(CustomerFunRemote.class).addCustomer(params);
    }
}
