/*
 * Declares the vendor endpoints for Retrofit: each method posts its map as url-encoded form fields
 * to a path under vendor/, resolved against the client's base URL, and yields an Observable of the
 * server envelope.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 供应商接口，表单提交，路径为 vendor/*.do
 */
public interface VendorService {
    @FormUrlEncoded
    @POST("vendor/vendor_list.do")
    Observable<BaseResponse<List<VendorListEntity>>> fetchVendorList(@FieldMap Map<String, Object> params);

    /**
     * Submit and delete return a raw BaseResponse, so only the envelope is read, with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("vendor/submit_vendor.do")
    Observable<BaseResponse> submitVendor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("vendor/delete_vendor.do")
    Observable<BaseResponse> deleteVendor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("vendor/vendor.do")
    Observable<BaseResponse<VendorEntity>> fetchVendor(@FieldMap Map<String, Object> params);

    /**
     * This is a separate endpoint from vendor_list.do, and its rows parse into FunVendorListEntity
     * rather than VendorListEntity.
     */
    @FormUrlEncoded
    @POST("vendor/fun_vendor_list.do")
    Observable<BaseResponse<List<FunVendorListEntity>>> fetchFunVendorList(@FieldMap Map<String, Object> params);
}
