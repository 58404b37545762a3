/*
 * Screen for creating a production query against an existing production appointment, identified by
 * the "id" intent extra. On start it loads the appointment detail, fills in the factory and
 * contact fields, and shows at most three detail rows, which the expand control toggles to the
 * full list. The user enters a quantity, picks a start date and an end date, and can add a remark.
 * Confirm validates these inputs and then posts them together with the initiator id taken from the
 * loaded detail. The detail load must therefore succeed before a submit can go out.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionQueryAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionQueryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_endt_date)
    TextView tvEndtDate;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Displays detailList. The adapter holds this same list instance, so code changes the list in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    private ProductionQueryAdapter adapter;
    /**
     * Set to -1 when the intent carries no "id" extra. loadDetail then returns without doing
     * anything.
     */
    private long appointId;
    private List<ProductionQueryEntity.ProductionAppointDetailListBean> detailList = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds. The expand handler checks it before use.
     */
    private ProductionQueryEntity entity;
    /**
     * Whether detailList currently holds every detail row (true) or only the first three (false).
     */
    private boolean expanded = false;
    /**
     * Dates are held as "yyyy-MM-dd" strings. This lets the start-date check compare them as plain
     * strings, because a fixed-width year-month-day string sorts in the same order as the dates.
     */
    private String startDate;
    private String endDate;
    private int initiatorId = 0;//新增接口推送的userId

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_query;
    }

    @Override
    protected void initViews() {
        // Every row in the layout's detail list is rendered by ProductionQueryAdapter with
        // layout_item_production_contact.
        appointId = getIntent().getLongExtra("id", -1);

        tvTitle.setText("生产询问");

        // Nested scrolling is switched off so the list scrolls together with its parent layout
        // rather than on its own.
        rvList.setNestedScrollingEnabled(false);

        adapter = new ProductionQueryAdapter(R.layout.layout_item_production_contact, detailList);
        adapter.bindToRecyclerView(rvList);

        // Runs after the adapter is bound, so the network callback always finds an adapter to
        // notify.
        loadDetail();
    }

    private void submitNewQuery() {
        // initiatorId is still 0 until loadDetail succeeds. A confirm tap before then passes
        // validation but sends nothing and shows no message.
        if (initiatorId == 0) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("paId", appointId);
        // The quantity is sent as the raw text of the input field, without any numeric parsing.
        map.put("number", etNum.getText().toString());
        map.put("planStartTimeStr", startDate);
        map.put("planEndTimeStr", endDate);
        map.put("initiatorId", initiatorId);

        // The remark key is sent only when text is present. An empty remark is omitted rather than
        // sent as an empty string.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }

        // The plain map goes through SignedParamsBuilder, and its result, not the original map, is
        // what gets sent.
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        // The network call runs on the io scheduler. Results are delivered on the main thread, so
        // the toasts and exitWithConfirm can touch the UI.
        productionApi.addProductionQuery(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        dismissDialog();
                        if (value != null) {
                            // Only code 200 counts as success and leaves the screen. Any other
                            // code shows the server's message and keeps the user's input.
                            if (value.getCode() == 200) {
                                showToast("新增成功");
                                exitWithConfirm();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("新增询问失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增询问失败");
                    }
                });
    }

    /**
     * Fetches the appointment detail once. It is called from initViews, when detailList is still
     * empty, so the addAll calls below append to an empty list.
     */
    private void loadDetail() {
        if (appointId == -1) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", appointId);

        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        productionApi.getProductionQueryDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionQueryEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionQueryEntity> value) {
                        super.onNext(value);
                        dismissDialog();
                        if (value != null) {
                            if (value.getCode() == 200) {
                                entity = value.getData();
                                // Caches the entity for the expand toggle and keeps initiatorId
                                // for submitNewQuery.
                                initiatorId = value.getData().getInitiatorId();

                                tvFactoryName.setText(value.getData().getFactoryName());
                                tvContactName.setText(value.getData().getCustomerName());
                                tvPhone.setText(value.getData().getPhone());
                                tvAddress.setText(value.getData().getAddress());
                                etRemark.setText(value.getData().getRemark());
                                // Starts in the collapsed state. With 5 rows, subList(0, 3) shows
                                // rows 0 to 2. With 3 or fewer, every row is shown.
                                if (value.getData().getProductionAppointDetailList().size() > 3) {
                                    detailList.addAll(value.getData().getProductionAppointDetailList().subList(0, 3));
                                } else {
                                    detailList.addAll(value.getData().getProductionAppointDetailList());
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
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
     * One handler serves all five clickable views and branches on the view id.
     */
    @OnClick({R.id.back,
            R.id.tv_comfirm,
            R.id.ll_expend,
            R.id.tv_start_date,
            R.id.tv_endt_date
    })
    public void onViewClicked(View view) {
        // A fresh formatter is created on each click and captured by both picker callbacks, so
        // parsing and formatting share one pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;
            case R.id.ll_expend:
                // the detail has not been loaded yet
                if (entity == null) {
                    break;
                }
                // Clearing first and then refilling from entity keeps detailList an exact copy of
                // either the first three rows or all rows, never a mix.
                detailList.clear();
                // Collapsing uses the same three-row rule as the initial load. Expanding adds
                // every row and flips the arrow icon.
                if (expanded) {
                    expanded = false;
                    if (entity.getProductionAppointDetailList().size() > 3) {
                        detailList.addAll(entity.getProductionAppointDetailList().subList(0, 3));
                    } else {
                        detailList.addAll(entity.getProductionAppointDetailList());
                    }
                    ivExpend.setImageResource(R.mipmap.ic_expend_down);
                } else {
                    expanded = true;
                    detailList.addAll(entity.getProductionAppointDetailList());
                    ivExpend.setImageResource(R.mipmap.ic_expend_up);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_start_date:
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, (date, v) -> {
                    // If an end date is already set, a picked start later than it is rejected with
                    // a toast and nothing is stored. Equal dates pass, because compareTo then
                    // returns 0.
                    if (!TextUtils.isEmpty(endDate) && sdf.format(date).compareTo(endDate) > 0) {
                        showToast("开始时间不能晚于结束时间");
                        return;
                    }
                    // The label and startDate are set together, so a non-empty start label means
                    // startDate holds a parseable date.
                    tvStartDate.setText(sdf.format(date));
                    startDate = sdf.format(date);
                });
                timePickerBuilder.setOutSideCancelable(true);
                timePickerBuilder.setCancelText("取消");
                // Cyclic wheels wrap around at their ends, for example from the last month back to
                // the first.
                timePickerBuilder.isCyclic(true);
                timePickerBuilder.setSubmitText("确定");
                timePickerBuilder.setTitleText("时间选择");
                // Shows only the year, month and day wheels and hides hour, minute and second,
                // matching the date-only format.
                boolean[] type = {true, true, true, false, false, false};
                timePickerBuilder.setType(type);
                timePickerBuilder.build().show();
                break;
            case R.id.tv_endt_date:
                // The end picker needs a start date to compare against. Without one it shows a
                // toast and opens no picker.
                if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }
                TimePickerBuilder timePickerBuilder1 = new TimePickerBuilder(context, (date, v) -> {
                    try {
                        // An end earlier than the stored start is rejected. If startDate cannot be
                        // parsed, the exception is printed and the date is accepted without a
                        // check.
                        if (date.before(sdf.parse(startDate))) {
                            showToast("结束时间不能早于开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tvEndtDate.setText(sdf.format(date));
                    endDate = sdf.format(date);
                });
                timePickerBuilder1.setOutSideCancelable(true);
                timePickerBuilder1.setCancelText("取消");
                timePickerBuilder1.isCyclic(true);
                timePickerBuilder1.setSubmitText("确定");
                timePickerBuilder1.setTitleText("时间选择");
                boolean[] type1 = {true, true, true, false, false, false};
                timePickerBuilder1.setType(type1);
                timePickerBuilder1.build().show();
                break;
            case R.id.tv_comfirm:
                // submitNewQuery runs only when every validateInput check passes, and each failed
                // check shows its own toast.
                if (validateInput()) {
                    submitNewQuery();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time.
     */
    private boolean validateInput() {
        // Compares appointId with 0. The missing-extra value -1 does not match this check.
        if (appointId == 0) {
            return false;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            showToast("请输入预计到货数量");
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择计划开工时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择计划结束时间");
            return false;
        }
        return true;
    }
}
