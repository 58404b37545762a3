/*
 * Declares the Retrofit endpoints for finance records and approval queues: income, payments,
 * receipts, expenses, bank transfers, order and return data, financing, asset purchases and
 * conversion rates. Every method posts its params map as form-encoded fields to a relative path on
 * the Retrofit base URL and returns an RxJava 2 Observable wrapping BaseResponse. Read calls name
 * a typed payload, either a single entity or a List of them, while most action calls (agree,
 * refuse, submit, revoke, add, verify) use the raw BaseResponse. The interface holds no state;
 * callers use the proxy that Retrofit builds from it.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.Entity.AssetDetailEntity;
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
import com.project.buxiaosheng.Entity.FinancingDetailEntity;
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
 * Retrofit can only build working calls from this interface if its builder has a call adapter that
 * produces io.reactivex.Observable and a converter that can parse BaseResponse; without them a
 * method fails when it is created or first called.
 */
public interface FinanceApprovalApi {

    @FormUrlEncoded
    @POST("approval/income_list.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalInComeEntity>>> getApprovalIncomeList(@FieldMap Map<String,Object> params);

    /**
     * The raw BaseResponse gives the converter no payload type, so the response's data part is not
     * mapped to any entity class.
     */
    @FormUrlEncoded
    @POST("approval/income_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseIncomeApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/income_agree.do")
    io.reactivex.Observable<BaseResponse> agreeIncomeApproval(@FieldMap Map<String,Object> params);

    /**
     * Paths without a leading slash, like this one, resolve against the base URL's path, so the
     * finance/ and approval/ prefixes group calls by server area. The same noun can appear under
     * both prefixes: payment_list exists here and at approval/payment_list.do, and each returns a
     * different entity.
     */
    @FormUrlEncoded
    @POST("finance/payment_list.do")
    io.reactivex.Observable<BaseResponse<List<PaymentListEntity>>> getPaymentList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/payment_detail.do")
    io.reactivex.Observable<BaseResponse<PaymentDetailEntity>> getPaymentDetail(@FieldMap Map<String,Object> params);

    /**
     * Payments have list, detail, submit, add and revoke calls. Receipts/income and expenses below
     * follow the same pattern, while bank conversion has only list, detail and the bank_convert
     * action.
     */
    @FormUrlEncoded
    @POST("finance/submit_payment.do")
    io.reactivex.Observable<BaseResponse> submitPayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/payment_add.do")
    io.reactivex.Observable<BaseResponse> addPayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_payment.do")
    io.reactivex.Observable<BaseResponse> revokePayment(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert_list.do")
    io.reactivex.Observable<BaseResponse<List<BankConvertListEntity>>> getBankConvertList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert_detail.do")
    io.reactivex.Observable<BaseResponse<BankConvertDetailEntity>> getBankConvertDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert.do")
    io.reactivex.Observable<BaseResponse> bankConvert(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_list.do")
    io.reactivex.Observable<BaseResponse<List<ReceiptListEntity>>> getReceiptList(@FieldMap Map<String,Object> params);

    /**
     * Returns ApprovalPaymentEntity rows, not the PaymentListEntity rows of
     * finance/payment_list.do. The agree and refuse calls that follow post under the same
     * approval/payment_ prefix.
     */
    @FormUrlEncoded
    @POST("approval/payment_list.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalPaymentEntity>>> getApprovalPaymentList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/payment_refuse.do")
    io.reactivex.Observable<BaseResponse> refusePaymentApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/payment_agree.do")
    io.reactivex.Observable<BaseResponse> agreePaymentApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_detail.do")
    io.reactivex.Observable<BaseResponse<ReceiptDetailEntity>> getReceiptDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/receipt_add.do")
    io.reactivex.Observable<BaseResponse> addReceipt(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/submit_income.do")
    io.reactivex.Observable<BaseResponse> submitIncome(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_income.do")
    io.reactivex.Observable<BaseResponse> revokeIncome(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_list.do")
    io.reactivex.Observable<BaseResponse<List<ExpendListEntity>>> getExpendList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_detail.do")
    io.reactivex.Observable<BaseResponse<ExpendDetailEntity>> getExpendDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/revoke_expend.do")
    io.reactivex.Observable<BaseResponse> revokeExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/submit_expend.do")
    io.reactivex.Observable<BaseResponse> submitExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/expend_add.do")
    io.reactivex.Observable<BaseResponse> addExpend(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_list.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalNeedListEntity>>> getApprovalNeedList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseNeedApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/need_agree.do")
    io.reactivex.Observable<BaseResponse> agreeNeedApproval(@FieldMap Map<String,Object> params);

    /**
     * These are two separate queues: approval/refundy_list.do yields RefundyListEntity and
     * approval/factory_refundy_list.do yields ApprovalFactoryReturnEntity. Each has its own refuse
     * call further down, customer_refundy_refuse and factory_refundy_refuse.
     */
    @FormUrlEncoded
    @POST("approval/refundy_list.do")
    io.reactivex.Observable<BaseResponse<List<RefundyListEntity>>> getRefundyList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/factory_refundy_list.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalFactoryReturnEntity>>> getFactoryRefundyApprovalList(@FieldMap Map<String,Object> params);

    /**
     * The finance_data/ paths fetch data and perform no action, each returning either one entity
     * or a List. Pairs such as this one and getRefundyProductList fetch a record's info and its
     * product list through two separate requests.
     */
    @FormUrlEncoded
    @POST("finance_data/refundy_info.do")
    io.reactivex.Observable<BaseResponse<RefundyInfoEntity>> getRefundyInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_data/refundy_product.do")
    io.reactivex.Observable<BaseResponse<List<RefundyProductListEntity>>> getRefundyProductList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_data/order_info.do")
    io.reactivex.Observable<BaseResponse<FinanceOrderInfoEntity>> getFinanceOrderInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/order_product.do")
    io.reactivex.Observable<BaseResponse<List<FinanceOrderProductEntity>>> getFinanceOrderProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/coustomer_receipt.do")
    io.reactivex.Observable<BaseResponse<CustomerReceiptEntity>> getCustomerReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_list.do")
    io.reactivex.Observable<BaseResponse<List<CustomerBillListEntity>>> getCustomerBillList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/coustomer_bill_info.do")
    io.reactivex.Observable<BaseResponse<CustomerBillInfoEntity>> getCustomerBillInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_bill_list.do")
    io.reactivex.Observable<BaseResponse<List<FactoryBillListEntity>>> getFactoryBillList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_bill_info.do")
    io.reactivex.Observable<BaseResponse<FactoryBillInfoEntity>> getFactoryBillInfo(@FieldMap Map<String, Object> params);

    /**
     * Despite the List in its name, this returns a single CustomerArrearListEntity, so any rows
     * sit inside that object. getFactoryArrearList is shaped the same way.
     */
    @FormUrlEncoded
    @POST("finance_data/coustomer_arrear_list.do")
    io.reactivex.Observable<BaseResponse<CustomerArrearListEntity>> getCustomerArrearList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_arrear_list.do")
    io.reactivex.Observable<BaseResponse<FactoryArrearEntity>> getFactoryArrearList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/factory_payment.do")
    io.reactivex.Observable<BaseResponse<FactoryPaymentEntity>> getFactoryPayment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/buy_detail.do")
    io.reactivex.Observable<BaseResponse<FactoryBuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/issu_order_info.do")
    io.reactivex.Observable<BaseResponse<IssuOrderInfoEntity>> getIssuOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * Both bank calls return a single object rather than a List: BankDetailEntity for the index
     * and BankDetailLlistEntity for the list path.
     */
    @FormUrlEncoded
    @POST("finance_data/bank_detail_index.do")
    io.reactivex.Observable<BaseResponse<BankDetailEntity>> getBankDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("finance_data/bank_detail_list.do")
    io.reactivex.Observable<BaseResponse<BankDetailLlistEntity>> getBankDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/buy_list.do")
    io.reactivex.Observable<BaseResponse<List<BuyListEntity>>> getBuyApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/buy_order_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseBuyOrderApproval(@FieldMap Map<String,Object> params);

    /**
     * Unlike the other refuse calls, this one declares a List of ApprovalCustomerOrderEntity as
     * its payload, so the converter maps the response data into that list type.
     */
    @FormUrlEncoded
    @POST("approval/completed_order_refuse.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalCustomerOrderEntity>>> refuseCompletedOrderApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/customer_refundy_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseCustomerRefund(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/factory_refundy_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseFactoryRefund(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_list.do")
    io.reactivex.Observable<BaseResponse<List<ApprovalExpendListEntity>>> getExpendApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_refuse.do")
    io.reactivex.Observable<BaseResponse> refuseExpendApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("approval/expend_agree.do")
    io.reactivex.Observable<BaseResponse> agreeExpendApproval(@FieldMap Map<String,Object> params);

    /**
     * The financing/ and assetBuy/ areas use camelCase paths (getApprovalList, refuseApprove,
     * agreeToApprove, getApprovalDetail). Each area has list, detail, refuse and agree calls,
     * spread through the interface rather than kept together.
     */
    @FormUrlEncoded
    @POST("financing/getApprovalList.do")
    io.reactivex.Observable<BaseResponse<List<FinancingApprovalEntity>>> getFinancingApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/getApprovalList.do")
    io.reactivex.Observable<BaseResponse<List<AssetManagementApprovalEntity>>> getAssetBuyApprovalList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("financing/refuseApprove.do")
    io.reactivex.Observable<BaseResponse> refuseFinancingApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/refuseApprove.do")
    io.reactivex.Observable<BaseResponse> refuseAssetBuyApproval(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/agreeToApprove.do")
    io.reactivex.Observable<BaseResponse> agreeAssetBuyApproval(@FieldMap Map<String,Object> params);

    /**
     * Like the other actions, this call and the later verify, revoke and apply calls post to
     * order-handling areas (orderOperation/, sale/, orderAdvance/, scanOrderApproval/) and return
     * the raw BaseResponse.
     */
    @FormUrlEncoded
    @POST("orderOperation/verifyOrderCancel.do")
    io.reactivex.Observable<BaseResponse> verifyOrderCancel(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/verify_completed_revoke.do")
    io.reactivex.Observable<BaseResponse> verifyCompletedRevoke(@FieldMap Map<String,Object> params);

    /**
     * The _orderno variants reuse the entity of the matching detail call: ExpendDetailEntity here,
     * BankConvertDetailEntity next. Code reading the result works the same whichever lookup was
     * used; only the path and the params map differ.
     */
    @FormUrlEncoded
    @POST("finance/expend_detail_orderno.do")
    io.reactivex.Observable<BaseResponse<ExpendDetailEntity>> getExpendDetailByOrderNo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance/bank_convert_detail_orderno.do")
    io.reactivex.Observable<BaseResponse<BankConvertDetailEntity>> getBankConvertDetailByOrderNo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/need_detail_orderno.do")
    io.reactivex.Observable<BaseResponse<NeedDetailEntity>> getNeedDetailByOrderNo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("sale/simple_completed_revoke.do")
    io.reactivex.Observable<BaseResponse> revokeSimpleCompleted(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("orderAdvance/applyOrderAdvance.do")
    io.reactivex.Observable<BaseResponse> applyOrderAdvance(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("orderOperation/verifyOrderModify.do")
    io.reactivex.Observable<BaseResponse> verifyOrderModify(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("scanOrderApproval/verifyOrderPutStorageNoPrice.do")
    io.reactivex.Observable<BaseResponse> verifyOrderPutStorageNoPrice(@FieldMap Map<String,Object> params);

    /**
     * In the finance_rate/ area, the index returns ConversionRateEntity and the conversion and
     * customer detail calls both return ConversionDetailEntity. The panel and product detail calls
     * return Lists of their own row entities.
     */
    @FormUrlEncoded
    @POST("finance_rate/index.do")
    io.reactivex.Observable<BaseResponse<ConversionRateEntity>> getConversionRateIndex(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/conversion_detail.do")
    io.reactivex.Observable<BaseResponse<ConversionDetailEntity>> getConversionDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/customer_detail.do")
    io.reactivex.Observable<BaseResponse<ConversionDetailEntity>> getCustomerConversionDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/conversion_rate_info.do")
    io.reactivex.Observable<BaseResponse<ConversionRateInfoEntity>> getConversionRateInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/customer_panel_conversion_detail.do")
    io.reactivex.Observable<BaseResponse<List<CustomerConversionRateDetailEntity>>> getCustomerPanelConversionDetailList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("finance_rate/product_conversion_rate_detail.do")
    io.reactivex.Observable<BaseResponse<List<ProductConversionDetailEntity>>> getProductConversionRateDetailList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("assetBuy/getApprovalDetail.do")
    io.reactivex.Observable<BaseResponse<AssetDetailEntity>> getAssetApprovalDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("financing/getApprovalDetail.do")
    io.reactivex.Observable<BaseResponse<FinancingDetailEntity>> getFinancingApprovalDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("financing/agreeToApprove.do")
    io.reactivex.Observable<BaseResponse> agreeFinancingApproval(@FieldMap Map<String,Object> params);
}
