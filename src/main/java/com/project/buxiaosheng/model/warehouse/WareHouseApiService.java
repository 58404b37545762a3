/*
 * Declares the warehouse create, detail, list and update endpoints as form-encoded POSTs; every
 * map entry becomes one form field, and Retrofit throws on a null map, key or value.
 */
package com.project.buxiaosheng.model.warehouse;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 仓库接口，表单提交，路径为 house/*.do
 */
public interface WareHouseApiService {
    /**
     * Add and update return an untyped BaseResponse, so no new warehouse record is decoded from
     * the reply.
     */
    @FormUrlEncoded
    @POST("house/add_warehouse.do")
    Observable<BaseResponse> addWarehouse(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/warehouse_detail.do")
    Observable<BaseResponse<HouseEntity>> getWarehouseDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/warehouse_list.do")
    Observable<BaseResponse<List<HouseListEntity>>> getWarehouseList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/update_warehouse.do")
    Observable<BaseResponse> updateWarehouse(@FieldMap Map<String, Object> params);
}
