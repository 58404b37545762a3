/*
 * Declares one form-encoded POST to scan_in_storage/detail.do. Its detail reply is a list of
 * DirectStorageProductEntity rather than a single object, so callers must handle zero or many
 * entries.
 */
package com.project.buxiaosheng.model.scanInStorage;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 扫码入库接口，表单提交，路径为 scan_in_storage/*.do
 */
public interface ScanInStorageService {
    @FormUrlEncoded
    @POST("scan_in_storage/detail.do")
    Observable<BaseResponse<List<DirectStorageProductEntity>>> getScanInStorageDetail(@FieldMap Map<String, Object> params);
}
