/*
 * Declares the form-encoded POST endpoints under production/ as a Retrofit interface. Each method
 * turns its map into form fields, posts to a path relative to the Retrofit base URL, and parses
 * the reply into BaseResponse with the declared payload. ProductionApi calls eight of these
 * methods directly. Every other method shares its name and return type with a ProductionRemote
 * method that ProductionApi calls instead.
 */
package com.project.buxiaosheng.model.production;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.Entity.ProcedureInfoEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生产接口，表单提交，路径为 production/*.do
 */
public interface ProductionApiService {
    /**
     * The add_plan, add_production_instruction, add_production_query and add_purchase_order
     * endpoints all return a bare BaseResponse, and ProductionApi reaches them by name through
     * ProductionRemote.
     */
    @FormUrlEncoded
    @POST("production/add_plan.do")
    Observable<BaseResponse> addPlan(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/add_production_instruction.do")
    Observable<BaseResponse> addProductionInstruction(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/add_production_query.do")
    Observable<BaseResponse> addProductionQuery(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/add_purchase_order.do")
    Observable<BaseResponse> addPurchaseOrder(@FieldMap Map<String, Object> params);

    /**
     * ProductionApi calls this one on this interface directly. Collection approval returns no
     * payload.
     */
    @FormUrlEncoded
    @POST("production/approve_production_collect.do")
    Observable<BaseResponse> approveProductionCollect(@FieldMap Map<String, Object> params);

    /**
     * Receipt approval is a separate endpoint from collection approval above, and ProductionApi
     * routes it through ProductionRemote.
     */
    @FormUrlEncoded
    @POST("production/approve_production_receipt.do")
    Observable<BaseResponse> approveProductionReceipt(@FieldMap Map<String, Object> params);

    /**
     * The path purchase_orders.do does not follow the method name. Its items share
     * AppointListEntity with appoint_list.do below.
     */
    @FormUrlEncoded
    @POST("production/purchase_orders.do")
    Observable<BaseResponse<List<AppointListEntity>>> fetchPurchaseOrders(@FieldMap Map<String, Object> params);

    /**
     * finish_order.do is called directly by ProductionApi, whereas finish_plan.do's counterpart is
     * reached through ProductionRemote.
     */
    @FormUrlEncoded
    @POST("production/finish_order.do")
    Observable<BaseResponse> finishOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/finish_plan.do")
    Observable<BaseResponse> finishPlan(@FieldMap Map<String, Object> params);

    /**
     * appoint_collect.do and appoint_init.do drop the get prefix in their paths, and each returns
     * a single entity.
     */
    @FormUrlEncoded
    @POST("production/appoint_collect.do")
    Observable<BaseResponse<AppointCollectEntity>> getAppointCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/appoint_init.do")
    Observable<BaseResponse<AppointInitEntity>> getAppointInit(@FieldMap Map<String, Object> params);

    /**
     * approval_collect_detail.do and collect_detail.do both parse into AppointCollectDetailEntity.
     */
    @FormUrlEncoded
    @POST("production/approval_collect_detail.do")
    Observable<BaseResponse<AppointCollectDetailEntity>> getApprovalCollectDetail(@FieldMap Map<String, Object> params);

    /**
     * approval_info.do and production_approval_info.do both parse into
     * ProductionApprovalInfoEntity, and only this one is called directly by ProductionApi.
     */
    @FormUrlEncoded
    @POST("production/approval_info.do")
    Observable<BaseResponse<ProductionApprovalInfoEntity>> getApprovalInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/collect_detail.do")
    Observable<BaseResponse<AppointCollectDetailEntity>> getCollectDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/plan_detail.do")
    Observable<BaseResponse<ProductionPlanDetailEntity>> getPlanDetail(@FieldMap Map<String, Object> params);

    /**
     * planning_detail.do and planning_list.do are called directly, and the list items are typed as
     * PricingPlanListEntity.
     */
    @FormUrlEncoded
    @POST("production/planning_detail.do")
    Observable<BaseResponse<PlanningDetailEntity>> getPlanningDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/planning_list.do")
    Observable<BaseResponse<List<PricingPlanListEntity>>> getPlanningList(@FieldMap Map<String, Object> params);

    /**
     * The pricing detail lives under production/, not pricing/.
     */
    @FormUrlEncoded
    @POST("production/pricing_detail.do")
    Observable<BaseResponse<PricingDetailEntity>> getPricingDetail(@FieldMap Map<String, Object> params);

    /**
     * Called directly by ProductionApi, with items typed as the nested ProcedureBean.
     */
    @FormUrlEncoded
    @POST("production/procedure_list.do")
    Observable<BaseResponse<List<ProcedureInfoEntity.ProcedureBean>>> getProcedureList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/production_approval_info.do")
    Observable<BaseResponse<ProductionApprovalInfoEntity>> getProductionApprovalInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/production_plan_list.do")
    Observable<BaseResponse<List<ProductionPlanListEntity>>> getProductionPlanList(@FieldMap Map<String, Object> params);

    /**
     * Called directly, and yields one ProductionPurchaseEntity rather than a list.
     */
    @FormUrlEncoded
    @POST("production/production_purchase.do")
    Observable<BaseResponse<ProductionPurchaseEntity>> getProductionPurchase(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/production_query_detail.do")
    Observable<BaseResponse<ProductionQueryEntity>> getProductionQueryDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/purchase_detail.do")
    Observable<BaseResponse<ProductionPurchaseDetailEntity>> getPurchaseDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/receipt_list.do")
    Observable<BaseResponse<List<ProductionReceiptListEntity>>> getReceiptList(@FieldMap Map<String, Object> params);

    /**
     * Called directly by ProductionApi as loadAppointList.
     */
    @FormUrlEncoded
    @POST("production/appoint_list.do")
    Observable<BaseResponse<List<AppointListEntity>>> loadAppointList(@FieldMap Map<String, Object> params);

    /**
     * Receipt submission and purchase-order status updates return no payload.
     */
    @FormUrlEncoded
    @POST("production/submit_production_receipt.do")
    Observable<BaseResponse> submitProductionReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("production/update_purchase_order_status.do")
    Observable<BaseResponse> updatePurchaseOrderStatus(@FieldMap Map<String, Object> params);
}
