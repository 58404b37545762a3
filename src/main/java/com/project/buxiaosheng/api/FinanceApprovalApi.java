package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.Entity.BankConvertDetailEntity;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.ConversionRateEntity;
import com.project.buxiaosheng.Entity.ConversionRateInfoEntity;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.Entity.CustomerBillInfoEntity;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.Entity.CustomerReceiptEntity;
import com.project.buxiaosheng.Entity.ExpendDetailEntity;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.Entity.FactoryBillInfoEntity;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.Entity.FactoryBuyDetailEntity;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.Entity.FinanceOrderInfoEntity;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.Entity.IssuOrderInfoEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.PaymentDetailEntity;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.Entity.RefundyInfoEntity;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method here posts a form-encoded body with one field per entry of params. Paths have no
 * leading slash, so they resolve under the base URL's path. Retrofit rejects a null map, or a null
 * key or value in it, with IllegalArgumentException. Callers must leave an absent field out rather
 * than put null. Values go out through toString, so a Double 1.5 is sent as "1.5".
 */
public interface FinanceApprovalApi {

    @FormUrlEncoded
    @POST("approval/income_list.do")
    c.a.l<BaseResponse<List<ApprovalInComeEntity>>> getApprovalIncomeList(@FieldMap Map<String,Object> params);

    /**
     * Refuse and agree calls use the raw BaseResponse, so only the envelope is bound to a type and
     * any payload stays untyped. Each approval kind comes as a list, refuse and agree set that
     * shares this shape.
     */
    @FormUrlEncoded
    @POST("approval/income_refuse.do")
    c.a.l<BaseResponse> refuseIncomeApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/income_agree.do")
    c.a.l<BaseResponse> agreeIncomeApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/payment_list.do")
    c.a.l<BaseResponse<List<PaymentListEntity>>> getPaymentList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/payment_detail.do")
    c.a.l<BaseResponse<PaymentDetailEntity>> getPaymentDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/submit_payment.do")
    c.a.l<BaseResponse> submitPayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/payment_add.do")
    c.a.l<BaseResponse> addPayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_payment.do")
    c.a.l<BaseResponse> revokePayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert_list.do")
    c.a.l<BaseResponse<List<BankConvertListEntity>>> getBankConvertList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert_detail.do")
    c.a.l<BaseResponse<BankConvertDetailEntity>> getBankConvertDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert.do")
    c.a.l<BaseResponse> bankConvert(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_list.do")
    c.a.l<BaseResponse<List<ReceiptListEntity>>> getReceiptList(@FieldMap Map<String,Object> params);

    /**
     * This is the approval module's payment list, not finance/payment_list above. It uses a
     * different path and a different entity, so the two results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("approval/payment_list.do")
    c.a.l<BaseResponse<List<ApprovalPaymentEntity>>> getApprovalPaymentList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/payment_refuse.do")
    c.a.l<BaseResponse> refusePaymentApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/payment_agree.do")
    c.a.l<BaseResponse> agreePaymentApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_detail.do")
    c.a.l<BaseResponse<ReceiptDetailEntity>> getReceiptDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_add.do")
    c.a.l<BaseResponse> addReceipt(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/submit_income.do")
    c.a.l<BaseResponse> submitIncome(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_income.do")
    c.a.l<BaseResponse> revokeIncome(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_list.do")
    c.a.l<BaseResponse<List<ExpendListEntity>>> getExpendList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_detail.do")
    c.a.l<BaseResponse<ExpendDetailEntity>> getExpendDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_expend.do")
    c.a.l<BaseResponse> revokeExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/submit_expend.do")
    c.a.l<BaseResponse> submitExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_add.do")
    c.a.l<BaseResponse> addExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_list.do")
    c.a.l<BaseResponse<List<ApprovalNeedListEntity>>> getApprovalNeedList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_refuse.do")
    c.a.l<BaseResponse> refuseNeedApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_agree.do")
    c.a.l<BaseResponse> agreeNeedApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/refundy_list.do")
    c.a.l<BaseResponse<List<RefundyListEntity>>> getRefundyList(@FieldMap Map<String,Object> params);

    /**
     * Factory refunds come back as ApprovalFactoryReturnEntity, while customer refunds use
     * RefundyListEntity. Code that handles one list cannot be reused for the other without
     * mapping.
     */
    @FormUrlEncoded
    @POST("approval/factory_refundy_list.do")
    c.a.l<BaseResponse<List<ApprovalFactoryReturnEntity>>> getFactoryRefundyApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_data/refundy_info.do")
    c.a.l<BaseResponse<RefundyInfoEntity>> getRefundyInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_data/refundy_product.do")
    c.a.l<BaseResponse<List<RefundyProductListEntity>>> getRefundyProductList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_data/order_info.do")
    c.a.l<BaseResponse<FinanceOrderInfoEntity>> getFinanceOrderInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/order_product.do")
    c.a.l<BaseResponse<List<FinanceOrderProductEntity>>> getFinanceOrderProductList(@FieldMap Map<String, Object> params);

    /**
     * The coustomer spelling is part of the endpoint path. Changing it here changes the URL that
     * is requested.
     */
    @FormUrlEncoded
    @POST("finance_data/coustomer_receipt.do")
    c.a.l<BaseResponse<CustomerReceiptEntity>> getCustomerReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_list.do")
    c.a.l<BaseResponse<List<CustomerBillListEntity>>> getCustomerBillList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_info.do")
    c.a.l<BaseResponse<CustomerBillInfoEntity>> getCustomerBillInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_bill_list.do")
    c.a.l<BaseResponse<List<FactoryBillListEntity>>> getFactoryBillList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_bill_info.do")
    c.a.l<BaseResponse<FactoryBillInfoEntity>> getFactoryBillInfo(@FieldMap Map<String, Object> params);

    /**
     * The body is bound to a single CustomerArrearListEntity, not a List, even though the path and
     * method name say list. Wrapping the return type in List would make parsing fail for an object
     * body.
     */
    @FormUrlEncoded
    @POST("finance_data/coustomer_arrear_list.do")
    c.a.l<BaseResponse<CustomerArrearListEntity>> getCustomerArrearList(@FieldMap Map<String, Object> params);

    /**
     * Like the customer arrear call, this binds one object, not a List.
     */
    @FormUrlEncoded
    @POST("finance_data/factory_arrear_list.do")
    c.a.l<BaseResponse<FactoryArrearEntity>> getFactoryArrearList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_payment.do")
    c.a.l<BaseResponse<FactoryPaymentEntity>> getFactoryPayment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/buy_detail.do")
    c.a.l<BaseResponse<FactoryBuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/issu_order_info.do")
    c.a.l<BaseResponse<IssuOrderInfoEntity>> getIssuOrderInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/bank_detail_index.do")
    c.a.l<BaseResponse<BankDetailEntity>> getBankDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/bank_detail_list.do")
    c.a.l<BaseResponse<BankDetailLlistEntity>> getBankDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/buy_list.do")
    c.a.l<BaseResponse<List<BuyListEntity>>> getBuyApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/buy_order_refuse.do")
    c.a.l<BaseResponse> refuseBuyOrderApproval(@FieldMap Map<String,Object> params);

    /**
     * Unlike the other refuse calls, this binds the payload to a list of
     * ApprovalCustomerOrderEntity, so the caller gets typed rows back.
     */
    @FormUrlEncoded
    @POST("approval/completed_order_refuse.do")
    c.a.l<BaseResponse<List<ApprovalCustomerOrderEntity>>> refuseCompletedOrderApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/customer_refundy_refuse.do")
    c.a.l<BaseResponse> refuseCustomerRefund(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/factory_refundy_refuse.do")
    c.a.l<BaseResponse> refuseFactoryRefund(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_list.do")
    c.a.l<BaseResponse<List<ApprovalExpendListEntity>>> getExpendApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_refuse.do")
    c.a.l<BaseResponse> refuseExpendApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_agree.do")
    c.a.l<BaseResponse> agreeExpendApproval(@FieldMap Map<String,Object> params);

    /**
     * Financing and asset-buy approvals live under their own camelCase modules. These paths do not
     * follow the snake_case approval/ paths above.
     */
    @FormUrlEncoded
    @POST("financing/getApprovalList.do")
    c.a.l<BaseResponse<List<FinancingApprovalEntity>>> getFinancingApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/getApprovalList.do")
    c.a.l<BaseResponse<List<AssetManagementApprovalEntity>>> getAssetBuyApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("financing/refuseApprove.do")
    c.a.l<BaseResponse> refuseFinancingApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/refuseApprove.do")
    c.a.l<BaseResponse> refuseAssetBuyApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/agreeToApprove.do")
    c.a.l<BaseResponse> agreeAssetBuyApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("orderOperation/verifyOrderCancel.do")
    c.a.l<BaseResponse> verifyOrderCancel(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/verify_completed_revoke.do")
    c.a.l<BaseResponse> verifyCompletedRevoke(@FieldMap Map<String,Object> params);

    /**
     * Returns the same ExpendDetailEntity as getExpendDetail. A screen that renders one can render
     * the other; only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("finance/expend_detail_orderno.do")
    c.a.l<BaseResponse<ExpendDetailEntity>> getExpendDetailByOrderNo(@FieldMap Map<String,Object> params);

    /**
     * Shares BankConvertDetailEntity with getBankConvertDetail. A field change in that entity
     * affects both calls.
     */
    @FormUrlEncoded
    @POST("finance/bank_convert_detail_orderno.do")
    c.a.l<BaseResponse<BankConvertDetailEntity>> getBankConvertDetailByOrderNo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/need_detail_orderno.do")
    c.a.l<BaseResponse<NeedDetailEntity>> getNeedDetailByOrderNo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/simple_completed_revoke.do")
    c.a.l<BaseResponse> revokeSimpleCompleted(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("orderAdvance/applyOrderAdvance.do")
    c.a.l<BaseResponse> applyOrderAdvance(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("orderOperation/verifyOrderModify.do")
    c.a.l<BaseResponse> verifyOrderModify(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("scanOrderApproval/verifyOrderPutStorageNoPrice.do")
    c.a.l<BaseResponse> verifyOrderPutStorageNoPrice(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/index.do")
    c.a.l<BaseResponse<ConversionRateEntity>> getConversionRateIndex(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/conversion_detail.do")
    c.a.l<BaseResponse<ConversionDetailEntity>> getConversionDetail(@FieldMap Map<String,Object> params);

    /**
     * Shares ConversionDetailEntity with getConversionDetail. A field that only one endpoint sends
     * is left at its default when the other response is parsed.
     */
    @FormUrlEncoded
    @POST("finance_rate/customer_detail.do")
    c.a.l<BaseResponse<ConversionDetailEntity>> getCustomerConversionDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/conversion_rate_info.do")
    c.a.l<BaseResponse<ConversionRateInfoEntity>> getConversionRateInfo(@FieldMap Map<String,Object> params);

    /**
     * These two detail calls return lists, while the other finance_rate calls return a single
     * object.
     */
    @FormUrlEncoded
    @POST("finance_rate/customer_panel_conversion_detail.do")
    c.a.l<BaseResponse<List<CustomerConversionRateDetailEntity>>> getCustomerPanelConversionDetailList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/product_conversion_rate_detail.do")
    c.a.l<BaseResponse<List<ProductConversionDetailEntity>>> getProductConversionRateDetailList(@FieldMap Map<String,Object> params);
}
