package com.project.buxiaosheng.net.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单相关接口的远程接口
 */
public interface OrderService {

    @FormUrlEncoded
    @POST("sale/history_price.do")
    Observable<BaseResponse<HistoryPriceEntity>> fetchHistoryPrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/need_detail.do")
    Observable<BaseResponse<NeedDetailEntity>> fetchOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/shipped_list.do")
    Observable<BaseResponse<List<ShippedListEntity>>> fetchShippedList(@FieldMap Map<String, Object> params);
}
