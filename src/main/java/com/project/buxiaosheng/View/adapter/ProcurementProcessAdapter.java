/*
 * Binds each pending purchase or processing record to a row showing the initiator, factory,
 * product, needed quantity and creation time, and wires up three buttons per row. The labels and
 * targets of the first two buttons depend on purchaseType: 0 leads to the purchase receipt and
 * inquiry screens, 1 to the processing ones. Those screens are started through the owning fragment
 * with request codes, so the fragment's onActivityResult sees the outcome. The third button passes
 * the row's position to a listener that the host registers with setOnPositionClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.fragment.ProcurementProcessFragment;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class ProcurementProcessAdapter extends BaseQuickAdapter<HandleListEntity, BaseViewHolder> {
    /**
     * Screens are launched through this fragment rather than mContext so that results return to
     * it: request code 1 for purchase receipt, 2 for processing receipt, 3 for either inquiry.
     */
    private ProcurementProcessFragment fragment;
    /**
     * Optional; while it is null, the third button does nothing.
     */
    private OnPositionClickListener listener;

    public void setOnPositionClickListener(OnPositionClickListener listener){
        this.listener = listener;
    }

    public ProcurementProcessAdapter(int layout_id, @Nullable List<HandleListEntity> data, ProcurementProcessFragment fragment) {
        super(layout_id, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleListEntity item) {

        int layoutPosition = helper.getLayoutPosition();


        TextView qrsh = helper.getView(R.id.qrsh);
        TextView resh = helper.getView(R.id.resh);
        TextView qxsh = helper.getView(R.id.qxsh);

        String initiatorName = item.getInitiatorName();
        // Names longer than three characters are cut to their first three, so a five-character
        // name shows only three; the name must be non-null because length() is called on it.
        if (initiatorName.length()>3){
            helper.setText(R.id.product_name, initiatorName.substring(0,3));
        }else {
            helper.setText(R.id.product_name, initiatorName);
        }
        helper.setText(R.id.color_item_cj, item.getFactoryName());
        helper.setText(R.id.text_product_name, item.getProductName());
        helper.setText(R.id.needNum, String.valueOf("需求量：" + NumberUtils.formatNumber(item.getNumber())));

        helper.setText(R.id.text_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));


        // Any purchaseType other than 0 or 1 leaves both labels unchanged, so they keep the
        // layout's text or the text of the row this recycled view showed before.
        switch (item.getPurchaseType()) {
            case 0:
                qrsh.setText("采购收货");
                resh.setText("采购询问");

                break;
            case 1:
                qrsh.setText("加工收货");
                resh.setText("加工询问");

                break;
        }

        // The screen is chosen from the label text set above, so these cases must match those
        // strings exactly; any other label makes the click do nothing.
        qrsh.setOnClickListener(v -> {
            String text = qrsh.getText().toString();
            switch (text) {
                    case "采购收货":
                        fragment.startActivityForResult(new Intent(mContext, PurchaseReceiptActivity.class).putExtra("id", item.getId()), 1);
                        break;
                    case "加工收货":
                        fragment.startActivityForResult(new Intent(mContext, ProcessingReceiptActivity.class).putExtra("id", item.getId()), 2);
                        break;
            }
        });
        // This button checks purchaseType directly instead of the label: 0 opens the purchase
        // inquiry and any other value opens the processing inquiry, both with request code 3.
        resh.setOnClickListener(v -> {
            if (item.getPurchaseType()==0){
                    fragment.startActivityForResult(new Intent(mContext, PurchaseInquiryActivity.class).putExtra("id", item.getId()), 3);
                } else{
                    fragment.startActivityForResult(new Intent(mContext, ProcessInquiryActivity.class).putExtra("id", item.getId()), 3);
                }
        });

        qxsh.setOnClickListener(v -> {
            if (listener!=null){
                // The position is read when the click happens, not taken from layoutPosition at
                // bind time, so it stays correct if rows have shifted since binding.
                listener.onPositionClick(helper.getLayoutPosition());

            }
        });

        // Only the last row gets the extra margin. Other rows get back the layout's bottom margin of 0.
        if (layoutPosition==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,10,2);
        } else {
            Toasts.setMargin(mContext,helper.itemView,0,2);
        }
    }

    /**
     * Callback for the third button; it receives the adapter position of the clicked row.
     */
    public interface OnPositionClickListener{
        void onPositionClick(int position);
    }
}
