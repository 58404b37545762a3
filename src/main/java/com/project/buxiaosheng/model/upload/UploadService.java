/*
 * Declares three form-encoded report POSTs and one multipart upload, each map entry of a report
 * becoming one form field.
 */
package com.project.buxiaosheng.model.upload;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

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

    /**
     * Posted under company/, unlike the user/ report paths above.
     */
    @FormUrlEncoded
    @POST("company/update_server_status.do")
    Observable<BaseResponse> updateServerStatus(@FieldMap Map<String, Object> params);

    /**
     * The map is appended to the URL as query parameters, not sent as form fields. The single Part
     * carries its own name and content type, so the caller must build a complete
     * MultipartBody.Part, for example with createFormData.
     */
    @Multipart
    @POST("upload/upload_file.do")
    Observable<BaseResponse<ImageUploadEntity>> uploadFile(@QueryMap Map<String, Object> params, @Part MultipartBody.Part file);
}
