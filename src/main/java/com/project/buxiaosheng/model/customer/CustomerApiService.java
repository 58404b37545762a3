/*
 * Retrofit interface for customer endpoints under customer/. Every method posts its map as
 * url-encoded form fields and wraps the reply in an Observable of BaseResponse. Retrofit builds
 * the proxy from these annotations at runtime, so the path strings and generic types decide both
 * the URL and how the body is converted. Fifteen methods map onto twelve distinct paths.
 */
package com.project.buxiaosheng.model.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户接口，表单提交，路径为 customer/*.do
 */
public interface CustomerApiService {
    @FormUrlEncoded
    @POST("customer/add_customer.do")
    Observable<BaseResponse<AddClientEntity>> addCustomer(@FieldMap Map<String, Object> params);

    /**
     * addLabel and deleteLabel use raw BaseResponse, so no payload type is given to the converter.
     */
    @FormUrlEncoded
    @POST("customer/add_label.do")
    Observable<BaseResponse> addLabel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/delete_label.do")
    Observable<BaseResponse> deleteLabel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/customer_list.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> fetchCustomerList(@FieldMap Map<String, Object> params);

    /**
     * customers.do is declared three times: here, in getCustomers and in queryCustomers. Two of
     * them parse into CustomerFunListEntity and getCustomers into CustomerListEntity, so the same
     * reply is mapped by whichever method is called.
     */
    @FormUrlEncoded
    @POST("customer/customers.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> fetchCustomers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/contact_list.do")
    Observable<BaseResponse<List<ContactEntity>>> getContactList(@FieldMap Map<String, Object> params);

    /**
     * The reply's data is read as a single Integer rather than a list.
     */
    @FormUrlEncoded
    @POST("customer/customer_count.do")
    Observable<BaseResponse<Integer>> getCustomerCount(@FieldMap Map<String, Object> params);

    /**
     * customer_fun_list.do is a different path from customer_list.do, although both parse into
     * CustomerFunListEntity lists.
     */
    @FormUrlEncoded
    @POST("customer/customer_fun_list.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerFunList(@FieldMap Map<String, Object> params);

    /**
     * Same path and result type as fetchCustomerList.
     */
    @FormUrlEncoded
    @POST("customer/customer_list.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/customers.do")
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/label_list.do")
    Observable<BaseResponse<List<FilterItem>>> getLabelList(@FieldMap Map<String, Object> params);

    /**
     * labels.do and label_list.do are separate paths that share the FilterItem item type.
     */
    @FormUrlEncoded
    @POST("customer/labels.do")
    Observable<BaseResponse<List<FilterItem>>> getLabels(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/mini_customer_list.do")
    Observable<BaseResponse<List<MiniCustomerListEntity>>> getMiniCustomerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/customers.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> queryCustomers(@FieldMap Map<String, Object> params);

    /**
     * search_customers.do is separate from the customers.do path used by queryCustomers.
     */
    @FormUrlEncoded
    @POST("customer/search_customers.do")
    Observable<BaseResponse<List<CustomerFunListEntity>>> searchCustomers(@FieldMap Map<String, Object> params);
}
