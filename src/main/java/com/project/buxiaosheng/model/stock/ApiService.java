package com.project.buxiaosheng.model.stock;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 库存报损接口
 */
public class ApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("stock/report_damage.do")
        Observable<BaseResponse> reportDamage(@FieldMap Map<String, Object> params);
    }

    /**
     * 报损
     */
    public Observable<BaseResponse> reportDamage(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).reportDamage(params);
    }
}
