/*
 * Renders list records as cards with order number, factory, date, a status badge, a checkbox and a
 * nested list of collected materials. Each bind reads the record's status to choose between two
 * paths: the card body opens the receipt detail, or a revoked label opens the reverse detail.
 * Check flags are stored on the items in mData, and checkSameFactory scans every item's flag to
 * keep all checked items on one factory. The material list shows at most three rows until the
 * item's expand flag is set; toggling it refills a per-bind list that a fresh child adapter reads.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseDetailActivity;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：倒冲列表
 */
public class ReverseListAdapter extends BaseQuickAdapter<ReverseListEntity, BaseViewHolder> {
    public ReverseListAdapter(int layoutResId, @Nullable List<ReverseListEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Binds one record. Listeners are created again on every bind, and most of them read the row
     * through helper.getLayoutPosition(), so they act on whichever item the holder shows at click
     * time.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ReverseListEntity item) {

        final CheckBox checkBox = helper.getView(R.id.checkbox);
        final TextView revokedTv = helper.getView(R.id.tv_data);
        final TextView statusTv = helper.getView(R.id.tv_status);
        final LinearLayout expandLayout = helper.getView(R.id.ll_expand);
        final ImageView imageView = helper.getView(R.id.iv_expand);
        final ImageView imgDelete = helper.getView(R.id.img_delete);
        final View contentView = helper.getView(R.id.ll_content);
        final RecyclerView childRecycleView = helper.getView(R.id.recycle_child_list);

        helper.setText(R.id.tv_order_no, item.getOrderNo()).setText(R.id.tv_factory, item.getFactoryName())
                .setText(R.id.tv_date, item.getCreatedDate());

        // Rows handed to the child adapter. The expand listener below clears and refills this same
        // list object and then notifies that adapter.
        final List<ReverseListEntity.ProcedureCollectMaterielListBean> list = new ArrayList<>();

        // Status 1 marks a finished record. For it the card body does nothing, and only the
        // revoked label navigates.
        contentView.setOnClickListener(v -> {
            //已倒冲不能点击
            if (item.getStatus() != 1) {
                Intent intent = new Intent(mContext, ProductionReceiptDetailActivity.class);
                intent.putExtra("id", item.getPpcId());
                intent.putExtra("paId", item.getPaId());
                mContext.startActivity(intent);
            }
        });


        // A finished record hides the checkbox (INVISIBLE keeps its space) and the delete icon and
        // disables selection, so it never reaches the factory check.
        if (item.getStatus() == 1) {
            revokedTv.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            imgDelete.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            statusTv.setBackground(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(mContext, R.color.revoked_text), 45.0F));
            statusTv.setText("已倒冲");
        } else {
            revokedTv.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            statusTv.setBackground(new RoundRectDrawable(Color.WHITE, ContextCompat.getColor(mContext, R.color.tab_text), 45.0F));
            statusTv.setText("未倒冲");
        }


        // Restores the stored check flag, because holders are recycled and the CheckBox would
        // otherwise keep the previous row's state.
        checkBox.setChecked(mData.get(helper.getLayoutPosition()).isCheck());

        // Only a change from unchecked to checked is vetted, and checkSameFactory may refuse it.
        // The final setChecked then pushes the stored flag back onto the box. Example: item A of
        // factory F1 is checked; ticking item B of F2 stores false, and the box is reset to
        // unchecked.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!mData.get(helper.getLayoutPosition()).isCheck()) {
                if (b) {
                    mData.get(helper.getLayoutPosition()).setCheck(checkSameFactory(mData.get(helper.getLayoutPosition()).getFactoryName()));
                } else {
                    mData.get(helper.getLayoutPosition()).setCheck(false);
                }
            } else {
                //已经选中
                mData.get(helper.getLayoutPosition()).setCheck(b);
            }
            checkBox.setChecked(mData.get(helper.getLayoutPosition()).isCheck());

        });

        //超过3条时只显示前3条并显示展开按钮
        if (item.getProcedureCollectMaterielList().size() <= 3) {
            expandLayout.setVisibility(View.GONE);
            list.addAll(item.getProcedureCollectMaterielList());
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            if (item.isExpend()) {
                imageView.setImageResource(R.mipmap.ic_collect_up_arrow);
                list.addAll(item.getProcedureCollectMaterielList());
            } else {
                imageView.setImageResource(R.mipmap.ic_collect_down_arrow);
                // Example: with 5 materials and the flag unset, subList(0, 3) shows the first
                // three with a down arrow. With exactly 3 materials, no toggle appears.
                list.addAll(item.getProcedureCollectMaterielList().subList(0, 3));
            }
        }

        // A new child adapter is bound on every bind, over the list built above.
        ReverseChildListAdapter adapter = new ReverseChildListAdapter(R.layout.layout_reverse_child_list_item, list);
        adapter.bindToRecyclerView(childRecycleView);

        // Rebuilds the list from the flag's current value before flipping it, so a collapsed item
        // becomes fully shown with an up arrow, and the reverse. The flag lives on the item, so
        // the state survives rebinding.
        expandLayout.setOnClickListener(v -> {
            list.clear();
            if (item.isExpend()) {
                imageView.setImageResource(R.mipmap.ic_collect_down_arrow);
                list.addAll(item.getProcedureCollectMaterielList().subList(0, 3));
            } else {
                imageView.setImageResource(R.mipmap.ic_collect_up_arrow);
                list.addAll(item.getProcedureCollectMaterielList());
            }
            item.setExpend(!item.isExpend());
            adapter.notifyDataSetChanged();
        });

        revokedTv.setOnClickListener(v -> {
            //已倒冲点击
            Intent intent = new Intent(mContext, ReverseDetailActivity.class);
            // Looks the item up by the holder's current position rather than using the captured
            // item.
            intent.putExtra("id", mData.get(helper.getLayoutPosition()).getId());
            mContext.startActivity(intent);
        });


    }

    //判断是否选中同一个厂商的
    private boolean checkSameFactory(String factoryName) {
        // Takes the factory of the first checked item in list order. The caller runs this before
        // setting its own flag, so that item is another row.
        String factory = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                factory = mData.get(i).getFactoryName();
                break;
            }
        }

        // If no item is checked, or a checked one has an empty factory name, any selection is
        // allowed. Otherwise the names must match exactly; if they don't, a toast is shown and
        // false is returned.
        if (TextUtils.isEmpty(factory)) {
            return true;
        } else {
            if (factory.equals(factoryName)) {
                return true;
            } else {
                Toasts.showShortToast(mContext, "不能勾选不同厂商");
                return false;
            }
        }
    }
}
