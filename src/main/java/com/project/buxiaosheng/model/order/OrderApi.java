/*
 * Exposes order, stock, refund, color-card and sales-report calls as thin forwards to
 * OrderApiService. Each method calls RetrofitFactory.createService(OrderApiService.class) at call
 * time and returns that service's Observable for the same-named method, passing the params map
 * through untouched. Request building, threading and error handling are left to the caller's
 * subscription. The class implements OrderService, so callers can hold it by that type. Writes
 * mostly return raw BaseResponse, while reads are typed, sometimes as a single entity even where
 * the method name says list.
 */
package com.project.buxiaosheng.model.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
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

/**
 * 订单接口实现类
 */
public class OrderApi implements OrderService {
    /**
     * addColorCard and the other add, apply, approve, assign, submit and update calls typed with
     * raw BaseResponse give the converter no payload type. Every call here rejects a params map
     * holding a null key or value, because Retrofit's FieldMap refuses them.
     */
    public Observable<BaseResponse> addColorCard(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addColorCard(params);
    }

    /**
     * Unlike addProcessOrder and addMachiningOrder, addDirectOrder returns a String payload.
     */
    public Observable<BaseResponse<String>> addDirectOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addDirectOrder(params);
    }

    public Observable<BaseResponse> addMachiningOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addMachiningOrder(params);
    }

    public Observable<BaseResponse> addProcessOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addProcessOrder(params);
    }

    /**
     * addRefund and addRefundOrder are separate service methods with the same raw result. Which
     * endpoint each reaches is set by OrderApiService.
     */
    public Observable<BaseResponse> addRefund(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addRefund(params);
    }

    public Observable<BaseResponse> addRefundOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).addRefundOrder(params);
    }

    public Observable<BaseResponse> applyModifyOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).applyModifyOrder(params);
    }

    public Observable<BaseResponse> applyRevokeOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).applyRevokeOrder(params);
    }

    public Observable<BaseResponse> approveRefund(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).approveRefund(params);
    }

    public Observable<BaseResponse> assignDelivery(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).assignDelivery(params);
    }

    /**
     * createOrder and updateOrder both yield CreateOrderEntity, so one result handler can serve
     * both.
     */
    public Observable<BaseResponse<CreateOrderEntity>> createOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).createOrder(params);
    }

    /**
     * createPreviewOrder, getPreviewOrder, preview and previewOrder all yield a String payload.
     */
    public Observable<BaseResponse<String>> createPreviewOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).createPreviewOrder(params);
    }

    public Observable<BaseResponse> createPurchaseOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).createPurchaseOrder(params);
    }

    /**
     * fetchAccountCollect yields one GoAccountCollectEntity, while queryCollectValue yields a list
     * of QueryCollectValueEntity.
     */
    public Observable<BaseResponse<GoAccountCollectEntity>> fetchAccountCollect(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).fetchAccountCollect(params);
    }

    public Observable<BaseResponse<HistoryPriceEntity>> fetchHistoryPrice(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).fetchHistoryPrice(params);
    }

    /**
     * fetchOrderDetail, getOrderDetail and getVirtualOrderDetail each use a different detail type:
     * NeedDetailEntity, OrderTrackingOutProductEntity and NeedOrderDetailEntity respectively.
     */
    public Observable<BaseResponse<NeedDetailEntity>> fetchOrderDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).fetchOrderDetail(params);
    }

    /**
     * fetchOrderProducts and getProcessProductList both produce List<StoreProductListEntity>.
     */
    public Observable<BaseResponse<List<StoreProductListEntity>>> fetchOrderProducts(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).fetchOrderProducts(params);
    }

    /**
     * fetchShippedList, getShippedList and getCustomerOutOrderList all produce
     * List<ShippedListEntity>. getAlreadyShippedList uses AlreadyShippedListEntity instead.
     */
    public Observable<BaseResponse<List<ShippedListEntity>>> fetchShippedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).fetchShippedList(params);
    }

    public Observable<BaseResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getAlreadyShippedList(params);
    }

    /**
     * getAlreadyStorageList and getStorageOrders share the List<AlreadyStorageListEntity> result.
     */
    public Observable<BaseResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getAlreadyStorageList(params);
    }

    /**
     * getColorCardDetail yields one ColorCardDetailEntity, and getColorCardList a list of
     * ColorCardListEntity.
     */
    public Observable<BaseResponse<ColorCardDetailEntity>> getColorCardDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getColorCardDetail(params);
    }

    public Observable<BaseResponse<List<ColorCardListEntity>>> getColorCardList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getColorCardList(params);
    }

    /**
     * getCompleteOutOrderList, getCompletedOrderList, getRefundList and getSaleOrderList all parse
     * into List<NeedListEntity>. getOrderList uses SimpleNeedEntity items instead.
     */
    public Observable<BaseResponse<List<NeedListEntity>>> getCompleteOutOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getCompleteOutOrderList(params);
    }

    public Observable<BaseResponse<List<NeedListEntity>>> getCompletedOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getCompletedOrderList(params);
    }

    /**
     * getCustomerInfo yields one AlreadyCustomerInfoEntity, and getProductList a list of
     * AlreadyProductInfoEntity.
     */
    public Observable<BaseResponse<AlreadyCustomerInfoEntity>> getCustomerInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getCustomerInfo(params);
    }

    public Observable<BaseResponse<List<ShippedListEntity>>> getCustomerOutOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getCustomerOutOrderList(params);
    }

    /**
     * getDeliveredOrders is the only call typed with AlreadyDeliveredEntity.
     */
    public Observable<BaseResponse<List<AlreadyDeliveredEntity>>> getDeliveredOrders(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getDeliveredOrders(params);
    }

    public Observable<BaseResponse<List<DirectBillingCompeleteEntity>>> getDirectBillingCompletedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getDirectBillingCompletedList(params);
    }

    public Observable<BaseResponse<List<DirectStorageEntity>>> getDirectStorageList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getDirectStorageList(params);
    }

    /**
     * getElectronicCompletedList, getElectronicOrderList and getElectronicReceiveList each return
     * a single entity object rather than a List.
     */
    public Observable<BaseResponse<ElectronicCompletedListEntity>> getElectronicCompletedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getElectronicCompletedList(params);
    }

    public Observable<BaseResponse<ElectronicVirtualOrderListEntity>> getElectronicOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getElectronicOrderList(params);
    }

    public Observable<BaseResponse<AccountListEntity>> getElectronicReceiveList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getElectronicReceiveList(params);
    }

    /**
     * getFactoryRefundDetail yields one FactoryRefundDetailEntity, and getFactoryRefundList a list
     * of FactoryRefundListEntity.
     */
    public Observable<BaseResponse<FactoryRefundDetailEntity>> getFactoryRefundDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getFactoryRefundDetail(params);
    }

    public Observable<BaseResponse<List<FactoryRefundListEntity>>> getFactoryRefundList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getFactoryRefundList(params);
    }

    /**
     * getHouseStockList and getHouseValList both parse into List<HouseValEntity>.
     */
    public Observable<BaseResponse<List<HouseValEntity>>> getHouseStockList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getHouseStockList(params);
    }

    public Observable<BaseResponse<List<HouseValEntity>>> getHouseValList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getHouseValList(params);
    }

    /**
     * A single SaleProductListEntity, not a list.
     */
    public Observable<BaseResponse<SaleProductListEntity>> getMemberSaleProducts(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getMemberSaleProducts(params);
    }

    /**
     * getNotOutDetail and getSimpleNotOutDetail return different types: NotOutDetailEntity and
     * SimpleNotOutDetailEntity.
     */
    public Observable<BaseResponse<NotOutDetailEntity>> getNotOutDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getNotOutDetail(params);
    }

    public Observable<BaseResponse<OrderAdvanceInfoEntity>> getOrderAdvanceInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOrderAdvanceInfo(params);
    }

    public Observable<BaseResponse<OrderTrackingOutProductEntity>> getOrderDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOrderDetail(params);
    }

    /**
     * getOrderDraft returns one OrderDraftEntity for the given params.
     */
    public Observable<BaseResponse<OrderDraftEntity>> getOrderDraft(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOrderDraft(params);
    }

    public Observable<BaseResponse<List<SimpleNeedEntity>>> getOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOrderList(params);
    }

    /**
     * getOrderSaleList returns one OrderSaleListEntity, not a List.
     */
    public Observable<BaseResponse<OrderSaleListEntity>> getOrderSaleList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOrderSaleList(params);
    }

    /**
     * getOutInfo yields one OutInfoEntity, while getOutStorageList yields a list of
     * OutStorageListEntity.
     */
    public Observable<BaseResponse<OutInfoEntity>> getOutInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOutInfo(params);
    }

    public Observable<BaseResponse<List<OutStorageListEntity>>> getOutStorageList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getOutStorageList(params);
    }

    /**
     * getPrepaidSummary and getSaleSummary both return ElectronicSummaryEntity.
     */
    public Observable<BaseResponse<ElectronicSummaryEntity>> getPrepaidSummary(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getPrepaidSummary(params);
    }

    public Observable<BaseResponse<String>> getPreviewOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getPreviewOrder(params);
    }

    /**
     * getProcessLogistics yields a list of LogisticsEntity.
     */
    public Observable<BaseResponse<List<LogisticsEntity>>> getProcessLogistics(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProcessLogistics(params);
    }

    public Observable<BaseResponse<List<StoreProductListEntity>>> getProcessProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProcessProductList(params);
    }

    public Observable<BaseResponse<List<ProcurementListEntity>>> getProcurementList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProcurementList(params);
    }

    /**
     * getProductHouse returns a single ProductHouseListEntity, while getProductHouseList returns a
     * list of the same type.
     */
    public Observable<BaseResponse<ProductHouseListEntity>> getProductHouse(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProductHouse(params);
    }

    public Observable<BaseResponse<List<ProductHouseListEntity>>> getProductHouseList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProductHouseList(params);
    }

    public Observable<BaseResponse<List<AlreadyProductInfoEntity>>> getProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProductList(params);
    }

    /**
     * Despite the detail name, this returns a List of ProcurementProductDetailEntity.
     */
    public Observable<BaseResponse<List<ProcurementProductDetailEntity>>> getProductProcessDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getProductProcessDetail(params);
    }

    /**
     * getRefundDetail, getRefundItems and getRefundProductList use three different types:
     * RefundDetailEntity, a FactoryChargebackEntity list and a RefundProductDetailEntity list.
     */
    public Observable<BaseResponse<RefundDetailEntity>> getRefundDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getRefundDetail(params);
    }

    public Observable<BaseResponse<List<FactoryChargebackEntity>>> getRefundItems(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getRefundItems(params);
    }

    public Observable<BaseResponse<List<NeedListEntity>>> getRefundList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getRefundList(params);
    }

    public Observable<BaseResponse<List<RefundProductDetailEntity>>> getRefundProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getRefundProductList(params);
    }

    /**
     * getSaleDailyList returns one SaleDailyEntity rather than a List.
     */
    public Observable<BaseResponse<SaleDailyEntity>> getSaleDailyList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getSaleDailyList(params);
    }

    public Observable<BaseResponse<List<NeedListEntity>>> getSaleOrderList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getSaleOrderList(params);
    }

    public Observable<BaseResponse<ElectronicSummaryEntity>> getSaleSummary(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getSaleSummary(params);
    }

    /**
     * The item type is SaleListBean, a nested class of ProductNumberEntity.
     */
    public Observable<BaseResponse<List<ProductNumberEntity.SaleListBean>>> getSalesmanSaleList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getSalesmanSaleList(params);
    }

    /**
     * getShelvesByColor reads back a String payload, while updateShelves writes with raw
     * BaseResponse.
     */
    public Observable<BaseResponse<String>> getShelvesByColor(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getShelvesByColor(params);
    }

    public Observable<BaseResponse<List<ShippedListEntity>>> getShippedList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getShippedList(params);
    }

    public Observable<BaseResponse<SimpleNotOutDetailEntity>> getSimpleNotOutDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getSimpleNotOutDetail(params);
    }

    /**
     * getStockNeedDetail yields one StockNeedDetailEntity.
     */
    public Observable<BaseResponse<StockNeedDetailEntity>> getStockNeedDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getStockNeedDetail(params);
    }

    public Observable<BaseResponse<List<AlreadyStorageListEntity>>> getStorageOrders(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getStorageOrders(params);
    }

    /**
     * getStoreOperationDetail yields one StoreOperationDetailEntity.
     */
    public Observable<BaseResponse<StoreOperationDetailEntity>> getStoreOperationDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getStoreOperationDetail(params);
    }

    public Observable<BaseResponse<NeedOrderDetailEntity>> getVirtualOrderDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getVirtualOrderDetail(params);
    }

    /**
     * getWarehouseDynamicList yields a list of HouseDynamicListEntity, and
     * getWarehouseStatisticsSum a single WareHouseStatisticsSumEntity.
     */
    public Observable<BaseResponse<List<HouseDynamicListEntity>>> getWarehouseDynamicList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getWarehouseDynamicList(params);
    }

    public Observable<BaseResponse<WareHouseStatisticsSumEntity>> getWarehouseStatisticsSum(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).getWarehouseStatisticsSum(params);
    }

    public Observable<BaseResponse<String>> preview(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).preview(params);
    }

    public Observable<BaseResponse<String>> previewOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).previewOrder(params);
    }

    public Observable<BaseResponse<List<QueryCollectValueEntity>>> queryCollectValue(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).queryCollectValue(params);
    }

    /**
     * saveBilling returns raw BaseResponse with no payload type.
     */
    public Observable<BaseResponse> saveBilling(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).saveBilling(params);
    }

    /**
     * submitApplication, submitApproval, submitModifyApplication and submitOrderApproval are
     * separate service methods, all with raw results.
     */
    public Observable<BaseResponse> submitApplication(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitApplication(params);
    }

    public Observable<BaseResponse> submitApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitApproval(params);
    }

    public Observable<BaseResponse> submitModifyApplication(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitModifyApplication(params);
    }

    public Observable<BaseResponse> submitOrderApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitOrderApproval(params);
    }

    /**
     * submitOutStorage, submitProcessStorage and submitPurchaseStorage forward to three separate
     * service methods, each returning raw BaseResponse.
     */
    public Observable<BaseResponse> submitOutStorage(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitOutStorage(params);
    }

    public Observable<BaseResponse> submitProcessStorage(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitProcessStorage(params);
    }

    public Observable<BaseResponse> submitPurchaseStorage(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitPurchaseStorage(params);
    }

    /**
     * submitReceiptVerify forwards to its own service method with a raw result.
     */
    public Observable<BaseResponse> submitReceiptVerify(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).submitReceiptVerify(params);
    }

    /**
     * updateDirectOrder returns raw BaseResponse, whereas addDirectOrder yields a String.
     */
    public Observable<BaseResponse> updateDirectOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).updateDirectOrder(params);
    }

    public Observable<BaseResponse<CreateOrderEntity>> updateOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).updateOrder(params);
    }

    /**
     * updateRefund and updateRefundOrder mirror addRefund and addRefundOrder as two separate
     * raw-result calls.
     */
    public Observable<BaseResponse> updateRefund(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).updateRefund(params);
    }

    public Observable<BaseResponse> updateRefundOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).updateRefundOrder(params);
    }

    public Observable<BaseResponse> updateShelves(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderApiService.class).updateShelves(params);
    }
}
