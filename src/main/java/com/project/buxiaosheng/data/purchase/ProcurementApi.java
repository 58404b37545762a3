package com.project.buxiaosheng.data.purchase;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 采购收货接口
 */
public class ProcurementApi {

    public interface Service {
        @FormUrlEncoded
        @POST("buy/update_order.do")
        Observable<BaseResponse> updateBuyOrder(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("buy/add_house_storage.do")
        Observable<BaseResponse> addHouseStorage(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("buy/handle_detail.do")
        Observable<BaseResponse<HandleDetailEntity>> getHandleDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("buy/buy_detail.do")
        Observable<BaseResponse<BuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("buy/buy_product_detail.do")
        Observable<BaseResponse<List<BuyProductDetailEntity>>> getBuyProductDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("buy/add_order.do")
        Observable<BaseResponse> addBuyOrder(@FieldMap Map<String, Object> params);
    }

    /**
     * 修改采购单
     */
    public Observable<BaseResponse> updateBuyOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).updateBuyOrder(params);
    }

    /**
     * 采购入库
     */
    public Observable<BaseResponse> addHouseStorage(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addHouseStorage(params);
    }

    /**
     * 获取采购处理详情
     */
    public Observable<BaseResponse<HandleDetailEntity>> getHandleDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getHandleDetail(params);
    }

    /**
     * 获取采购单详情
     */
    public Observable<BaseResponse<BuyDetailEntity>> getBuyDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getBuyDetail(params);
    }

    /**
     * 获取采购单产品详情
     */
    public Observable<BaseResponse<List<BuyProductDetailEntity>>> getBuyProductDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getBuyProductDetail(params);
    }

    /**
     * 新增采购单
     */
    public Observable<BaseResponse> addBuyOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addBuyOrder(params);
    }
}
