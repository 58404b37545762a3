/*
 * Shows a full-width date filter popup with four tabs (day, week, month and quarter), each backed
 * by its own panel, and reports the chosen range to a listener as a list of strings. The
 * constructor copies the incoming dates. initView then builds twelve month items and four quarter
 * items with the current one preselected, inflates the layout, wires the month and quarter grids
 * and opens the day tab. switchMode keeps one panel visible and rebinds the shared calendar,
 * year-label and arrow-button fields to views inside that panel, so onClick always acts on the
 * active panel. On confirm, day and week modes return the calendar's data, and month and quarter
 * modes build a start/end pair from the year label and the selected item.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MonthFilterAdater;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The popup is its own click listener: the tabs, cancel, confirm and each panel's arrow buttons
 * all route to onClick, which dispatches on view id.
 */
public class DateFilterPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    /**
     * yearText has no fixed view: switchMode points it at the year_tv of whichever panel is
     * active, so it changes owner on every tab switch.
     */
    private TextView yearText,dayTabText,weekTabText,monthTabText,quarterTabText;
    /**
     * Month label of the day or week panel, rebound by switchMode; the month and quarter panels
     * have no such label.
     */
    private TextView monthText;
    /**
     * Year label of the month panel, bound once in initView; it is the same year_tv view that
     * switchMode assigns to yearText in month mode, so the arrows and confirm share one value.
     */
    private TextView monthYearText;
    /**
     * Year label of the quarter panel, bound once; in quarter mode it is the same view as
     * yearText, which the year arrows update.
     */
    private TextView quarterYearText;
    private TextView cancelText,confirmText;
    /**
     * Rebound by switchMode to the buttons of the active panel; the month and quarter panels only
     * supply the year pair.
     */
    private ImageView prevYearButton,nextYearButton,prevMonthButton,nextMonthButton;
    private LinearLayout dayTab,weekTab,monthTab,quarterTab;
    private View dayIndicator,weekIndicator,monthIndicator,quarterIndicator;
    /**
     * Calendar of the day or week panel, whichever opened last; month and quarter modes leave it
     * unchanged and never read it.
     */
    private FilterCalendar calendar;
    /**
     * Own list holding the caller's dates, so later changes to the caller's list do not reach it;
     * handed to the calendar each time the day or week tab opens.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Active tab: 1 day, 2 week, 3 month, 4 quarter. Set only by switchMode and read by onClick to
     * decide how the arrows and confirm behave.
     */
    private int mode = 1;

    private View weekPanel;
    private View dayPanel;
    private View monthPanel;
    private View quarterPanel;

    /**
     * Selection state for the month and quarter grids; the lists outlive tab switches, so a chosen
     * month survives leaving and reopening the month tab.
     */
    private List<FilterItem> months = new ArrayList<>();
    private List<FilterItem> quarters = new ArrayList<>();

    /**
     * Replaced by a fresh list on each confirm, so a list handed to the listener earlier is not
     * changed by a later confirm.
     */
    private List<String> resultDates = new ArrayList<>();

    /**
     * Called without a check on confirm, so setOnResultListener must run before the user can tap
     * confirm.
     */
    private DateResultListener resultListener;

    public DateFilterPopup(Context context,List<String> selectedDates) {
        this.context = context;
        this.selectedDates.clear();
        this.selectedDates.addAll(selectedDates);
        initView();
    }

    private void initView() {
        // Calendar.MONTH is zero-based, so index i lines up with it: in March MONTH is 2, and the
        // item at i = 2, labelled "3月", starts selected.
        if (months.size() <= 0) {
            for (int i = 0; i < 12; i++) {
                FilterItem filterItem = new FilterItem();
                int month = Calendar.getInstance().get(Calendar.MONTH);
                if (month == i) {
                    filterItem.setSelect(true);
                }
                filterItem.setName((i + 1) + "月");
                months.add(filterItem);
            }
        }
        if (quarters.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                FilterItem filterItem = new FilterItem();
                filterItem.setName((i + 1) + "季度");
                // Groups the zero-based month three at a time. MONTH 7 (August) falls in cases 6
                // to 8 and gives quarter 3, so only the item at i = 2, "3季度", is selected.
                int month = Calendar.getInstance().get(Calendar.MONTH);
                int quarter = 1;
                switch (month) {
                    case 0:
                    case 1:
                    case 2:
                        quarter = 1;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        quarter = 2;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        quarter = 3;
                        break;
                    case 9:
                    case 10:
                    case 11:
                        quarter = 4;
                        break;
                }
                filterItem.setSelect(i + 1 == quarter);
                quarters.add(filterItem);
            }
        }

        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_date_filter, null, false);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, focusable and a non-null background are set together so that touches
        // outside the window reach the popup and can close it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // ======================== 控件绑定 ========================
        weekTabText = contentView.findViewById(R.id.tv_week);
        dayTabText = contentView.findViewById(R.id.tv_day);
        monthTabText = contentView.findViewById(R.id.tv_month);
        quarterTabText = contentView.findViewById(R.id.tv_quarter);

        dayTab = contentView.findViewById(R.id.ll_day);
        weekTab = contentView.findViewById(R.id.ll_week);
        monthTab = contentView.findViewById(R.id.ll_month);
        quarterTab = contentView.findViewById(R.id.ll_quarter);

        dayIndicator = contentView.findViewById(R.id.view_day_indicator);
        weekIndicator = contentView.findViewById(R.id.view_week_indicator);
        monthIndicator = contentView.findViewById(R.id.view_month_indicator);
        quarterIndicator = contentView.findViewById(R.id.view_quarter_indicator);

        LinearLayout clear = contentView.findViewById(R.id.ll_clear);
        cancelText = contentView.findViewById(R.id.cancel_tv);
        confirmText = contentView.findViewById(R.id.confirm_tv);

        //面板
        dayPanel = contentView.findViewById(R.id.panel_day);
        weekPanel = contentView.findViewById(R.id.panel_week);
        monthPanel = contentView.findViewById(R.id.panel_month);
        quarterPanel = contentView.findViewById(R.id.panel_quarter);

        //月
        if (monthPanel != null) {
            // The month and quarter panels share the adapter class and the grid view id; only the
            // list and column count differ, and 3 columns lay the 12 months out as 4 rows.
            MonthFilterAdater monthFilterAdater = new MonthFilterAdater(R.layout.item_map_filter_view_item,months);
            RecyclerView monthRecyclerView = monthPanel.findViewById(R.id.date_filter_panel_view);
            monthRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
            monthRecyclerView.setAdapter(monthFilterAdater);
            // Single selection: the tapped month becomes the only selected item, and the whole
            // grid is redrawn to clear the old highlight.
            monthFilterAdater.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < months.size(); i++) {
                    if (i == position) {
                        months.get(i).setSelect(true);
                    } else {
                        months.get(i).setSelect(false);
                    }
                }
                monthFilterAdater.notifyDataSetChanged();
            });
            // Bound here once because confirm in month mode reads this label, while yearText is
            // reassigned on each tab change.
            monthYearText = monthPanel.findViewById(R.id.year_tv);
        }
        //季度
        if (quarterPanel != null) {
            MonthFilterAdater monthFilterAdater = new MonthFilterAdater(R.layout.item_map_filter_view_item,quarters);
            RecyclerView quarterRecyclerView = quarterPanel.findViewById(R.id.date_filter_panel_view);
            // Four columns put all four quarters on one row; the click handler below keeps exactly
            // one quarter selected.
            quarterRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
            quarterRecyclerView.setAdapter(monthFilterAdater);
            monthFilterAdater.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < quarters.size(); i++) {
                    if (i == position) {
                        quarters.get(i).setSelect(true);
                    } else {
                        quarters.get(i).setSelect(false);
                    }
                }
                monthFilterAdater.notifyDataSetChanged();
            });
            quarterYearText = quarterPanel.findViewById(R.id.year_tv);
        }

        // Runs only after every panel, tab and indicator is bound, since switchMode touches all of
        // them; mode starts at 1, so the day tab opens first.
        switchMode(mode);

        // ======================== 选项卡点击事件 ========================
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        quarterTab.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_day) {
            switchMode(1);
        } else if (id == R.id.ll_week) {
            switchMode(2);
        } else if (id == R.id.ll_month) {
            switchMode(3);
        } else if (id == R.id.ll_quarter) {
            switchMode(4);
        } else if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            // The popup is dismissed before the result is built; the fields stay readable
            // afterwards, so the result reflects the final selection.
            dismiss();
            resultDates = new ArrayList<>();
            // Day and week modes pass on whatever the calendar reports and leave resultDates
            // empty.
            if (mode == 1 || mode == 2) {
                resultListener.onResult(calendar.getData());
            } else if (mode == 3) {
                //月
                String year = monthYearText.getText().toString().substring(0,4);
                // The grid keeps one month selected, so this adds one start/end pair, e.g.
                // "2024-03-01" and "2024-03-31" for "3月".
                for (int i = 0; i < months.size(); i++) {
                    if (months.get(i).isSelect()) {
                        // Matches on the display label, so these cases must stay identical to the
                        // names built in initView.
                        switch (months.get(i).getName()) {
                            case "1月":
                                resultDates.add(year + "-01-01");
                                resultDates.add(year + "-01-31");
                                break;
                            case "2月":
                                resultDates.add(year + "-02-01");
                                // February's last day comes from DateUtil for the parsed year with
                                // month index 1, the zero-based February; all other month ends are
                                // fixed.
                                resultDates.add(year + "-02-" + DateUtil.getInstance().getDaysInMonth(Integer.parseInt(year),1));
                                break;
                            case "3月":
                                resultDates.add(year + "-03-01");
                                resultDates.add(year + "-03-31");
                                break;
                            case "4月":
                                resultDates.add(year + "-04-01");
                                resultDates.add(year + "-04-30");
                                break;
                            case "5月":
                                resultDates.add(year + "-05-01");
                                resultDates.add(year + "-05-31");
                                break;
                            case "6月":
                                resultDates.add(year + "-06-01");
                                resultDates.add(year + "-06-30");
                                break;
                            case "7月":
                                resultDates.add(year + "-07-01");
                                resultDates.add(year + "-07-31");
                                break;
                            case "8月":
                                resultDates.add(year + "-08-01");
                                resultDates.add(year + "-08-31");
                                break;
                            case "9月":
                                resultDates.add(year + "-09-01");
                                resultDates.add(year + "-09-30");
                                break;
                            case "10月":
                                resultDates.add(year + "-10-01");
                                resultDates.add(year + "-10-31");
                                break;
                            case "11月":
                                resultDates.add(year + "-11-01");
                                resultDates.add(year + "-11-30");
                                break;
                            case "12月":
                                resultDates.add(year + "-12-01");
                                resultDates.add(year + "-12-31");
                                break;
                        }
                    }
                }
                resultListener.onResult(resultDates);
            } else if (mode == 4) {
                //季度
                String year = quarterYearText.getText().toString().substring(0,4);
                for (int i = 0; i < quarters.size(); i++) {
                    if (quarters.get(i).isSelect()) {
                        switch (quarters.get(i).getName()) {
                            case "1季度":
                                resultDates.add(year + "-01-01");
                                resultDates.add(year + "-03-31");
                                break;
                            case "2季度":
                                resultDates.add(year + "-04-01");
                                resultDates.add(year + "-06-30");
                                break;
                            case "3季度":
                                resultDates.add(year + "-07-01");
                                resultDates.add(year + "-09-30");
                                break;
                            case "4季度":
                                resultDates.add(year + "-10-01");
                                resultDates.add(year + "-12-31");
                                break;
                        }
                    }
                }
                resultListener.onResult(resultDates);
            }
        } else if (id == R.id.btn_prev_month) {
            // Month arrows act only in day and week modes; the month and quarter panels register
            // no month buttons.
            if (mode == 1 || mode == 2) {
                int year = calendar.getYear();
                // The calendar month is handled as zero-based: stepping back from 0 wraps to 11
                // and lowers the year, so January 2024 becomes month 11 of 2023, shown as "2023年"
                // and "12月".
                int month = calendar.getMonth() - 1;
                if (month == -1) {
                    month = 11;
                    year -= 1;
                    yearText.setText(year + "年");
                }
                monthText.setText((month + 1) + "月");
                calendar.setYearMonth(year,month);
            }
        } else if (id == R.id.btn_next_month) {
            if (mode == 1 || mode == 2) {
                int year = calendar.getYear();
                // Stepping forward wraps 12 to 0 and raises the year, so December 2024 becomes
                // January 2025; the year label changes only on that wrap.
                int month = calendar.getMonth() + 1;
                if (month == 12) {
                    month = 0;
                    year += 1;
                    yearText.setText(year + "年");
                }
                monthText.setText((month + 1) + "月");
                calendar.setYearMonth(year,month);
            }
        } else if (id == R.id.btn_prev_year) {
            // In day and week modes the year comes from the calendar, which moves one year and
            // keeps its month. Month and quarter modes have no calendar to move, so the year is
            // read back from the label, e.g. "2024年" becomes "2023年".
            int year;
            if (mode == 1 || mode == 2) {
                year = calendar.getYear();
                int month = calendar.getMonth();
                calendar.setYearMonth(year - 1,month);
            } else {
                year = Integer.parseInt(yearText.getText().toString().substring(0,4));
            }
            // Both branches read the year before the change, so the label is written as that value
            // minus one.
            yearText.setText((year - 1) + "年");
        } else if (id == R.id.btn_next_year) {
            int year;
            if (mode == 1 || mode == 2) {
                year = calendar.getYear();
                int month = calendar.getMonth();
                calendar.setYearMonth(year + 1,month);
            } else {
                year = Integer.parseInt(yearText.getText().toString().substring(0,4));
            }
            yearText.setText((year + 1) + "年");
        }
    }

    public void setOnResultListener(DateResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Receives either the calendar's data (day and week) or one "yyyy-MM-dd" start/end pair built
     * from the selected month or quarter.
     */
    public interface DateResultListener {
        void onResult(List<String> dates);
    }

    /**
     * Clears every tab's selected state and hides all indicators so that switchMode can mark
     * exactly one tab.
     */
    private void resetTabs() {
        weekTabText.setSelected(false);
        dayTabText.setSelected(false);
        monthTabText.setSelected(false);
        quarterTabText.setSelected(false);
        dayTab.setSelected(false);
        weekTab.setSelected(false);
        monthTab.setSelected(false);
        quarterTab.setSelected(false);
        dayIndicator.setVisibility(View.GONE);
        weekIndicator.setVisibility(View.GONE);
        monthIndicator.setVisibility(View.GONE);
        quarterIndicator.setVisibility(View.GONE);
    }

    /**
     * Every call resets the year label to today's year (and, in day and week modes, the month
     * label to today's month) and hands selectedDates to the calendar again. Switching tabs
     * therefore drops arrow navigation, but it keeps the month and quarter selections.
     */
    private void switchMode(int index) {
        switch (index) {
            case 1:
                resetTabs();
                dayTab.setSelected(true);
                dayIndicator.setVisibility(View.VISIBLE);
                mode = 1;
                dayPanel.setVisibility(View.VISIBLE);
                weekPanel.setVisibility(View.GONE);
                monthPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                // Both calendar panels use the same view id, so the calendar is looked up inside
                // the panel being shown.
                calendar = dayPanel.findViewById(R.id.calendar_view);
                calendar.setDate(selectedDates);
                prevYearButton = dayPanel.findViewById(R.id.btn_prev_year);
                nextYearButton = dayPanel.findViewById(R.id.btn_next_year);
                prevMonthButton = dayPanel.findViewById(R.id.btn_prev_month);
                nextMonthButton = dayPanel.findViewById(R.id.btn_next_month);
                yearText = dayPanel.findViewById(R.id.year_tv);
                monthText = dayPanel.findViewById(R.id.month_text);
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
                monthText.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                prevMonthButton.setOnClickListener(this);
                nextMonthButton.setOnClickListener(this);
                break;
            case 2:
                resetTabs();
                weekTab.setSelected(true);
                weekIndicator.setVisibility(View.VISIBLE);
                mode = 2;
                weekPanel.setVisibility(View.VISIBLE);
                dayPanel.setVisibility(View.GONE);
                monthPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                calendar = weekPanel.findViewById(R.id.calendar_view);
                // Only the week case sets a selection mode; the day case leaves the calendar with
                // whatever mode it already has.
                calendar.setMode(FilterCalendar.SelectMode.WEEK);
                calendar.setDate(selectedDates);
                prevYearButton = weekPanel.findViewById(R.id.btn_prev_year);
                nextYearButton = weekPanel.findViewById(R.id.btn_next_year);
                prevMonthButton = weekPanel.findViewById(R.id.btn_prev_month);
                nextMonthButton = weekPanel.findViewById(R.id.btn_next_month);
                yearText = weekPanel.findViewById(R.id.year_tv);
                monthText = weekPanel.findViewById(R.id.month_text);
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
                monthText.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                prevMonthButton.setOnClickListener(this);
                nextMonthButton.setOnClickListener(this);
                break;
            case 3:
                resetTabs();
                monthTab.setSelected(true);
                monthIndicator.setVisibility(View.VISIBLE);
                mode = 3;
                monthPanel.setVisibility(View.VISIBLE);
                weekPanel.setVisibility(View.GONE);
                dayPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                // The month and quarter panels have only year arrows; their year_tv becomes
                // yearText, the same view that confirm reads through monthYearText or
                // quarterYearText.
                prevYearButton = monthPanel.findViewById(R.id.btn_prev_year);
                nextYearButton = monthPanel.findViewById(R.id.btn_next_year);
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                yearText = monthPanel.findViewById(R.id.year_tv);
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
                break;
            case 4:
                resetTabs();
                quarterTab.setSelected(true);
                quarterIndicator.setVisibility(View.VISIBLE);
                mode = 4;
                quarterPanel.setVisibility(View.VISIBLE);
                monthPanel.setVisibility(View.GONE);
                weekPanel.setVisibility(View.GONE);
                dayPanel.setVisibility(View.GONE);
                prevYearButton = quarterPanel.findViewById(R.id.btn_prev_year);
                nextYearButton = quarterPanel.findViewById(R.id.btn_next_year);
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                yearText = quarterPanel.findViewById(R.id.year_tv);
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
                break;
            default:
                break;
        }
    }
}
