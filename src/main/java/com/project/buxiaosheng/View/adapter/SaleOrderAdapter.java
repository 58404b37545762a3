/*
 * Binds the sales order list. Each card shows the order type, number, customer, product count,
 * totals, creator and deliverer, an optional action button whose name and color come from the
 * order, a nested product list through SaleProgressProductAdapter, and a status badge. A tap on
 * the card's menu area opens an OptionListPopup. Its choices go out through two callbacks the host
 * sets: one opens progress editing by position, the other marks an order finished or undoes that
 * by id.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListPopup;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.List;

public class SaleOrderAdapter extends BaseQuickAdapter<SalesProgressEntity, BaseViewHolder> {
    /**
     * Receives the list position when the progress-editing choice is picked. It may be null, in
     * which case that choice does nothing.
     */
    private IntoProgressListener intoProgressListener;
    /**
     * Receives the order id with 1 to mark it finished or 0 to undo that. It may be null, in which
     * case those choices do nothing.
     */
    private OrderFinishListener orderFinishListener;

    public void setOnIntoProgressClickListener(IntoProgressListener listener) {
        intoProgressListener = listener;
    }

    public void setOnOrderFinishClickListener(OrderFinishListener listener) {
        orderFinishListener = listener;
    }

    public SaleOrderAdapter(@Nullable List<SalesProgressEntity> data) {
        super(R.layout.item_sale_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesProgressEntity item) {
        TextView tvButton = helper.getView(R.id.tv_button);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        View vDeliverer = helper.getView(R.id.v_deliverer);
        View vCreated = helper.getView(R.id.v_created);

        //销售单类型 	 0直接开单, 1电子码单, 2预先开单-未开单,3预先开单-已开单,4预先电子码单-未收款,5预先电子码单-已收款,6预先电子码单-未开单
        switch (item.getSaleOrderType()) {
            // An order type outside the listed values matches no case, so the label keeps whatever
            // text it already had.
            case 0:
                helper.setText(R.id.tv_order_type, "直接开单");
                break;
            case 1:
                helper.setText(R.id.tv_order_type, "电子码单");
                break;
            case 2:
                helper.setText(R.id.tv_order_type, "预先开单-未开单");
                break;
            case 3:
                helper.setText(R.id.tv_order_type, "预先开单-已开单");
                break;
            case 4:
                helper.setText(R.id.tv_order_type, "预先电子码单-未收款");
                break;
            case 5:
                helper.setText(R.id.tv_order_type, "预先电子码单-已收款");
                break;
            case 6:
                helper.setText(R.id.tv_order_type, "预先电子码单-未开单");
                break;
        }
        helper.setText(R.id.tv_order_number, item.getOrderNo());
        helper.setText(R.id.tv_customer_name, item.getCustomerName());
        helper.setText(R.id.tv_product_count, item.getProductCount());
        helper.setText(R.id.tv_total, item.getValueTotal());
        helper.setText(R.id.tv_value_number, item.getValueNumber());
        helper.setText(R.id.tv_creator_name, item.getCreatedName());
        helper.setText(R.id.tv_deliverer_name, item.getDelivererName());

        // The sale creation date is shown first; the general created date is used only when it is
        // null or empty.
        helper.setText(R.id.tv_created_date, !TextUtils.isEmpty(item.getSaleCreatedDate()) ? item.getSaleCreatedDate() : item.getCreatedDate());
        // vDeliverer and vCreated are hidden when the matching name is empty. They are set visible
        // again otherwise because rows are recycled.
        if (TextUtils.isEmpty(item.getDelivererName())) {
            vDeliverer.setVisibility(View.GONE);
        } else {
            vDeliverer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getCreatedName())) {
            vCreated.setVisibility(View.GONE);
        } else {
            vCreated.setVisibility(View.VISIBLE);
        }


        // The action button appears only when the order carries a button name.
        if (!TextUtils.isEmpty(item.getSaleButtonName())) {
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(item.getSaleButtonName());
        } else {
            tvButton.setVisibility(View.GONE);
        }
        // When a button color is given, it sets both the text color and the rounded background.
        // Without one, the button keeps the colors it already had.
        if (!TextUtils.isEmpty(item.getSaleButtonColor())) {
            tvButton.setTextColor(Color.parseColor(item.getSaleButtonColor()));
            tvButton.setBackground(new RoundRectDrawable(Color.parseColor(item.getSaleButtonColor()), 20f, 13));
        }




        RecyclerView rvProduct = helper.getView(R.id.rv_product);
        rvProduct.setNestedScrollingEnabled(false);
        // A new product adapter is built on each bind so a recycled card never shows another
        // order's products.
        SaleProgressProductAdapter adapter = new SaleProgressProductAdapter(item.getProductInfoList());
        adapter.bindToRecyclerView(rvProduct);

        // For open orders (sale status 0), the badge comes from the order status. Status 0 shows a
        // badge only when importId is positive, and 5, -1, -2 and -3 each map to their own icon;
        // any other status hides the badge. Any non-zero sale status shows the finished badge.
        if (item.getSaleStatus() == 0) {
            switch (item.getOrderStatus()) {
                case 0:
                    if (item.getImportId() > 0) {
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.icon_apportion);
                    } else {
                        ivStatus.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_wait_goods);
                    break;
                case -1:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_opening);
                    break;
                case -2:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_cancel);
                    break;
                case -3:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_wait_get_orders);
                    break;
                default:
                    ivStatus.setVisibility(View.GONE);
                    break;
            }
        } else {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_order_finish_big);
        }

        // The menu depends on the sale status at tap time: open orders offer progress editing and
        // marking finished, while other orders only offer undoing. The chosen label is matched
        // back by its text, so menu strings and case labels must stay identical.
        helper.getView(R.id.ll_pop).setOnClickListener(s -> {
            if (item.getSaleStatus() == 0) {
                final String[] menus = new String[]{"编辑进度", "已完成"};
                OptionListPopup pop = new OptionListPopup(mContext, helper.getView(R.id.ll_pop), menus);
                pop.showBelow(helper.getView(R.id.ll_pop));
                pop.setOnItemSelectListener(result -> {
                    switch (result) {
                        case "编辑进度":
                            // Passes the current layout position, not the order id, so the host
                            // looks the order up in its own list.
                            if (intoProgressListener != null)
                                intoProgressListener.onIntoProgress(helper.getLayoutPosition());
                            break;
                        case "已完成":
                            // Type 1 asks the host to mark this order finished.
                            if (orderFinishListener != null)
                                orderFinishListener.onOrderFinish(item.getId(), 1);
                            break;
                        case "撤销已完成":
                            if (orderFinishListener != null)
                                orderFinishListener.onOrderFinish(item.getId(), 0);
                            break;
                        default:
                            break;
                    }
                });
            } else {
                final String[] menus = new String[]{"撤销已完成"};
                OptionListPopup pop = new OptionListPopup(mContext, helper.getView(R.id.ll_pop), menus);
                pop.showBelow(helper.getView(R.id.ll_pop));
                pop.setOnItemSelectListener(result -> {
                    switch (result) {
                        case "已完成":
                            if (orderFinishListener != null)
                                orderFinishListener.onOrderFinish(item.getId(), 1);
                            break;
                        // Type 0 asks the host to undo the finished state of this order.
                        case "撤销已完成":
                            if (orderFinishListener != null)
                                orderFinishListener.onOrderFinish(item.getId(), 0);
                            break;
                        default:
                            break;
                    }
                });

            }

        });
    }

    //直接入销售进度
    public interface IntoProgressListener {
        /**
         * The position is the adapter layout position at the moment of the tap.
         */
        void onIntoProgress(int position);
    }

    //更改销售进度状态
    public interface OrderFinishListener {
        /**
         * id is the order id; type is 1 to mark finished and 0 to undo.
         */
        void onOrderFinish(int id, int type);
    }
}
