/*
 * Draws one settings button: an icon loaded by Glide, a name, and a note chosen by the remark
 * type. Type 1 shows the app's version name, type 2 shows the remark text. One button, picked by
 * an exact name match, also shows a contact row that opens a ContactPopup.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SettingBtnEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ContactPopup;
import com.project.buxiaosheng.util.FileUtils;

import java.util.List;

public class SettingBtnAdapter extends BaseQuickAdapter<SettingBtnEntity.ListBean, BaseViewHolder> {
    public SettingBtnAdapter(@Nullable List<SettingBtnEntity.ListBean> data) {
        super(R.layout.recycler_setting_btn_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingBtnEntity.ListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getLogo()).into(iv_icon);
        helper.setText(R.id.tv_btn_name, item.getName());
        // Type 1 hides the tip and shows the version. Type 2 shows a non-empty remark in the tip.
        // For an empty remark, or any other type, the tip's visibility is left as it is.
        switch (item.getRemarkType()) {
            case 1:
                helper.setGone(R.id.tv_btn_tip, false);
                helper.setText(R.id.tv_site, String.format("当前版本：%s", FileUtils.getVersionName(mContext)));
                break;
            case 2:
                if (!TextUtils.isEmpty(item.getRemark())) {
                    helper.setGone(R.id.tv_btn_tip, true);
                    helper.setText(R.id.tv_btn_tip, item.getRemark());
                }
                break;
            default:
                break;
        }
        // The name must equal this literal exactly for the contact row to show. Every other button
        // hides that row.
        if (item.getName().equals("蝶讯网")) {
            LinearLayout ll_phone = helper.getView(R.id.ll_phone);
            ll_phone.setVisibility(View.VISIBLE);
            View tv_contact = helper.getView(R.id.tv_contact);
            tv_contact.setOnClickListener(v -> {
                // A new popup is made on each tap and shown at the bottom, anchored to this row.
                ContactPopup contactPopup = new ContactPopup(mContext);
                contactPopup.showAtGravity(helper.itemView,Gravity.BOTTOM);
            });
        } else {
            helper.setGone(R.id.ll_phone, false);
        }
    }
}
