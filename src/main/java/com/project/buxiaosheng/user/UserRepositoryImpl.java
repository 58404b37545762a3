/*
 * Implements UserRepository by asking RetrofitFactory.createService for a UserService on every
 * call and passing the map straight to the method of the same name. The class has no fields, so no
 * state carries over between calls. Subscription, threading and error handling are left to the
 * caller.
 */
package com.project.buxiaosheng.user;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.api.UserService;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

public class UserRepositoryImpl implements UserRepository {

    @Override
    public Observable<BaseResponse> login(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .login(map);
    }

    @Override
    public Observable<BaseResponse> register(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .register(map);
    }

    /**
     * This method is not on UserRepository, so a caller holding only the interface type cannot
     * reach it without the concrete class.
     */
    public Observable<BaseResponse<UserEntity>> fetchUser(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .fetchUser(map);
    }

    /**
     * Also outside the interface. It returns the same UserEntity payload type as fetchUser but
     * through the service's fetchUserProfile.
     */
    public Observable<BaseResponse<UserEntity>> fetchUserProfile(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .fetchUserProfile(map);
    }

    /**
     * Not on the interface. Its raw BaseResponse result carries no typed payload.
     */
    public Observable<BaseResponse> changePassword(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .changePassword(map);
    }

    public Observable<BaseResponse> logout(Map<String,Object> map) {
        return RetrofitFactory.createService(UserService.class)
                .logout(map);
    }
}
