/*
 * Retrofit description of the account endpoints, each posting a form-encoded map and returning an
 * Observable of BaseResponse. Nothing is sent until a caller subscribes.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 账号相关接口
 */
public interface UserService {

    /**
     * Returns the raw wrapper; fetchUserProfile posts to the same login.do path but reads data as
     * UserEntity.
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Observable<BaseResponse> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/register.do")
    Observable<BaseResponse> register(@FieldMap Map<String, Object> params);

    /**
     * Fetches the current user as UserEntity from user_info.do.
     */
    @FormUrlEncoded
    @POST("user/user_info.do")
    Observable<BaseResponse<UserEntity>> fetchUser(@FieldMap Map<String, Object> params);

    /**
     * Same path as login, so calling it sends a login request whose data is parsed as UserEntity.
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Observable<BaseResponse<UserEntity>> fetchUserProfile(@FieldMap Map<String, Object> params);

    /**
     * Status-only password change; the fields required are whatever the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("user/update_password.do")
    Observable<BaseResponse> changePassword(@FieldMap Map<String, Object> params);

    /**
     * Status-only logout request.
     */
    @FormUrlEncoded
    @POST("user/logout.do")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> params);
}
