/*
 * Declares the customer-visit endpoints as form-encoded POSTs under visit/: adding a record,
 * fetching one record's detail and listing visits. Each map entry is sent as one form field.
 */
package com.project.buxiaosheng.model.visit;

import com.project.buxiaosheng.Entity.RecordListEntity;
import java.util.List;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户拜访相关接口的远程接口
 */
public interface VisitingRemote {

    /**
     * Returns an untyped BaseResponse, so the reply carries no decoded record.
     */
    @FormUrlEncoded
    @POST("visit/add.do")
    Observable<BaseResponse> addVisitRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("visit/detail.do")
    Observable<BaseResponse<RecordDetailEntity>> getVisitRecordDetail(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("visit/visiting_list.do")
    Observable<BaseResponse<List<RecordListEntity>>> getVisitingList(@FieldMap Map<String, Object> params);
}
