/*
 * Checks for an app update by posting the caller's map as form fields to app/check_update.do and
 * decoding the reply into an UpdateEntity.
 */
package com.project.buxiaosheng.model.update;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 版本更新检查
 */
public class UpdateService {

    /**
     * Package-private Retrofit interface nested in the class, so only code in this package can
     * pass it to RetrofitFactory.
     */
    interface Api {
        @FormUrlEncoded
        @POST("app/check_update.do")
        Observable<BaseResponse<UpdateEntity>> checkUpdate(@FieldMap Map<String, Object> params);
    }

    public Observable<BaseResponse<UpdateEntity>> checkUpdate(Map<String, Object> params) {
        return RetrofitFactory.createService(Api.class).checkUpdate(params);
    }
}
