/*
 * A settings screen for viewing and changing which weekdays are enabled and the start and end
 * clock times. initViews loads the saved values through getMemberWeek and marks each weekday view
 * as selected. Clicks toggle those weekday views and open a time picker that fills in the start or
 * end text. Saving reads the selected flags and the two texts back, checks that both times are
 * given or both are empty, and posts them with saveMemberWeek. The weekday choice is kept nowhere
 * except in the views' selected state.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.member.MemberApiImpl;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ControlLoginTimeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thurday)
    TextView tvThurday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Single click handler for every bound clickable view. A weekday view keeps its choice only in
     * its selected flag, so the toggles below are exactly what saveLoginTime reads later.
     */
    @OnClick({R.id.iv_back, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thurday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.ll_select_start_time, R.id.ll_select_end_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_start_time:
                showTimePicker(tvStartTime);
                break;
            case R.id.ll_select_end_time:
                showTimePicker(tvEndTime);
                break;
            case R.id.tv_save:
                saveLoginTime();
                break;
            case R.id.tv_monday:
                // Each tap flips the flag: an unselected Monday becomes selected, and a second tap
                // clears it again.
                tvMonday.setSelected(!tvMonday.isSelected());
                break;
            case R.id.tv_tuesday:
                tvTuesday.setSelected(!tvTuesday.isSelected());
                break;
            case R.id.tv_wednesday:
                tvWednesday.setSelected(!tvWednesday.isSelected());
                break;
            case R.id.tv_thurday:
                tvThurday.setSelected(!tvThurday.isSelected());
                break;
            case R.id.tv_friday:
                tvFriday.setSelected(!tvFriday.isSelected());
                break;
            case R.id.tv_saturday:
                tvSaturday.setSelected(!tvSaturday.isSelected());
                break;
            case R.id.tv_sunday:
                tvSunday.setSelected(!tvSunday.isSelected());
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_login_time;
    }

    /**
     * Loads the stored settings right after the title is set, so the weekday views and times show
     * saved values before the user edits them.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("修改时间");

        loadLoginTime();
    }

    /**
     * Opens a picker whose chosen value is written into the given text view, so the same method
     * serves both the start and the end row.
     */
    private void showTimePicker(TextView textView) {
        com.bigkoo.pickerview.builder.TimePickerBuilder pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
            // Formats the result as a 24-hour hour and minute, so 9:05 in the evening becomes
            // "21:05", the same shape the loaded start and end values are displayed in.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            textView.setText(format.format(date));
        });
        // Tapping outside closes the picker and leaves the text unchanged.
        pickerView.setOutSideCancelable(true);
        pickerView.setCancelText("取消");
        // Cyclic wheels let the hour scroll from 23 back to 00.
        pickerView.isCyclic(true);
        pickerView.setSubmitText("确定");
        pickerView.setTitleText("时间选择");
        // Only the hour and minute columns are enabled, matching the HH:mm text written on
        // confirm.
        pickerView.setType(new boolean[]{false, false, false, true, true, false});
        pickerView.build().show();
    }

    /**
     * 加载登录时间设置
     */
    private void loadLoginTime(){
        // Passing null adds no request fields, so the params carry only what the signing builder
        // adds itself.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(ControlLoginTimeActivity.this, null);
        MemberApiImpl api = new MemberApiImpl();
        // The request runs on the IO scheduler and the result arrives on the main thread, because
        // the callback writes to views.
        api.getMemberWeek(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MemberWeekEntity>>(ControlLoginTimeActivity.this) {
                    @Override
                    public void onNext(BaseResponse<MemberWeekEntity> memberWeekEntityBaseResponse) {
                        super.onNext(memberWeekEntityBaseResponse);
                        dismissDialog();
                        if (memberWeekEntityBaseResponse.getCode() == 200) {
                            // Data is read only when the code is 200, and the times are shown
                            // exactly as the server returns them.
                            tvStartTime.setText(memberWeekEntityBaseResponse.getData().getStartDate());
                            tvEndTime.setText(memberWeekEntityBaseResponse.getData().getEndDate());

                            // Weekday codes run from "0" for Sunday to "6" for Saturday, so
                            // ["1","3"] selects Monday and Wednesday. Unknown codes match no case
                            // and are ignored. Views are only ever set to selected here, never
                            // cleared.
                            for (String s : memberWeekEntityBaseResponse.getData().getWeek()) {
                                switch (s) {
                                    case "0":
                                        tvSunday.setSelected(true);
                                        break;
                                    case "1":
                                        tvMonday.setSelected(true);
                                        break;
                                    case "2":
                                        tvTuesday.setSelected(true);
                                        break;
                                    case "3":
                                        tvWednesday.setSelected(true);
                                        break;
                                    case "4":
                                        tvThurday.setSelected(true);
                                        break;
                                    case "5":
                                        tvFriday.setSelected(true);
                                        break;
                                    case "6":
                                        tvSaturday.setSelected(true);
                                        break;
                                }
                            }
                        } else {
                            // Any code other than 200 shows the server message and leaves the
                            // views as they are.
                            showToast(memberWeekEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * 保存
     */
    private void saveLoginTime(){
        // Builds the save request from the current view state, using the same 0–6 weekday coding
        // that loadLoginTime reads.
        HashMap<String, Object> map = new HashMap<>();
        StringBuilder week = new StringBuilder();
        // Days are checked from Sunday to Saturday, so the list is always in ascending order:
        // selecting Monday and Friday gives "1,5," before the trim.
        if (tvSunday.isSelected()) {
            week.append(0 + ",");
        }
        if (tvMonday.isSelected()) {
            week.append(1 + ",");
        }
        if (tvTuesday.isSelected()) {
            week.append(2 + ",");
        }
        if (tvWednesday.isSelected()) {
            week.append(3 + ",");
        }
        if (tvThurday.isSelected()) {
            week.append(4 + ",");
        }
        if (tvFriday.isSelected()) {
            week.append(5 + ",");
        }
        if (tvSaturday.isSelected()) {
            week.append(6 + ",");
        }
        // drop the trailing comma
        if (week.length() > 0) {
            // With no day selected the builder stays empty, and "week" is sent as an empty string.
            week.delete(week.length() - 1, week.length());
        }
        map.put("week", week.toString());

        // The start and end times must be given together. A start of "08:00" with no end shows a
        // toast and returns before any request is made. If both are empty, neither key is added.
        if (!TextUtils.isEmpty(tvStartTime.getText())) {
            if (TextUtils.isEmpty(tvEndTime.getText())) {
                showToast("请选择结束时间");
                return;
            }
            // The value stored is the text view's CharSequence as displayed.
            map.put("startDate", tvStartTime.getText());
        }

        // This mirrors the check above for the case where only the end time was picked.
        if (!TextUtils.isEmpty(tvEndTime.getText())) {
            if (TextUtils.isEmpty(tvStartTime.getText())) {
                showToast("请选择开始时间");
                return;
            }
            map.put("endDate", tvEndTime.getText());
        }

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(ControlLoginTimeActivity.this, map);
        MemberApiImpl api = new MemberApiImpl();
        api.saveMemberWeek(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(ControlLoginTimeActivity.this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The server message is shown whatever the code, and the screen stays open
                        // after saving.
                        dismissDialog();
                        showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("修改失败");
                    }
                });
    }
}
