/*
 * Binds need-order records to rows whose badges depend on displayMode, which is set once in the
 * constructor. Mode 0 shows the accept button only for orders whose buyStatus and orderStatus are
 * both 0; mode 1 hides the button and the status image; mode 2 picks a status image; mode 3 picks
 * the image and button from approvalStatus. The known modes all hide tv_deal, and every row then
 * gets its names, count, price, time and print count, while the accept button reports the order id
 * through OrderClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseQuickAdapter<NeedListEntity, BaseViewHolder> {
    /**
     * Chooses the badge logic in convert; a value outside 0 to 3 matches no case and leaves those
     * views as the layout or an earlier binding set them.
     */
    private int displayMode;
    private OrderClickListener clickListener;

    public OrderListAdapter(int layoutResId, @Nullable List<NeedListEntity> data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    public void setClickListener(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedListEntity item) {
        TextView drawerTv = helper.getView(R.id.tv_name);
        TextView chengdanTv = helper.getView(R.id.tv_chengdan);
        TextView companyTv = helper.getView(R.id.tv_company_name);
        TextView titleTv = helper.getView(R.id.tv_product_title);
        TextView numberTv = helper.getView(R.id.tv_total_count);
        TextView priceTv = helper.getView(R.id.tv_price);
        TextView time = helper.getView(R.id.tv_time);
        ImageView status = helper.getView(R.id.item_order_status);
        switch (displayMode){
            case 0:
                chengdanTv.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_deal).setVisibility(View.GONE);
                //是否承接
                if (displayMode == 0 && mData.get(helper.getLayoutPosition()).getBuyStatus() == 0 && mData.get(helper.getLayoutPosition()).getOrderStatus() == 0) {
                    chengdanTv.setVisibility(View.VISIBLE);
                }else {
                    chengdanTv.setVisibility(View.GONE);
                }
                break;
            case 1:
                chengdanTv.setVisibility(View.GONE);
                helper.getView(R.id.tv_deal).setVisibility(View.GONE);
                status.setVisibility(View.GONE);
                break;
            case 2:
                chengdanTv.setVisibility(View.GONE);
                helper.getView(R.id.tv_deal).setVisibility(View.GONE);
                //订单状态
                switch (item.getStatus()){
                    case 0:
                        status.setImageResource(R.drawable.ic_new);
                        break;
                    case 1:
                        status.setImageResource(R.drawable.ic_doing);
                        break;
                    case 2:
                        status.setImageResource(R.drawable.ic_complete);
                        break;
                }
                break;
            case 3:
                chengdanTv.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_deal).setVisibility(View.GONE);
                // Statuses 2 and 4 set their own images, while 1 and 3 show the image without
                // changing it; 1 to 4 hide the accept button, and any other value hides the image
                // and keeps the button.
                switch (item.getApprovalStatus()){
                    default:
                        status.setVisibility(View.GONE);
                        break;
                    case 1:
                        status.setVisibility(View.VISIBLE);
                        chengdanTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.ic_new);
                        chengdanTv.setVisibility(View.GONE);
                        break;
                    case 3:
                        status.setVisibility(View.VISIBLE);
                        chengdanTv.setVisibility(View.GONE);
                        break;
                    case 4:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.ic_cansel);
                        chengdanTv.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // An empty drawer name clears tv_name. Longer names are cut to three characters.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String name = item.getDrawerName();
            if (name.length() > 3) {
                drawerTv.setText(name.substring(0, 3));
            } else {
                drawerTv.setText(name);
            }
        } else {
            drawerTv.setText("");
        }
        companyTv.setText(item.getCustomerName());
        titleTv.setText(item.getProductName());
        numberTv.setText(String.format("总数量:%s", NumberUtils.formatNumber(item.getNumber())));
        time.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // Mode 2 shows copewithPrice; every other mode, unknown ones included, shows price.
        if(displayMode!=2){
            priceTv.setText(String.format("￥%s", NumberUtils.formatNumber(item.getPrice())));
        }else {
            priceTv.setText(String.format("￥%s", NumberUtils.formatNumber(item.getCopewithPrice())));
        }
        // The listener is set again on each bind and captures this binding's item, so a recycled
        // button reports the id of its current order.
        chengdanTv.setOnClickListener(v -> {
            if(clickListener!=null){
                clickListener.onOrderClick(item.getId());
            }
        });
        // A print count of 0 shows the not-printed label; any other count, such as 3, is formatted
        // with %d in the default locale.
        helper.setText(R.id.tv_print, item.getPrintSaleCount() == 0 ? "未打印" : String.format(Locale.getDefault(), "打印次数：%d", item.getPrintSaleCount()));
    }

    /**
     * Receives the id of the order whose accept button was tapped.
     */
    public interface OrderClickListener {
        void onOrderClick(long id);
    }
}
