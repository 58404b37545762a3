/*
 * Declares the subject detail, add and update calls as form-encoded POSTs under subject/, each map
 * entry becoming one form field; of these three, only the detail call decodes a typed
 * SubjectDetailEntity.
 */
package com.project.buxiaosheng.network.subject;

import com.project.buxiaosheng.Entity.SubjectListEntity;
import java.util.List;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;


import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 科目接口
 */
public interface SubjectApi {

    @FormUrlEncoded
    @POST("subject/subject_detail.do")
    Observable<BaseResponse<SubjectDetailEntity>> getSubjectDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("subject/add_subject.do")
    Observable<BaseResponse> addSubject(@FieldMap Map<String, Object> map);

    /**
     * Add and update both return a bare BaseResponse, so neither hands back the saved subject.
     */
    @FormUrlEncoded
    @POST("subject/update_subject.do")
    Observable<BaseResponse> updateSubject(@FieldMap Map<String, Object> map);


    Observable<BaseResponse<List<SubjectListEntity>>> fetchSubjectList(Map<String, Object> map);
}
