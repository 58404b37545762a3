package com.project.buxiaosheng.model.warehouse;

import com.project.buxiaosheng.request.RetrofitFactory;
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
 * 仓库设置接口（仓库列表、详情、添加、修改），由 ApiService 实现
 */
public interface WareHouseApi {

    @FormUrlEncoded
    @POST("house/house_list.do")
    Observable<BaseResponse<List<HouseListEntity>>> getWarehouseList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/house_detail.do")
    Observable<BaseResponse<HouseEntity>> getWarehouseDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/add_house.do")
    Observable<BaseResponse> addWarehouse(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/update_house.do")
    Observable<BaseResponse> updateWarehouse(@FieldMap Map<String, Object> map);

}
