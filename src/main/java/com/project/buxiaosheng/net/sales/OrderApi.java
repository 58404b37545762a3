package com.project.buxiaosheng.net.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 订单相关接口实现类
 */
public class OrderApi {

    /**
     * 历史单价
     */
    public Observable<BaseResponse<HistoryPriceEntity>> fetchHistoryPrice(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).fetchHistoryPrice(params);
    }

    /**
     * 需求单详情
     */
    public Observable<BaseResponse<NeedDetailEntity>> fetchOrderDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).fetchOrderDetail(params);
    }

    /**
     * 待发货列表
     */
    public Observable<BaseResponse<List<ShippedListEntity>>> fetchShippedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).fetchShippedList(params);
    }
}
