package com.project.buxiaosheng.network.upload;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * 上传相关接口实现类
 */
public class UploadApiImpl {

    /**
     * 上传图片
     */
    public Observable<BaseResponse<ImageUploadEntity>> upload(Map<String, Object> params, MultipartBody.Part file) {
        return RetrofitFactory.createService(ImageUploadRemote.class).upload(params, file);
    }
}
