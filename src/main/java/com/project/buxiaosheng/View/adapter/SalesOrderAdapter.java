package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * Binds approval rows. Mode 0 wires the action buttons and picks texts by order type; any other
 * mode only shows the handled-result icon and the deposit label.
 */
public class SalesOrderAdapter extends BaseQuickAdapter<ApprovalNeedListEntity, BaseViewHolder> {


private OrderActionListener listener;


/**
 * 0 selects the action branch in convert; every other value selects the result branch.
 */
private int mode;	//0待办，其他已办


public SalesOrderAdapter(int layoutResId, @Nullable List<ApprovalNeedListEntity> data, int type) {

super(layoutResId,data);


this.mode = type;
}


public void setListener(OrderActionListener listener) {

this.listener = listener;
}


@Override
protected void convert(BaseViewHolder helper, ApprovalNeedListEntity item) {
TextView tvUser = helper.getView(R.id.tv_user);		//名字
TextView tvTitle = helper.getView(R.id.tv_title);	//标题
TextView tvProductName = helper.getView(R.id.tv_product_name);	//产品名称
TextView tvNumber = helper.getView(R.id.tv_number);		//数量
TextView tvPrice = helper.getView(R.id.tv_price);		//定金
TextView tvTime = helper.getView(R.id.tv_time);		//日期
TextView tvRefuse = helper.getView(R.id.tv_refuse);		//拒绝
TextView tvAgree = helper.getView(R.id.tv_agree);		//同意
TextView refuseButton = helper.getView(R.id.tv_refuse_button);		//拒绝
TextView agreeButton = helper.getView(R.id.tv_agree_button);		//同意
TextView refundButton = helper.getView(R.id.tv_refund_button);
TextView status = helper.getView(R.id.tv_status);
ImageView headIcon = helper.getView(R.id.iv_state);
LinearLayout orderLl = helper.getView(R.id.ll_order);
LinearLayout sweepCodeLl = helper.getView(R.id.ll_sweep_code);

// Only the row at the last position gets the extra margin; other rows get back the layout's 0.
if (helper.getLayoutPosition() == mData.size() - 1) {
Toasts.setMargin(mContext, helper.itemView, 10, 2);
} else {
Toasts.setMargin(mContext, helper.itemView, 0, 2);
}

String name = item.getInitiatorName();
// Shows at most three characters, e.g. a five-character name shows its first three. A null name
// throws here.
if (name.length() > 3) {
tvUser.setText(name.substring(0, 3));
} else tvUser.setText(name);

tvTitle.setText(String.format("%s的审批", name));
tvProductName.setText(String.format("品名：%s", item.getProductName()));

tvNumber.setText(String.format("需求量：%s", NumberUtils.formatNumber(item.getNumber())));
tvTime.setText(DateUtil.getInstance().formatCompactTimestamp(item.getCreateTime()));
tvPrice.setText(String.format("￥%s", NumberUtils.formatNumber(item.getDeposit())));


if (mode == 0) {

tvRefuse.setOnClickListener(v -> {
if (listener != null)
listener.onRefuseApproval(item.getOrderId(), item.getId());
});
tvAgree.setOnClickListener(v -> {
if (listener != null)
listener.onApprove(item.getOrderId(), item.getId());
});
refundButton.setOnClickListener(v -> {
if (listener != null)
listener.onRefundConfirm(item.getOrderId(), item.getId());
});
refuseButton.setOnClickListener(v -> {
if (listener != null)
listener.onRejectRevoke(item.getOrderId(), item.getSubType());
});
// The position is read at click time, so it matches the row's current place even after earlier
// rows move.
agreeButton.setOnClickListener(v -> {
if (listener != null)
listener.onAgreeOrder(item.getOrderId(), item.getSubType(), helper.getLayoutPosition());
});


// Order types other than 0, 1 and 2 leave visibility and texts as the reused view last had them.
switch (item.getOrderType()) {
case 0:
orderLl.setVisibility(View.VISIBLE);
sweepCodeLl.setVisibility(View.GONE);
status.setText("订单开单发起的撤销审批");
// The refund button appears only for a deposit above zero.
if (NumberUtils.toDouble(item.getDeposit()) > 0) {
tvAgree.setText("不退定金");
refundButton.setVisibility(View.VISIBLE);
} else {
refundButton.setVisibility(View.GONE);
}
break;
case 1:
if (item.getElectronicOrder() == 0) status.setText("预先开单发起的撤销审批");
else status.setText("预先电子码单发起的审批");

// orderStatus -3 switches to the sweep-code layout with modify wording; any other value keeps the
// order layout with revoke wording.
if (item.getOrderStatus() != -3) {
orderLl.setVisibility(View.VISIBLE);
sweepCodeLl.setVisibility(View.GONE);

if (item.getElectronicOrder() == 0) {
//"直接开单"
tvRefuse.setText("拒绝撤销");
// Any non-zero deposit, negative included, shows the refund button.
if (NumberUtils.toDouble(item.getDeposit()) != 0) {
tvAgree.setVisibility(View.VISIBLE);
refundButton.setVisibility(View.VISIBLE);
tvAgree.setText("不退定金");
} else {
tvAgree.setVisibility(View.VISIBLE);
refundButton.setVisibility(View.GONE);
tvAgree.setText("同意撤销");
}
} else {
//电子码单
tvRefuse.setText("拒绝撤销");
// payStatus 1 shows only the refund button; any other value shows only the agree text.
if (item.getPayStatus() == 1) {
//收过款，显示退款图标
refundButton.setVisibility(View.VISIBLE);
tvAgree.setVisibility(View.GONE);
} else {
tvAgree.setVisibility(View.VISIBLE);
refundButton.setVisibility(View.GONE);
tvAgree.setText("不退定金");
}
}
} else {
orderLl.setVisibility(View.GONE);
sweepCodeLl.setVisibility(View.VISIBLE);

if (item.getElectronicOrder() == 0) {
status.setText("预先开单发起的修改审批");
} else {
status.setText("预先电子码单发起的修改审批");
}
agreeButton.setText("同意修改");
refuseButton.setText("拒绝修改");
}

// These replace the listeners set before the switch. For type 1 the two buttons report orderStatus
// instead of subType and call different callbacks.
refuseButton.setOnClickListener(v -> {
if (listener != null)
listener.onRejectOrder(item.getOrderId(), item.getOrderStatus());
});
agreeButton.setOnClickListener(v -> {
if (listener != null)
listener.onRefundDeposit(item.getOrderId(), item.getOrderStatus());
});

break;
case 2:
orderLl.setVisibility(View.GONE);
sweepCodeLl.setVisibility(View.VISIBLE);
// electronicOrder 1, or 0 and 2, pick the status wording; other values leave the status text
// unset.
if (item.getElectronicOrder() == 1) {
//电子码单


if (item.getSubType() == 0) status.setText("电子码单发起的撤销审批");
else status.setText("电子码单发起的修改审批");
} else if (item.getElectronicOrder() == 0 || item.getElectronicOrder() == 2) {
if (item.getSubType() == 0) status.setText("直接开单发起的撤销审批");
else status.setText("直接开单发起的修改审批");
}

// subType 0 gets revoke wording; any other value gets modify wording.
if (item.getSubType() == 0) {
if (item.getElectronicOrder() == 1) {
if (item.getPayStatus() == 1) {
//退款并撤销
agreeButton.setText("退款");
} else {
agreeButton.setText("同意");
}
refuseButton.setText("拒绝");
} else {
agreeButton.setText("同意撤销");
refuseButton.setText("拒绝撤销");
}
} else {
agreeButton.setText("同意修改");
refuseButton.setText("拒绝修改");
}
refuseButton.setOnClickListener(v -> {
if (listener != null)
listener.onRejectRevoke(item.getOrderId(), item.getSubType());
});
agreeButton.setOnClickListener(v -> {
if (listener != null)
listener.onAgreeOrder(item.getOrderId(), item.getSubType(), helper.getLayoutPosition());
});
break;
}
} else {
//已办

switch (item.getHandleStatus()) {
// Only statuses 1 and 2 set an icon; other values leave the image unchanged.
case 1:
headIcon.setImageResource(R.mipmap.icon_refuse);
break;
case 2:
headIcon.setImageResource(R.mipmap.icon_agree);
break;
}

// Status 0 hides the label; values other than 0, 1 and 2 leave its visibility as it was.
switch (item.getDepositStatus()) {
case 0:
//无定金
status.setVisibility(View.GONE);
break;
case 1:
//未退定金
status.setVisibility(View.VISIBLE);
status.setText("未退定金");
break;
case 2:
//已退定金
status.setVisibility(View.VISIBLE);
status.setText("已退定金");
break;
}

}
}


/**
 * The int second argument receives subType or orderStatus at the call sites, not a list position.
 * onAgreeOrder's third argument is the layout position.
 */
public interface OrderActionListener {
void onRejectOrder(long orderId, int status);	//拒绝预先开单的撤销

void onAgreeOrder(long orderId, int type, int position); //同意订单撤销

void onApprove(long orderId, long id);

void onRefuseApproval(long orderId, long id);

void onRefundDeposit(long orderId, int status);

void onRejectRevoke(long orderId, int type);		//拒绝撤销

void onRefundConfirm(long orderId, long id);
}
}
