/*
 * Binds each flaw-detail row of a quality inspection to two editable fields and a swipe-to-delete
 * layout. Each bind fills the fields from the item. Watchers then write later edits back into
 * mData at the holder's current layout position. Edits to the position field and row deletions
 * also post an "update_flaws" event through EventBus. The selectedPosition field is shared by all
 * rows and holds the row last swiped open or tapped, so swiping open another row can close the
 * earlier one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CodeInspectionInfoAdapter extends
        BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; deleting a row resets it to this value.
     */
    private int selectedPosition = -1;

    public CodeInspectionInfoAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean> data) {
        super(R.layout.itemview_code_inspection_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean item) {
        SwipeEditeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        final EditText flawPositionInput = helper.getView(R.id.et_flaw_position);
        final EditText num = helper.getView(R.id.et_number);

        flawPositionInput.setText(item.getFlawPosition());
        num.setText(item.getFlawNum());

        // The watcher finds its item through getLayoutPosition when the text changes instead of
        // using the bound item, so a recycled holder that has been rebound writes to the row it
        // now shows.
        RowWatchers.replace(num, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setFlawNum(s.toString());
            }
        });

        RowWatchers.replace(flawPositionInput, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setFlawPosition(s.toString());
                EventBus.getDefault().post("", "update_flaws");
            }
        });

        // After the library's remove shifts later rows up, a stored position could point at a
        // different row, so the selection is cleared first.
        helper.getView(R.id.tv_delete).setOnClickListener(view -> {
            selectedPosition = -1;
            remove(helper.getLayoutPosition());
            EventBus.getDefault().post("", "update_flaws");
        });

        swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isChanged) {
                if(isChanged) {
                    int current = helper.getLayoutPosition();
                    // The earlier row is closed only if it is a different row and still has a
                    // holder; a row scrolled off screen has none, findViewHolderForLayoutPosition
                    // returns null, and nothing is closed.
                    if(selectedPosition != -1 && selectedPosition != current
                            && helper.itemView.getParent() instanceof RecyclerView) {
                        RecyclerView.ViewHolder previous = ((RecyclerView) helper.itemView.getParent())
                                .findViewHolderForLayoutPosition(selectedPosition);
                        if(previous != null) {
                            ((SwipeEditeLayout) previous.itemView.findViewById(R.id.swipe_layout)).close();
                        }
                    }
                    selectedPosition = current;
                }
            }

            @Override
            public void onTap() {
                if(selectedPosition != -1) {
                    swipeLayout.close();
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });
    }

}
