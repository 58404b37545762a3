/*
 * Binds each production schedule entity to a card showing its order number, a colored status
 * badge, factory, merchant, product and count texts, and action buttons. The badge comes from the
 * production type, and the purple or orange card theme comes from the schedule type. Edit and
 * detail taps, plus the delete, void and complete choices of a drop-down popup, all go out through
 * the one OnButtonClickListener registered by setOnButtonClickListener. The mode given to the
 * constructor and the item's status together decide whether the edit button or the more button is
 * shown.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OrderActionPopup;

import java.util.List;

public class ProductionScheduleAdapter extends BaseQuickAdapter<ProductionScheduleEntity, BaseViewHolder> {

    /**
     * Picks the action button for a status-0 item: 1 shows the edit button, 0 shows the more
     * button, and any other value hides both.
     */
    private int mode;


    public ProductionScheduleAdapter(int layoutResId, @Nullable List<ProductionScheduleEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleEntity item) {

        // The scheduleType branch further down sets this same view's background again on every
        // bind.
        helper.getView(R.id.cp_status_view).setBackgroundResource(R.drawable.bg_purple_clip);

        View cardView = helper.getView(R.id.cp_status_view);
        TextView orderNoTv = helper.getView(R.id.cp_order_no_tv);
        ImageView imageView = helper.getView(R.id.cp_customer_del_iv);

        orderNoTv.setText(item.getOrderNo());

        TextView statusTv = helper.getView(R.id.cp_production_status_tv);
        // These defaults stay when productionType is outside 0–4, so such an item gets an empty
        // badge text on the green drawable; for example, type 3 maps to 已暂停 (paused) with the
        // orange drawable.
        int drawable = R.drawable.but_bg_green;
        String status = "";
        switch (item.getProductionType()) {
            case 0:
                status = "未开始";
                drawable = R.drawable.but_bg_grey;
                break;
            case 1:
                status = "生产中";
                drawable = R.drawable.but_bg_green;
                break;
            case 2:
                status = "已完成";
                drawable = R.drawable.but_bg_light_green;
                break;
            case 3:
                status = "已暂停";
                drawable = R.drawable.but_bg_orange;
                break;
            case 4:
                status = "部分暂停";
                drawable = R.drawable.but_bg_ping;
                break;
        }

        statusTv.setText(status);
        statusTv.setBackgroundResource(drawable);

        // Schedule type 0 gets purple order text and the purple card; every other value gets
        // orange #FF9933 text and the orange card.
        if (item.getScheduleType() == 0) {
            orderNoTv.setTextColor(ContextCompat.getColor(mContext, R.color.purple));
            cardView.setBackgroundResource(R.drawable.bg_purple_clip);
        } else {
            orderNoTv.setTextColor(Color.parseColor("#FF9933"));
            cardView.setBackgroundResource(R.drawable.bg_orange_clip);

        }

        helper.setText(R.id.cp_factory_name_tv, item.getFactoryName());
        helper.setText(R.id.cp_merchant_name_tv, item.getRealName());
        helper.setText(R.id.cp_product_name_tv, item.getProductName());
        // Concatenating with an empty string turns each count into text before it is passed to
        // setText.
        helper.setText(R.id.cp_product_number_tv, "" + item.getProductNum());
        helper.setText(R.id.cp_color_number_tv, "" + item.getColorNum());
        helper.setText(R.id.cp_order_num_tv, "" + item.getPlanned());
        helper.setText(R.id.cp_created_time_tv, item.getCreatedDate());

        // Listeners are reassigned on every bind, so a recycled view reports the id of the item
        // now bound; while no listener is set, the tap does nothing.
        helper.getView(R.id.cp_edit_tv).setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onEditClick(item.getId());
            }
        });

        helper.getView(R.id.cp_detail_tv).setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onDetailClick(item.getId());
            }
        });

        // A new popup is built on each tap, given whether the item's status is nonzero, and shown
        // as a drop-down under the more button.
        helper.getView(R.id.cp_more_tv).setOnClickListener(v -> {
                    OrderActionPopup orderActionPopup = new OrderActionPopup(mContext,
                            item.getStatus() !=0);
                    orderActionPopup.setOnOrderActionListener(new OrderActionPopup.OnOrderActionListener() {
                        @Override
                        public void onDelete() {
                            if (buttonClickListener != null) {
                                // Popup choices map to onButtonAction type codes 2 for delete, 4
                                // for void and 3 for complete; the position is read with
                                // getLayoutPosition at tap time, not at bind time.
                                buttonClickListener.onButtonAction(helper.getLayoutPosition(), item.getId(), 2);
                            }
                        }

                        @Override
                        public void onVoid() {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonAction(helper.getLayoutPosition(), item.getId(), 4);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonAction(helper.getLayoutPosition(), item.getId(), 3);
                            }
                        }
                    });
                    orderActionPopup.showAsDropDown(helper.getView(R.id.cp_more_tv));
                }
        );

        // Status 0 allows editing or more actions; any other status shows its badge instead
        if (item.getStatus() == 0) {
            imageView.setVisibility(View.GONE);
            helper.getView(R.id.cp_edit_tv).setVisibility(mode==1 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.cp_more_tv).setVisibility(mode==0 ? View.VISIBLE : View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Status 1 shows the in_examine image; any other nonzero status shows no_pass.
            imageView.setImageResource(item.getStatus() == 1 ? R.mipmap.in_examine : R.mipmap.no_pass);
            helper.getView(R.id.cp_edit_tv).setVisibility(View.GONE);
            helper.getView(R.id.cp_more_tv).setVisibility(View.GONE);
        }

    }

    /**
     * Stays null until setOnButtonClickListener is called, and every click path checks it before
     * use.
     */
    OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onEditClick(long orderId);

        void onDetailClick(long orderId);

        /**
         * The type argument is one of the popup codes 2, 3 or 4.
         */
        void onButtonAction(int position, long orderId, int type);
    }


}
