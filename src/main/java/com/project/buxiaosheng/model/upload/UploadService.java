package com.project.buxiaosheng.model.upload;

import com.project.buxiaosheng.Base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备信息、登录状态和服务器状态的上报接口
 */
public interface UploadService {

    @FormUrlEncoded
    @POST("user/upload_device_info.do")
    Observable<BaseResponse> uploadDeviceInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/check_login_status.do")
    Observable<BaseResponse> checkLoginStatus(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("company/update_server_status.do")
    Observable<BaseResponse> updateServerStatus(@FieldMap Map<String, Object> params);
}
