/*
 * Bottom sheet over a list of OptionItem entries that supports both picking a row directly and
 * confirming the flagged rows. The constructor builds all the views once; callers then register
 * listeners, may change the cancel text, and call showDialog to attach the content, stretch it to
 * screen width and show it. Tapping a row reports that item and dismisses, while confirm reports
 * every item whose select flag is set. Cancel notifies its listener and always dismisses, and the
 * adapter draws selected items bold and blue.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.DensityUtil;

import java.util.List;

/**
 * 底部选择列表弹窗
 */
public class ChoicePopupDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private TextView cancelButton;
    private TextView confirmButton;

    private Context context;

    private List<OptionItem> items;


    private ChoiceAdapter adapter;

    public interface OnChoiceSelectListener {
        void onChoiceSelect(OptionItem item);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private OnChoiceSelectListener choiceListener;
    private OnCancelListener cancelListener;

    public ChoicePopupDialog(@NonNull Context context, List<OptionItem> items) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.items = items;
        initViews();
    }

    /**
     * Cancel gets its click handler here, but confirm only gets one in setOnChoiceSelectListener,
     * so confirm does nothing until that method is called.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_choice, null, false);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        adapter = new ChoiceAdapter(R.layout.item_string_one, items);

        RecyclerView listView = contentView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new ListDecoration(context, LinearLayout.VERTICAL));
        listView.setAdapter(adapter);

        // The dialog is dismissed only when a listener exists; with none, the tap is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (choiceListener != null) {
                choiceListener.onChoiceSelect(items.get(position));
                dismiss();
            }
        });
    }

    /**
     * Registering the listener is what wires the confirm button to onClick; even a null listener
     * wires it, and confirm then does nothing because onClick checks for null.
     */
    public void setOnChoiceSelectListener(OnChoiceSelectListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        this.choiceListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (choiceListener != null) {
                    // The listener is called once per flagged item in list order, so two flagged
                    // items fire it twice; with none flagged it never fires, but the dialog still
                    // dismisses.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelect()) {
                            choiceListener.onChoiceSelect(items.get(i));
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public void setOnChoiceCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Showing requires this call, because setContentView happens here rather than in the
     * constructor; the layout params it creates are then widened to the full screen width in
     * pixels.
     */
    public void showDialog() {
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        show();
    }


    /**
     * The text changes at once because the views already exist; returning this allows chaining
     * before showDialog.
     */
    public ChoicePopupDialog setCancelText(String cancelText) {
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    private class ChoiceAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

        public ChoiceAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout viewLayer = helper.getView(R.id.layer_view);
            TextView reasonTV = helper.getView(R.id.tv_reason);
            ImageView icon = helper.getView(R.id.iv_icon);
            reasonTV.setText(item.getText());

            if (item.getIcon() != -1) {
                viewLayer.setGravity(Gravity.CENTER_VERTICAL);
                viewLayer.setPadding(DensityUtil.dpToPx(mContext, 30), 0, 0, 0);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIcon());
            } else {
                viewLayer.setGravity(Gravity.CENTER);
                viewLayer.setPadding(0, 0, 0, 0);
                icon.setVisibility(View.GONE);
            }

            // Both branches set selection state, bold and colour, because recycled row views would
            // otherwise keep the previous item's look.
            if (item.isSelect()) {
                viewLayer.setSelected(true);
                reasonTV.setSelected(true);
                reasonTV.getPaint().setFakeBoldText(true);
                reasonTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue));
            } else {
                viewLayer.setSelected(false);
                reasonTV.setSelected(false);
                reasonTV.getPaint().setFakeBoldText(false);
                reasonTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_tertiary));
            }
        }
    }
}
