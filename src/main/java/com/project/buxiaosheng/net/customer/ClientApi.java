package com.project.buxiaosheng.net.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户管理列表接口，由 CustomerApi 实现
 */
public interface ClientApi {

    @FormUrlEncoded
    @POST("customer/customer_list.do")
    Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(@FieldMap Map<String, Object> map);
}
