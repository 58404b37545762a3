package com.project.buxiaosheng.model.visit;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.Entity.RecordListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 拜访记录接口，表单提交，路径为 visit/*.do
 */
public interface VisitingRemote {
    @FormUrlEncoded
    @POST("visit/add_visit_record.do")
    Observable<BaseResponse> addVisitRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("visit/visit_record_detail.do")
    Observable<BaseResponse<RecordDetailEntity>> getVisitRecordDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("visit/visiting_list.do")
    Observable<BaseResponse<List<RecordListEntity>>> getVisitingList(@FieldMap Map<String, Object> params);
}
