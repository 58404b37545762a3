/*
 * Shows a bottom dialog with a list of options, a number input and confirm and cancel buttons, and
 * reports the chosen option together with the typed text. The dialog's layout and list are built
 * once in the constructor, and showPopup attaches and sizes the layout when the dialog is shown.
 * An option can be picked in two ways: tapping a row reports that row at once, or the confirm
 * button reports every option already flagged as selected. Both ways pass the current input text
 * and close the dialog, but only while a select listener is set.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class OptionSelectPopup extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private TextView confirmButton, cancelButton;
    private EditText inputEdit;
    private OnOptionSelectListener confirmListener;
    private CancelListener cancelListener;
    private OptionAdapter optionAdapter;
    /**
     * The same list backs the adapter and both report paths, so positions from row clicks index
     * straight into it, and its isSelect flags decide what confirm reports.
     */
    private List<OptionItem> options;

    public OptionSelectPopup(@NonNull Context context, List<OptionItem> options) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.options = options;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the view has no layout params until setContentView runs in
        // showPopup.
        contentView = LayoutInflater.from(context).inflate(R.layout.rd_details_operation, null, false);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        inputEdit = contentView.findViewById(R.id.edit_count);
        // Only cancel gets its click handler here; confirm is wired in setOnOptionSelectListener,
        // so it does nothing until a select listener is set.
        cancelButton.setOnClickListener(this);
        optionAdapter = new OptionAdapter(R.layout.item_option_text, options);
        RecyclerView listRate = contentView.findViewById(R.id.list_operation);
        listRate.setLayoutManager(new LinearLayoutManager(context));
        listRate.addItemDecoration(new ListDecoration(context, DividerItemDecoration.VERTICAL));
        listRate.setAdapter(optionAdapter);
        // A row tap reports that option and closes the dialog; with no select listener set, the
        // tap does nothing and the dialog stays open.
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (confirmListener != null) {
                confirmListener.onOptionSelected(options.get(position), inputEdit.getText().toString());
                dismiss();
            }
        });
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        // Because initViews ran in the constructor, confirmButton is already set here, so this
        // call is what makes the confirm button respond.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (confirmListener != null) {
                    // Every flagged option gets its own callback with the same input text, so two
                    // selected items mean two calls; with none flagged there is no callback but
                    // the dialog still closes.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).isSelect()) {
                            confirmListener.onOptionSelected(options.get(i), inputEdit.getText().toString());
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // Cancel closes the dialog whether or not a cancel listener is set.
                dismiss();
                break;
        }
    }

    public void showPopup() {
        // setContentView must run first: it gives contentView the layout params that the next line
        // reads and widens.
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide screen, and the next line pins the window to the bottom.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    /*确认监听*/
    public interface OnOptionSelectListener {
        void onOptionSelected(OptionItem option, String input);
    }
    /*取消监听*/
    public interface CancelListener {
        void onCancel();
    }

    /* 设置按钮文字 */
    public OptionSelectPopup setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    private class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {
        public OptionAdapter(int layoutResId, @Nullable List<OptionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            LinearLayout llText = helper.getView(R.id.ll_text);
            TextView textView = helper.getView(R.id.text_option);
            ImageView checkImg = helper.getView(R.id.img_print_check);
            textView.setText(item.getText());
            // An icon value of -1 means no icon: the text is then centred with no padding and the
            // image is hidden. Any other value left-aligns the text behind 30dp of padding and
            // shows the icon.
            if (item.getIcon() != -1) {
                llText.setGravity(Gravity.CENTER_VERTICAL);
                llText.setPadding(DensityUtil.dpToPx(mContext, 30), 0, 0, 0);
                checkImg.setVisibility(View.VISIBLE);
                checkImg.setImageResource(item.getIcon());
            } else {
                llText.setGravity(Gravity.CENTER);
                llText.setPadding(0, 0, 0, 0);
                checkImg.setVisibility(View.GONE);
            }
            // Both branches set every style property, so a recycled row never keeps the bold or
            // coloured look of an item bound to it earlier.
            if (item.isSelect()) {
                llText.setSelected(true);
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                llText.setSelected(false);
                textView.setSelected(false);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
            }
        }
    }
}
