/*
 * Declares the customer endpoints as form-encoded POSTs under customer/, sending each map entry as
 * a form field; Retrofit rejects a null map, key or value.
 */
package com.project.buxiaosheng.network.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户相关接口的远程接口
 */
public interface CustomerFunRemote {

    /**
     * The selection list posts to customer_fun_list.do and decodes CustomerFunListEntity items.
     */
    @FormUrlEncoded
    @POST("customer/customer_fun_list.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/add_customer.do")
    Observable<BaseResponse<AddClientEntity>> addCustomer(@FieldMap Map<String, Object> params);
}
