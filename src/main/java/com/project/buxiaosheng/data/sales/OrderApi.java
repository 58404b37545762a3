package com.project.buxiaosheng.data.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 订单相关接口实现类
 */
public class OrderApi {

    /**
     * 已开单列表
     */
    public Observable<BaseResponse<List<DirectBillingCompeleteEntity>>> getCompletedOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).getCompletedOrderList(params);
    }

    /**
     * 提交审批
     */
    public Observable<BaseResponse> submitOrderApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).submitOrderApproval(params);
    }
}
