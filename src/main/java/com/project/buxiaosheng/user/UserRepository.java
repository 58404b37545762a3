/*
 * Defines the user account calls (login, register and logout), each taking a parameter map and
 * returning an Observable of a raw BaseResponse.
 */
package com.project.buxiaosheng.user;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;

import java.util.Map;

public interface UserRepository {

    Observable<BaseResponse> login(Map<String,Object> map);

    Observable<BaseResponse> register(Map<String,Object> map);

    Observable<BaseResponse> logout(Map<String,Object> map);
}
