/*
 * Binds one inspection flaw per row for editing. Each row has a nested list of detail entries, a
 * button to add a detail, a delete action, and a popup for choosing the flaw type that posts
 * update_flaws after it updates the bean. The row's image grid always holds at least one "" entry
 * that acts as the add slot. The remark field writes straight back into the bound bean, so the
 * list's data is the single place edits are kept.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.pop.SelectFlawsPop;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CodeInspectionAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean, BaseViewHolder> {
    private OnImageAddListener imageAddListener;

    public CodeInspectionAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean> data) {
        super(R.layout.item_product_type, data);
    }

    public void setOnImageAddListener(OnImageAddListener listener) {
        this.imageAddListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean item) {
        RecyclerView recyclerView = helper.getView(R.id.id_7f0802f7);
        RecyclerView imageRecyclerView = helper.getView(R.id.image_recyclerView);

        helper.setText(R.id.bag_id_tv, item.getFlawName());
        helper.setText(R.id.id_7f0800aa, item.getRemark());
        //设置禁止滚动
        recyclerView.setNestedScrollingEnabled(false);

        // A missing detail list is replaced before the nested adapter is built, so the adapter and
        // the add-detail click share one list.
        if (item.getFlawDetailJson() == null) item.setFlawDetailJson(new ArrayList<>());
        CodeInspectionInfoAdapter adapter = new CodeInspectionInfoAdapter(item.getFlawDetailJson());
        adapter.bindToRecyclerView(recyclerView);
        //增加明细
        helper.getView(R.id.add_detail_tv).setOnClickListener(v -> {
            item.getFlawDetailJson().add(new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean());
            adapter.notifyDataSetChanged();
            // The outer refresh rebinds this row too, which rebuilds its nested detail adapter
            // over the grown list.
            notifyDataSetChanged();
        });

        //删除瑕疵
        helper.getView(R.id.date_tv).setOnClickListener(v -> {
            // Removes by layout position at click time, so the right flaw goes even after earlier
            // rows were removed.
            remove(helper.getLayoutPosition());
        });

        //选择缺陷
        helper.getView(R.id.date_linear).setOnClickListener(v -> {
            SelectFlawsPop flawsPop = new SelectFlawsPop(mContext);
            // Choosing a flaw stores its name and id on the bean, updates the visible name,
            // redraws, then posts update_flaws with an empty payload.
            flawsPop.setOnClickListener(flawsEntities -> {
                item.setFlawName(flawsEntities.getName());
                item.setFlawId(flawsEntities.getId());
                helper.setText(R.id.bag_id_tv, item.getFlawName());
                notifyDataSetChanged();
                EventBus.getDefault().post("", "update_flaws");
            });
            flawsPop.showAtGravity(helper.getView(R.id.date_linear), Gravity.END);
        });

        //照片
        if (item.getImgs() == null) item.setImgs(new ArrayList());
        // An empty image list gets one "" entry, so the grid always has a slot to tap for adding.
        if (item.getImgs().size() == 0) item.getImgs().add("");
        ImagesUploadAdapter imagesUploadAdapter = new ImagesUploadAdapter(item.getImgs());
        imagesUploadAdapter.bindToRecyclerView(imageRecyclerView);
        imagesUploadAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // A "" entry asks the listener to add an image at this row and slot; any other entry
            // opens PhotoActivity on the row's whole image list at the tapped index.
            if (item.getImgs().get(position).equals("")) {
                if (imageAddListener != null) imageAddListener.onImageAdd(helper.getLayoutPosition(), position);
            } else {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", item.getImgs());
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        EditText editText = helper.getView(R.id.id_7f0800aa);
        editText.setVerticalScrollBarEnabled(true);
        //备注
        RowWatchers.replace(editText, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each change is stored as the remark of the bean at the current layout position,
                // not the bean captured at bind time.
                mData.get(helper.getLayoutPosition()).setRemark(s.toString());
            }
        });
    }

    /**
     * index is the flaw row's layout position and position is the tapped slot in that row's image
     * list.
     */
    public interface OnImageAddListener {
        void onImageAdd(int index, int position);
    }
}
