/*
 * Relays choices from a date-range popup back to the home activity. It writes the picked dates
 * into the activity's dateList and shows them joined in its tvDate label. Choosing a custom range
 * swaps the popup for a date filter seeded with the current list, and that filter's result updates
 * the same two fields.
 */
package com.project.buxiaosheng.View.activity;

import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

class MainDateListener implements DateRangePopup.OnDateSelectListener {

    final HomaActivity activity;
    final DateRangePopup popup;

    MainDateListener(HomaActivity activity, DateRangePopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onDateRangeSelected(List<String> dates) {
        activity.dateList = dates;
        activity.tvDate.setText(DateUtil.getInstance().joinRange(activity.dateList));
    }

    @Override
    public void onCustomDate() {

        // The swap runs on the main thread because it dismisses one popup and shows another
        // anchored below tvDate.
        activity.runOnUiThread(() -> {
            popup.dismiss();
            DateFilterPopup dateFilterPopup = new DateFilterPopup(activity, activity.dateList);
            dateFilterPopup.showAsDropDown(activity.tvDate);
            dateFilterPopup.setOnResultListener(list -> {
                activity.dateList = list;
                activity.tvDate.setText(DateUtil.getInstance().joinRange(activity.dateList));
            });
        });
    }
}
