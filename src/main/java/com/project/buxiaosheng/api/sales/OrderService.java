package com.project.buxiaosheng.api.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.Entity.ColorCardListEntity;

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
    @POST("sale/color_card_list.do")
    Observable<BaseResponse<List<ColorCardListEntity>>> getColorCardList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/color_card_detail.do")
    Observable<BaseResponse<ColorCardDetailEntity>> getColorCardDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/account_detail_list.do")
    Observable<BaseResponse<AccountDetailEntity>> getAccountDetailList(@FieldMap Map<String, Object> params);
}
