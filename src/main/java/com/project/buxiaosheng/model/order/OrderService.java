/*
 * Declares one order-creation call whose map parameter and CreateOrderEntity result match
 * OrderApiService.createOrder.
 */
package com.project.buxiaosheng.model.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CreateOrderEntity;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 销售需求单模块接口
 */
public interface OrderService {
    Observable<BaseResponse<CreateOrderEntity>> createOrder(Map<String, Object> params);

}
