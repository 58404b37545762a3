package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 只有日历、无阴影遮罩的日期区间选择：先点开始日期，再点结束日期，两次选完回调并关闭
 */
public class OnlyCalendarNoShadowPop extends PopupWindow {

    private OnResultListener resultListener;
    private List<String> dates = new ArrayList<>();

    public OnlyCalendarNoShadowPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_only_calendar, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        CalendarView calendarView = contentView.findViewById(R.id.calendar_view);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                pick(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth)));
        contentView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            // 清空已选日期，回调空列表
            dates.clear();
            finish();
        });
    }

    /**
     * 第一次为开始日期，第二次为结束日期；结束早于开始时两者互换
     */
    void pick(String date) {
        dates.add(date);
        if (dates.size() == 2) {
            if (dates.get(1).compareTo(dates.get(0)) < 0) {
                dates.add(dates.remove(0));
            }
            finish();
        }
    }

    private void finish() {
        dismiss();
        if (resultListener != null) {
            resultListener.onResult(new ArrayList<>(dates));
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    public interface OnResultListener {
        void onResult(List<String> resultList);
    }
}
