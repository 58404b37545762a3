package com.project.buxiaosheng.network.upload;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 上传相关接口的远程接口
 */
public interface ImageUploadRemote {

    @Multipart
    @POST("upload/image.do")
    Observable<BaseResponse<ImageUploadEntity>> upload(@QueryMap Map<String, Object> params, @Part MultipartBody.Part file);
}
