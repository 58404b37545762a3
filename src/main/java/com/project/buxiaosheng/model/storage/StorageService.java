/*
 * Declares the single form-encoded POST to house/receive_order.do; each map entry becomes one form
 * field, and a null entry makes Retrofit throw.
 */
package com.project.buxiaosheng.model.storage;

import com.project.buxiaosheng.Base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 仓库相关接口的远程接口
 */
public interface StorageService {

    @FormUrlEncoded
    @POST("house/receive_order.do")
    Observable<BaseResponse> receiveOrder(@FieldMap Map<String, Object> params);
}
