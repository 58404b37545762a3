package com.project.buxiaosheng.model.upload;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 上报与上传接口实现类
 */
public class UploadApi {

    public Observable<BaseResponse> uploadDeviceInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(UploadService.class).uploadDeviceInfo(params);
    }

    public Observable<BaseResponse> checkLoginStatus(Map<String, Object> params) {
        return RetrofitFactory.createService(UploadService.class).checkLoginStatus(params);
    }

    public Observable<BaseResponse> updateServerStatus(Map<String, Object> params) {
        return RetrofitFactory.createService(UploadService.class).updateServerStatus(params);
    }
}
