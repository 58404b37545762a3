/*
 * Declares the single form-encoded POST endpoint rework/add.do. The reply carries no typed
 * payload, so only BaseResponse's own fields can be read.
 */
package com.project.buxiaosheng.model.rework;

import com.project.buxiaosheng.Base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 返修单接口，表单提交，路径为 rework/*.do
 */
public interface ReworkApiService {
    @FormUrlEncoded
    @POST("rework/add.do")
    Observable<BaseResponse> addRework(@FieldMap Map<String, Object> params);
}
