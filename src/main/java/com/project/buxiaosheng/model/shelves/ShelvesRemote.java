/*
 * Declares the shelf listing, saving and partition or shelf deletion endpoints, each as a
 * form-encoded POST under house/. @FieldMap turns every map entry into one form field, so a null
 * map, null key or null value makes Retrofit throw when it builds the request.
 */
package com.project.buxiaosheng.model.shelves;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShelvesRemote {

    @FormUrlEncoded
    @POST("house/shelves_list.do")
    Observable<BaseResponse<List<ShelvesListEntity>>> getShelvesList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/save_shelves.do")
    Observable<BaseResponse> saveShelves(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/delete_partition.do")
    Observable<BaseResponse> deletePartition(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("house/delete_shelves.do")
    Observable<BaseResponse> deleteShelves(@FieldMap Map<String, Object> map);
}
