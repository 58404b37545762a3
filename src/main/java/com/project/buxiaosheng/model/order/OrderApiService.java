/*
 * Declares the Retrofit endpoints under the order/ path. Every method sends its map as
 * form-encoded POST fields and returns an RxJava Observable of the server's BaseResponse. The
 * interface only describes requests, and Retrofit must build an implementation before anything is
 * called, as RetrofitFactory.createService does for the pay services. No request leaves until the
 * Observable is subscribed, and each new subscription sends it again, so resubscribing a write
 * repeats it. Methods declared with a raw BaseResponse bind no payload type, while the rest name
 * the entity, List or String the response data is bound to.
 */
package com.project.buxiaosheng.model.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.Entity.AlreadyCustomerInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.Entity.ElectronicSummaryEntity;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.Entity.FactoryRefundDetailEntity;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.Entity.GoAccountCollectEntity;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.Entity.OutInfoEntity;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.Entity.WareHouseStatisticsSumEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单接口，表单提交，路径为 order/*.do
 */
public interface OrderApiService {
    /**
     * Each map entry becomes one form field, with its value sent through toString. Retrofit throws
     * IllegalArgumentException on a null key or value, so callers must leave absent fields out of
     * the map rather than put null, here and in every other method.
     */
    @FormUrlEncoded
    @POST("order/add_color_card.do")
    Observable<BaseResponse> addColorCard(@FieldMap Map<String, Object> params);

    /**
     * Among the add_ calls only this one types its payload, as a String, so callers can read the
     * server's returned text from the response.
     */
    @FormUrlEncoded
    @POST("order/add_direct_order.do")
    Observable<BaseResponse<String>> addDirectOrder(@FieldMap Map<String, Object> params);

    /**
     * With a raw BaseResponse no data type is bound, so the outcome must be judged from the
     * envelope alone.
     */
    @FormUrlEncoded
    @POST("order/add_machining_order.do")
    Observable<BaseResponse> addMachiningOrder(@FieldMap Map<String, Object> params);

    /**
     * Posts to add_process_order.do, a different path from add_machining_order.do above, even
     * though both take the same untyped map.
     */
    @FormUrlEncoded
    @POST("order/add_process_order.do")
    Observable<BaseResponse> addProcessOrder(@FieldMap Map<String, Object> params);

    /**
     * add_refund.do and add_refund_order.do below are separate paths, and only the path picks the
     * server handler, so swapping the two methods sends the same fields to a different action.
     */
    @FormUrlEncoded
    @POST("order/add_refund.do")
    Observable<BaseResponse> addRefund(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/add_refund_order.do")
    Observable<BaseResponse> addRefundOrder(@FieldMap Map<String, Object> params);

    /**
     * apply_modify_order.do here and submit_modify_application.do below are distinct paths with
     * the same raw result type.
     */
    @FormUrlEncoded
    @POST("order/apply_modify_order.do")
    Observable<BaseResponse> applyModifyOrder(@FieldMap Map<String, Object> params);

    /**
     * Like applyModifyOrder, this binds no typed payload, so callers get only the envelope back.
     */
    @FormUrlEncoded
    @POST("order/apply_revoke_order.do")
    Observable<BaseResponse> applyRevokeOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/approve_refund.do")
    Observable<BaseResponse> approveRefund(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/assign_delivery.do")
    Observable<BaseResponse> assignDelivery(@FieldMap Map<String, Object> params);

    /**
     * Binds the payload to CreateOrderEntity, the same type updateOrder returns, so one handler
     * can process either result. OrderService declares an identical createOrder signature.
     */
    @FormUrlEncoded
    @POST("order/create_order.do")
    Observable<BaseResponse<CreateOrderEntity>> createOrder(@FieldMap Map<String, Object> params);

    /**
     * create_preview_order.do is a third preview path besides preview.do and preview_order.do, and
     * all of them bind the payload as a String.
     */
    @FormUrlEncoded
    @POST("order/create_preview_order.do")
    Observable<BaseResponse<String>> createPreviewOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/create_purchase_order.do")
    Observable<BaseResponse> createPurchaseOrder(@FieldMap Map<String, Object> params);

    /**
     * Reads one GoAccountCollectEntity, whereas queryCollectValue below reads a List of
     * QueryCollectValueEntity from collect_value.do.
     */
    @FormUrlEncoded
    @POST("order/account_collect.do")
    Observable<BaseResponse<GoAccountCollectEntity>> fetchAccountCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/history_price.do")
    Observable<BaseResponse<HistoryPriceEntity>> fetchHistoryPrice(@FieldMap Map<String, Object> params);

    /**
     * Posts to order_detail.do, the same path as getOrderDetail, but binds the reply to
     * NeedDetailEntity. The method a caller picks decides how the same JSON is mapped, and JSON
     * fields absent from the chosen entity are dropped by the converter.
     */
    @FormUrlEncoded
    @POST("order/order_detail.do")
    Observable<BaseResponse<NeedDetailEntity>> fetchOrderDetail(@FieldMap Map<String, Object> params);

    /**
     * Binds the same StoreProductListEntity list type as getProcessProductList, though it reads
     * from order_products.do.
     */
    @FormUrlEncoded
    @POST("order/order_products.do")
    Observable<BaseResponse<List<StoreProductListEntity>>> fetchOrderProducts(@FieldMap Map<String, Object> params);

    /**
     * Path, form encoding and result type match getShippedList exactly, so the two calls send the
     * identical request.
     */
    @FormUrlEncoded
    @POST("order/shipped_list.do")
    Observable<BaseResponse<List<ShippedListEntity>>> fetchShippedList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/already_shipped_list.do")
    Observable<BaseResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(@FieldMap Map<String, Object> params);

    /**
     * Yields the same AlreadyStorageListEntity list type as getStorageOrders, but from
     * already_storage_list.do.
     */
    @FormUrlEncoded
    @POST("order/already_storage_list.do")
    Observable<BaseResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(@FieldMap Map<String, Object> params);

    /**
     * Binds a single ColorCardDetailEntity, unlike getColorCardList below, which binds a List.
     */
    @FormUrlEncoded
    @POST("order/color_card_detail.do")
    Observable<BaseResponse<ColorCardDetailEntity>> getColorCardDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/color_card_list.do")
    Observable<BaseResponse<List<ColorCardListEntity>>> getColorCardList(@FieldMap Map<String, Object> params);

    /**
     * complete_out_order_list.do, completed_order_list.do, refund_list.do and sale_order_list.do
     * all yield NeedListEntity lists, so one row type covers all four results.
     */
    @FormUrlEncoded
    @POST("order/complete_out_order_list.do")
    Observable<BaseResponse<List<NeedListEntity>>> getCompleteOutOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/completed_order_list.do")
    Observable<BaseResponse<List<NeedListEntity>>> getCompletedOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/customer_info.do")
    Observable<BaseResponse<AlreadyCustomerInfoEntity>> getCustomerInfo(@FieldMap Map<String, Object> params);

    /**
     * Binds ShippedListEntity rows, the same type as fetchShippedList and getShippedList.
     */
    @FormUrlEncoded
    @POST("order/customer_out_order_list.do")
    Observable<BaseResponse<List<ShippedListEntity>>> getCustomerOutOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/delivered_orders.do")
    Observable<BaseResponse<List<AlreadyDeliveredEntity>>> getDeliveredOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/direct_billing_completed_list.do")
    Observable<BaseResponse<List<DirectBillingCompeleteEntity>>> getDirectBillingCompletedList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/direct_storage_list.do")
    Observable<BaseResponse<List<DirectStorageEntity>>> getDirectStorageList(@FieldMap Map<String, Object> params);

    /**
     * Although the path names a list, the payload is bound as one ElectronicCompletedListEntity
     * object, not a List. The same holds for the electronic order and receive calls below.
     */
    @FormUrlEncoded
    @POST("order/electronic_completed_list.do")
    Observable<BaseResponse<ElectronicCompletedListEntity>> getElectronicCompletedList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/electronic_order_list.do")
    Observable<BaseResponse<ElectronicVirtualOrderListEntity>> getElectronicOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/electronic_receive_list.do")
    Observable<BaseResponse<AccountListEntity>> getElectronicReceiveList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/factory_refund_detail.do")
    Observable<BaseResponse<FactoryRefundDetailEntity>> getFactoryRefundDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/factory_refund_list.do")
    Observable<BaseResponse<List<FactoryRefundListEntity>>> getFactoryRefundList(@FieldMap Map<String, Object> params);

    /**
     * house_stock_list.do and house_val_list.do both bind HouseValEntity lists, so one row type
     * reads either reply.
     */
    @FormUrlEncoded
    @POST("order/house_stock_list.do")
    Observable<BaseResponse<List<HouseValEntity>>> getHouseStockList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/house_val_list.do")
    Observable<BaseResponse<List<HouseValEntity>>> getHouseValList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/member_sale_products.do")
    Observable<BaseResponse<SaleProductListEntity>> getMemberSaleProducts(@FieldMap Map<String, Object> params);

    /**
     * Binds a single NotOutDetailEntity, while getSimpleNotOutDetail reads a separate
     * SimpleNotOutDetailEntity from its own path.
     */
    @FormUrlEncoded
    @POST("order/not_out_detail.do")
    Observable<BaseResponse<NotOutDetailEntity>> getNotOutDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/order_advance_info.do")
    Observable<BaseResponse<OrderAdvanceInfoEntity>> getOrderAdvanceInfo(@FieldMap Map<String, Object> params);

    /**
     * Uses the same order_detail.do path as fetchOrderDetail, but binds the reply to
     * OrderTrackingOutProductEntity instead.
     */
    @FormUrlEncoded
    @POST("order/order_detail.do")
    Observable<BaseResponse<OrderTrackingOutProductEntity>> getOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/order_draft.do")
    Observable<BaseResponse<OrderDraftEntity>> getOrderDraft(@FieldMap Map<String, Object> params);

    /**
     * Rows are SimpleNeedEntity, not the NeedListEntity used by the other order list calls.
     */
    @FormUrlEncoded
    @POST("order/order_list.do")
    Observable<BaseResponse<List<SimpleNeedEntity>>> getOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/order_sale_list.do")
    Observable<BaseResponse<OrderSaleListEntity>> getOrderSaleList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/out_info.do")
    Observable<BaseResponse<OutInfoEntity>> getOutInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/out_storage_list.do")
    Observable<BaseResponse<List<OutStorageListEntity>>> getOutStorageList(@FieldMap Map<String, Object> params);

    /**
     * prepaid_summary.do and sale_summary.do both bind ElectronicSummaryEntity, so one summary
     * type reads either reply.
     */
    @FormUrlEncoded
    @POST("order/prepaid_summary.do")
    Observable<BaseResponse<ElectronicSummaryEntity>> getPrepaidSummary(@FieldMap Map<String, Object> params);

    /**
     * Has the same preview_order.do path, fields and String result as previewOrder, so either call
     * sends the identical request.
     */
    @FormUrlEncoded
    @POST("order/preview_order.do")
    Observable<BaseResponse<String>> getPreviewOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/process_logistics.do")
    Observable<BaseResponse<List<LogisticsEntity>>> getProcessLogistics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/process_product_list.do")
    Observable<BaseResponse<List<StoreProductListEntity>>> getProcessProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/procurement_list.do")
    Observable<BaseResponse<List<ProcurementListEntity>>> getProcurementList(@FieldMap Map<String, Object> params);

    /**
     * Binds one ProductHouseListEntity, while getProductHouseList below binds a List of that same
     * type from product_house_list.do.
     */
    @FormUrlEncoded
    @POST("order/product_house.do")
    Observable<BaseResponse<ProductHouseListEntity>> getProductHouse(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/product_house_list.do")
    Observable<BaseResponse<List<ProductHouseListEntity>>> getProductHouseList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/product_list.do")
    Observable<BaseResponse<List<AlreadyProductInfoEntity>>> getProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/product_process_detail.do")
    Observable<BaseResponse<List<ProcurementProductDetailEntity>>> getProductProcessDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/refund_detail.do")
    Observable<BaseResponse<RefundDetailEntity>> getRefundDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/refund_items.do")
    Observable<BaseResponse<List<FactoryChargebackEntity>>> getRefundItems(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/refund_list.do")
    Observable<BaseResponse<List<NeedListEntity>>> getRefundList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/refund_product_list.do")
    Observable<BaseResponse<List<RefundProductDetailEntity>>> getRefundProductList(@FieldMap Map<String, Object> params);

    /**
     * Binds a single SaleDailyEntity object rather than a List, despite the sale_daily_list.do
     * path.
     */
    @FormUrlEncoded
    @POST("order/sale_daily_list.do")
    Observable<BaseResponse<SaleDailyEntity>> getSaleDailyList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/sale_order_list.do")
    Observable<BaseResponse<List<NeedListEntity>>> getSaleOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/sale_summary.do")
    Observable<BaseResponse<ElectronicSummaryEntity>> getSaleSummary(@FieldMap Map<String, Object> params);

    /**
     * Rows use the nested SaleListBean type of ProductNumberEntity, so changing that nested class
     * changes this binding too.
     */
    @FormUrlEncoded
    @POST("order/salesman_sale_list.do")
    Observable<BaseResponse<List<ProductNumberEntity.SaleListBean>>> getSalesmanSaleList(@FieldMap Map<String, Object> params);

    /**
     * Binds the payload as a plain String.
     */
    @FormUrlEncoded
    @POST("order/shelves_by_color.do")
    Observable<BaseResponse<String>> getShelvesByColor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/shipped_list.do")
    Observable<BaseResponse<List<ShippedListEntity>>> getShippedList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/simple_not_out_detail.do")
    Observable<BaseResponse<SimpleNotOutDetailEntity>> getSimpleNotOutDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/stock_need_detail.do")
    Observable<BaseResponse<StockNeedDetailEntity>> getStockNeedDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/storage_orders.do")
    Observable<BaseResponse<List<AlreadyStorageListEntity>>> getStorageOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/store_operation_detail.do")
    Observable<BaseResponse<StoreOperationDetailEntity>> getStoreOperationDetail(@FieldMap Map<String, Object> params);

    /**
     * Binds NeedOrderDetailEntity, a different type from both bindings of order_detail.do.
     */
    @FormUrlEncoded
    @POST("order/virtual_order_detail.do")
    Observable<BaseResponse<NeedOrderDetailEntity>> getVirtualOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/warehouse_dynamic_list.do")
    Observable<BaseResponse<List<HouseDynamicListEntity>>> getWarehouseDynamicList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/warehouse_statistics_sum.do")
    Observable<BaseResponse<WareHouseStatisticsSumEntity>> getWarehouseStatisticsSum(@FieldMap Map<String, Object> params);

    /**
     * preview.do is distinct from the preview_order.do path used by previewOrder and
     * getPreviewOrder.
     */
    @FormUrlEncoded
    @POST("order/preview.do")
    Observable<BaseResponse<String>> preview(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/preview_order.do")
    Observable<BaseResponse<String>> previewOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/collect_value.do")
    Observable<BaseResponse<List<QueryCollectValueEntity>>> queryCollectValue(@FieldMap Map<String, Object> params);

    /**
     * Every save_ and submit_ write from here down to submitReceiptVerify uses a raw BaseResponse,
     * so none of them binds a payload type.
     */
    @FormUrlEncoded
    @POST("order/save_billing.do")
    Observable<BaseResponse> saveBilling(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_application.do")
    Observable<BaseResponse> submitApplication(@FieldMap Map<String, Object> params);

    /**
     * submit_approval.do and submit_order_approval.do below are separate paths that take the same
     * untyped map.
     */
    @FormUrlEncoded
    @POST("order/submit_approval.do")
    Observable<BaseResponse> submitApproval(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_modify_application.do")
    Observable<BaseResponse> submitModifyApplication(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_order_approval.do")
    Observable<BaseResponse> submitOrderApproval(@FieldMap Map<String, Object> params);

    /**
     * submit_out_storage.do, submit_process_storage.do and submit_purchase_storage.do are three
     * distinct paths, and only the method chosen decides which one is hit.
     */
    @FormUrlEncoded
    @POST("order/submit_out_storage.do")
    Observable<BaseResponse> submitOutStorage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_process_storage.do")
    Observable<BaseResponse> submitProcessStorage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_purchase_storage.do")
    Observable<BaseResponse> submitPurchaseStorage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/submit_receipt_verify.do")
    Observable<BaseResponse> submitReceiptVerify(@FieldMap Map<String, Object> params);

    /**
     * Returns a raw result, unlike addDirectOrder, whose payload is a String.
     */
    @FormUrlEncoded
    @POST("order/update_direct_order.do")
    Observable<BaseResponse> updateDirectOrder(@FieldMap Map<String, Object> params);

    /**
     * Returns CreateOrderEntity like createOrder, so update and create results share one handling
     * path.
     */
    @FormUrlEncoded
    @POST("order/update_order.do")
    Observable<BaseResponse<CreateOrderEntity>> updateOrder(@FieldMap Map<String, Object> params);

    /**
     * update_refund.do and update_refund_order.do below mirror the add_refund and add_refund_order
     * pair, each on its own path.
     */
    @FormUrlEncoded
    @POST("order/update_refund.do")
    Observable<BaseResponse> updateRefund(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/update_refund_order.do")
    Observable<BaseResponse> updateRefundOrder(@FieldMap Map<String, Object> params);

    /**
     * With a raw BaseResponse no shelf data comes back typed. getShelvesByColor is the call in
     * this interface that reads a shelves path.
     */
    @FormUrlEncoded
    @POST("order/update_shelves.do")
    Observable<BaseResponse> updateShelves(@FieldMap Map<String, Object> params);
}
