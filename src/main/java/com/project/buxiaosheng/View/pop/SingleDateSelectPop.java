/*
 * Shows a popup with a single-select calendar and year and month arrows, and reports the chosen
 * day as a string. currentYear and currentMonth track the page the calendar shows. Every arrow
 * updates them, refreshes the year and month labels and moves the calendar to that page. The arrow
 * ImageViews are filled by SingleDateSelectPop_ViewBinding, while the other views come from
 * findViewById in initViews.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.Calendar;

public class SingleDateSelectPop extends BasePopup implements View.OnClickListener {
    FilterCalendar calendar;
    TextView cancelText;
    TextView confirmText;
    TextView yearText;
    TextView monthText;
    /**
     * These four fields are assigned by SingleDateSelectPop_ViewBinding, so binding must have run
     * before initViews wires their click listeners.
     */
    @BindView(R.id.iv_year_left)
    ImageView ivYearLeft;
    @BindView(R.id.iv_year_right)
    ImageView ivYearRight;
    @BindView(R.id.iv_month_left)
    ImageView ivMonthLeft;
    @BindView(R.id.iv_month_right)
    ImageView ivMonthRight;

    private int currentYear;
    /**
     * A zero-based month index as returned by Calendar.MONTH, from 0 to 11.
     */
    private int currentMonth;
    private DateSelectListener listener;

    public SingleDateSelectPop(Context context) {
        super(context);
        // Runs after the base constructor and uses yearText and monthText, so the views must
        // already be found by then.
        initDate();
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    View panel;

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        calendar = contentView.findViewById(R.id.calendar);
        calendar.setMode(FilterCalendar.SelectMode.SINGLE);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        confirmText = contentView.findViewById(R.id.tv_comfirm);
        yearText = contentView.findViewById(R.id.tv_year);
        monthText = contentView.findViewById(R.id.tv_month);
        panel = contentView.findViewById(R.id.panel);

        ivYearLeft.setOnClickListener(this);
        ivYearRight.setOnClickListener(this);
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Only hides the panel view; it does not reset the date.
     */
    public void initPopup() {
        panel.setVisibility(View.GONE);
    }

    /**
     * Sets the labels to the current year and month but does not call calendar.setYearMonth. The
     * calendar's first page is whatever it shows by default.
     */
    protected void initDate() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        yearText.setText(String.valueOf(currentYear));
        monthText.setText(DateUtil.getInstance().getMonthLabel(currentMonth));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_single_date_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_month_left:
                // Stepping back from month 0 wraps to month 11 of the previous year, so year Y,
                // month 0 becomes year Y−1, month 11. The year label is only rewritten when that
                // wrap happens.
                currentMonth--;
                if (currentMonth < 0) {
                    currentMonth = 11;
                    currentYear--;
                    yearText.setText(String.valueOf(currentYear));
                }
                monthText.setText(DateUtil.getInstance().getMonthLabel(currentMonth));
                calendar.setYearMonth(currentYear, currentMonth);
                break;
            case R.id.iv_month_right:
                // Stepping forward from month 11 wraps to month 0 of the next year.
                currentMonth++;
                if (currentMonth >= 12) {
                    currentMonth = 0;
                    currentYear++;
                    yearText.setText(String.valueOf(currentYear));
                }
                monthText.setText(DateUtil.getInstance().getMonthLabel(currentMonth));
                calendar.setYearMonth(currentYear, currentMonth);
                break;
            // The year arrows change only the year and keep the current month index.
            case R.id.iv_year_left:
                currentYear--;
                yearText.setText(String.valueOf(currentYear));
                calendar.setYearMonth(currentYear, currentMonth);
                break;
            case R.id.iv_year_right:
                currentYear++;
                yearText.setText(String.valueOf(currentYear));
                calendar.setYearMonth(currentYear, currentMonth);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_comfirm:
                // With no listener set, confirm does nothing and the popup stays open. With
                // nothing selected, it shows a toast and also stays open. Otherwise it passes the
                // first entry of the calendar's data and closes.
                if (listener != null) {
                    if (calendar.getData().size() > 0) {
                        listener.onDateSelected(calendar.getData().get(0));
                        dismiss();
                    } else {
                        Toasts.showShortToast(context, "还未选中时间");
                    }
                }
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
