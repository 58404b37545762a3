/*
 * Bottom-anchored, full-width dialog that lists OptionItem entries above a cancel button. Callers
 * construct it with the list, optionally set the listener, cancel text and cancel behaviour, and
 * then call showList, which builds the views, applies those settings and shows the dialog. Picking
 * a row reports that item and dismisses, and touching outside never closes it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
public class ChoiceListDialog extends Dialog {

    private TextView cancelButton;

    private Context context;
    private List<OptionItem> items;

    private OnChoiceListSelectListener choiceListener;

    public interface OnChoiceListSelectListener {
        void onChoiceListSelect(OptionItem item);
    }

    /**
     * This flag and cancelText are read only inside showList, so they take effect only when set
     * before that call.
     */
    private boolean dismissOnCancel = true;
    private String cancelText = "取消";

    public ChoiceListDialog(@NonNull Context context, List<OptionItem> items) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.items = items;
    }

    public void setOnChoiceListSelectListener(OnChoiceListSelectListener listener) {
        this.choiceListener = listener;
    }

    /**
     * Inflates a fresh layout on every call and returns this for chaining; the adapter is given
     * the caller's items list, so a tapped position indexes straight into it.
     */
    public ChoiceListDialog showList() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_choice, null, false);
        cancelButton = contentView.findViewById(R.id.tv_cancel);

        ChoiceListAdapter adapter = new ChoiceListAdapter(R.layout.item_string_one, items);

        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(v -> {
            if (dismissOnCancel) {
                dismiss();
            }
        });

        RecyclerView listView = contentView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new ListDecoration(context, LinearLayout.VERTICAL));
        listView.setAdapter(adapter);

        // With no listener set, a row tap is ignored entirely and the dialog is not dismissed.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (choiceListener != null) {
                choiceListener.onChoiceListSelect(items.get(position));
                dismiss();
            }
        });

        setContentView(contentView);
        // Read after setContentView, which gives the inflated root its layout params; the width is
        // then forced to the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide display,
        // so the sheet spans edge to edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(false);

        show();

        return this;
    }

    private class ChoiceListAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

        public ChoiceListAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout viewLayer = helper.getView(R.id.layer_view);
            TextView reasonTV = helper.getView(R.id.tv_reason);
            ImageView icon = helper.getView(R.id.iv_icon);
            reasonTV.setText(item.getText());

            // An icon value of -1 means no icon, so the text is centred with no padding and the
            // icon is hidden; otherwise the row is left-padded by 30dp and the icon is shown. Both
            // branches reset gravity, padding and visibility because recycled row views keep the
            // previous item's settings.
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
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDismissOnCancelClick(boolean dismissOnCancel) {
        this.dismissOnCancel = dismissOnCancel;
    }
}
