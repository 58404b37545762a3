/*
 * Shows each approver as a row with a short code and the full name, and deletes the approver when
 * its layout_add view is tapped. The tap hands the row's current position to deleteApprover, which
 * sends a signed delete request off the main thread. On a 200 response it drops that approver from
 * the list and redraws; any other response only shows a toast.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;
import io.reactivex.schedulers.Schedulers;
import com.project.buxiaosheng.model.approval.ApproverApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 设置审批人
 * </pre>
 */
public class ApprovalManageAdapter  extends BaseQuickAdapter<ApproverListEntity, BaseViewHolder> {

    public ApprovalManageAdapter(int layoutResId, @Nullable List<ApproverListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApproverListEntity item) {
        String memberName = item.getMemberName();

        View layoutAdd = helper.getView(R.id.layout_add);

        // Names longer than three characters are cut to their first three for the short code,
        // while tv_initiator_code receives the full name.
        if (memberName.length() > 3){
            helper.setText(R.id.tv_img, memberName.substring(0,3));
        }else {
            helper.setText(R.id.tv_img, memberName);
        }
        //设置员工姓名
        helper.setText(R.id.tv_initiator_code, memberName);
        //删除审批人
        layoutAdd.setOnClickListener(v -> deleteApprover(helper.getLayoutPosition()));
    }

    /**
     * The context must be a BaseActivity, because the response handler casts it to dismiss the
     * dialog. position is read when the click happens; the approver at that position is removed
     * after the response arrives.
     */
    private void deleteApprover(int position) {
        Map<String, Object> params = new HashMap<>();
        // The company id comes from the logged-in user's info held by UserManager.
        params.put("companyId", UserManager.getInstance().getUserInfo(mContext).getData().getCompanyId());
        // The entity is captured now, so the success handler removes this approver object rather
        // than whatever sits at the position when the response arrives.
        final ApproverListEntity approver = mData.get(position);
        params.put("id", approver.getApproverId());
        // The params are replaced by the map SignedParamsBuilder returns, so the request sends
        // that map and not the plain one.
        params = SignedParamsBuilder.getInstance().buildParams(mContext, params);
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toast and notifyDataSetChanged may touch views.
        new ApproverApi().deleteApprover(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(mContext) {
                    @Override
                    public void onNext(BaseResponse response) {
                        //关闭提示框
                        ((BaseActivity)mContext).dismissDialog();
                        super.onNext(response);
                        if (response != null){
                            // Only code 200 changes the list; other codes show the server message
                            // and keep the row, and a null response shows a fixed failure text.
                            if (response.getCode() == 200){
                                Toasts.showShortToast(mContext, response.getMessage());
                                mData.remove(approver);
                                //当前数据变动, 刷新
                                notifyDataSetChanged();
                            }else {
                                Toasts.showShortToast(mContext, response.getMessage());
                            }
                        }else {
                            Toasts.showShortToast(mContext, "删除失败");
                        }
                    }
                });
    }
}
