/*
 * Retrofit interface for six customer/ endpoints; each posts its map as url-encoded form fields
 * and returns an Observable of the envelope. Its paths repeat those in ClientApiService with the
 * same return types. CustomerApi routes six of its seven methods through this interface.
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
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户相关的远程接口
 */
public interface ClientService {

    /**
     * A null key or value in the map makes Retrofit reject the call instead of sending it.
     */
    @FormUrlEncoded
    @POST("customer/customer_list.do")
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/customer_detail.do")
    Observable<BaseResponse<CustomerEntity>> getCustomerDetail(@FieldMap Map<String, Object> params);

    /**
     * Returns AddClientEntity data, unlike the other writes here, whose raw BaseResponse carries
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("customer/add_customer.do")
    Observable<BaseResponse<AddClientEntity>> addCustomer(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/update_customer.do")
    Observable<BaseResponse> updateCustomer(@FieldMap Map<String, Object> params);

    /**
     * Label rows parse into FilterItem.
     */
    @FormUrlEncoded
    @POST("customer/label_list.do")
    Observable<BaseResponse<List<FilterItem>>> getLabelList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/add_label.do")
    Observable<BaseResponse> addLabel(@FieldMap Map<String, Object> params);

}
