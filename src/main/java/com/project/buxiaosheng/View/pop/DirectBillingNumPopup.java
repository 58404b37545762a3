/*
 * Lets the user edit a set of quantities as a grid of working copies, with buttons that change
 * every copy at once and a running total shown above. The constructor copies the caller's items,
 * then initPopup computes the first total and wires the buttons. Each bulk edit rewrites every
 * copy's show and label numbers, recalculates the total from scratch and refreshes the grid. OK
 * writes the copies back into the caller's list, depending on the changed flag, and reports the
 * total as a double to the number listener. The apply-all button defers to the confirm listener
 * instead of editing the copies itself.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectModifyNumChildAdapter;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectBillingNumPopup extends BasePopup {
    private RecyclerView recyclerView;
    private TextView totalView;
    private ImageView applyButton;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    private ImageView discountButton;
    private ImageView roundButton;
    private TextView okButton;
    private DirectModifyNumChildAdapter adapter;
    /**
     * Working copies shown by the adapter; all bulk edits change these, not the caller's objects.
     */
    private List<DirectBillingOrderEntity.ProductListBean.ItemListBean> items = new ArrayList<>();
    /**
     * This is the caller's list. OK clears it and refills it from items, unless apply-all was
     * pressed with no bulk edit after it.
     */
    private List<DirectBillingOrderEntity.ProductListBean.ItemListBean> sourceItems;
    private String total ="0";//总数量
    /**
     * Set once the apply-all confirm callback has run. Until a later bulk edit, OK leaves
     * sourceItems untouched.
     */
    private boolean changed = false;

    public DirectBillingNumPopup(Context context ,  List<DirectBillingOrderEntity.ProductListBean.ItemListBean> items) {
        super(context);

        // Held by reference so OK can replace its contents in place for the caller.
        this.sourceItems = items;
        changed=false;

        // deep copy of each item through its serialized form
        for (int i = 0; i < items.size(); i++) {
            this.items.add(JsonUtils.fromJson(JsonUtils.toJson(items.get(i)), DirectBillingOrderEntity.ProductListBean.ItemListBean.class));
        }

        // initPopup sets text on totalView and binds the grid, so the views found in initViews
        // must already be assigned when it runs.
        initPopup();
    }

    private OnNumberSelectedListener numberListener;
    private ImageView setAllButton;
    private ImageView setAllMinusButton;
    private EditText inputEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.popup_direct_modify_num;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.mypopwindow_anim_style);
        recyclerView = findView(R.id.recycler_view);
        totalView = findView(R.id.tv_total_count);
        applyButton = findView(R.id.iv_apply_all);
        increaseButton = findView(R.id.iv_plus_one);
        decreaseButton = findView(R.id.iv_minus_one);
        discountButton = findView(R.id.iv_percent);
        roundButton = findView(R.id.iv_multiple);
        okButton = findView(R.id.tv_ok);
        setAllButton = findView(R.id.iv_set_all);
        setAllMinusButton = findView(R.id.iv_minus_all);
        inputEdit = findView(R.id.et_val);
        inputEdit.addTextChangedListener(new DecimalInputWatcher(1) {
        });
        recyclerView.setNestedScrollingEnabled(false);
        // This linear layout manager is replaced by a three-column grid in initPopup, and that
        // grid is the one the list ends up using.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnNumberListener(OnNumberSelectedListener listener) {
        this.numberListener = listener;
    }

    protected void initPopup() {
        for (int i = 0; i < items.size(); i++) {
            this.total = NumberUtils.add(this.total, NumberUtils.format(1,items.get(i).getShowNumber()));
        }
        // The first total is shown as summed, while later updates pass it through
        // NumberUtils.format(1, ...).
        totalView.setText(total);
        // The adapter holds the same items list, so notifyDataSetChanged after each edit is enough
        // to redraw the new numbers.
        adapter = new DirectModifyNumChildAdapter(R.layout.adapter_direct_modify_num, items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.bindToRecyclerView(recyclerView);
        // With no confirm listener set, this button does nothing.
        applyButton.setOnClickListener(view -> {
            //applyAll
            if(confirmListener != null){
                changed = true;
                // The popup passes nothing to the callback and afterwards only refreshes the grid
                // and re-sums the copies, so the shown total reflects whatever state the copies
                // are in after it returns.
                confirmListener.onConfirm();
                adapter.notifyDataSetChanged();
                // The total is rebuilt from "0" on every recalculation so earlier sums are not
                // counted twice.
                this.total = "0";
                for (int i = 0; i < items.size(); i++) {
                    this.total = NumberUtils.add(this.total, NumberUtils.format(1,items.get(i).getShowNumber()));
                }
                totalView.setText(NumberUtils.format(1,total));
            }

        });
        increaseButton.setOnClickListener(view -> {
            //+1
            total = "0";
            // Every bulk edit clears changed, so after apply-all then +1, OK writes the copies
            // back; after apply-all alone, OK leaves the caller's list as it was.
            changed = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.add(NumberUtils.format(1 , items.get(i).getShowNumber()) , "1"));
                // The label number is kept equal to the show number after each edit.
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                this.total = NumberUtils.add(this.total, items.get(i).getShowNumber());
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1,this.total));
        });
        decreaseButton.setOnClickListener(view -> {
            //-1
            total = "0";
            changed = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.subtract(NumberUtils.format(1 , items.get(i).getShowNumber()) , "1"));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                this.total = NumberUtils.add(this.total , items.get(i).getShowNumber());
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1,this.total));
        });
        // Divides each copy's formatted number by "0.99"; the next button multiplies by the same
        // factor instead.
        discountButton.setOnClickListener(view -> {
            total = "0";
            changed = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.divide(NumberUtils.format(1 , items.get(i).getShowNumber()) , "0.99"));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                this.total = NumberUtils.add(this.total , items.get(i).getShowNumber());
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1,this.total));
        });
        roundButton.setOnClickListener(view -> {
            total = "0";
            changed = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setShowNumber(NumberUtils.multiply(NumberUtils.format(1 , items.get(i).getShowNumber()) , "0.99"));
                items.get(i).setLabelNumber(items.get(i).getShowNumber());
                this.total = NumberUtils.add(this.total , items.get(i).getShowNumber());
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1,this.total));
        });
        okButton.setOnClickListener(view -> {
            if(numberListener != null){
                // Copies are written back unless apply-all was pressed with no bulk edit after it.
                if(!changed){
                    sourceItems.clear();
                    sourceItems.addAll(items);
                }
                // The reported total is the one from the last recalculation, whether or not the
                // copies were written back.
                numberListener.onNumberSelected(NumberUtils.toDouble(this.total));
            }
            // Without a number listener, OK only dismisses and the caller's list is not touched.
            dismiss();
        });


        setAllButton.setOnClickListener(view -> {
            //setAll
            if(!TextUtils.isEmpty(inputEdit.getText().toString())){
                total = "0";
                changed = false;
                for (int i = 0; i < items.size(); i++) {
                    // Adds the typed value to each item's current number rather than replacing it;
                    // the minus button below subtracts it the same way.
                    items.get(i).setShowNumber(NumberUtils.add(NumberUtils.format(1 , items.get(i).getShowNumber()) , inputEdit.getText().toString()));
                    items.get(i).setLabelNumber(items.get(i).getShowNumber());
                    this.total = NumberUtils.add(this.total , items.get(i).getShowNumber());
                }
                adapter.notifyDataSetChanged();
                totalView.setText(NumberUtils.format(1,this.total));
            }else {
                // An empty field leaves the copies and total untouched and only shows a prompt
                // toast.
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
        setAllMinusButton.setOnClickListener(view -> {
            //setAllMinus
            if(!TextUtils.isEmpty(inputEdit.getText().toString())){
                total = "0";
                changed = false;
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setShowNumber(NumberUtils.subtract(NumberUtils.format(1 , items.get(i).getShowNumber()) , inputEdit.getText().toString()));
                    items.get(i).setLabelNumber(items.get(i).getShowNumber());
                    this.total = NumberUtils.add(this.total , items.get(i).getShowNumber());
                }
                adapter.notifyDataSetChanged();
                totalView.setText(NumberUtils.format(1,this.total));
            }else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * Receives the final total when OK is pressed.
     */
    public interface OnNumberSelectedListener {
        void onNumberSelected(double number);
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

}
