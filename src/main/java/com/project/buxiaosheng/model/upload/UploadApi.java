/*
 * Sends device-info, login-status and server-status reports, each as a form map, plus a multipart
 * file upload, all delegated to UploadService through RetrofitFactory. The upload works
 * differently: its map goes into the URL query string, and the file travels as a body part.
 */
package com.project.buxiaosheng.model.upload;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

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

    /**
     * 上传一个文件（multipart 字段 file），返回服务器上的路径
     */
    public Observable<BaseResponse<ImageUploadEntity>> uploadFile(Map<String, Object> params, MultipartBody.Part file) {
        // params must hold no null keys or values, since Retrofit's @QueryMap handling rejects
        // them.
        return RetrofitFactory.createService(UploadService.class).uploadFile(params, file);
    }
}
