/*
 * Lets the user record progress on a production schedule. initViews reads the schedule id, binds
 * ProgressTrackingColorAdapter to a flattened colour list and loads the schedule. A click on a
 * batch link opens TrackPlanActivity for request code 1 with that batch. onActivityResult then
 * writes the returned batch into that colour's detailJson at the remembered positions. colors
 * holds the colour objects taken from trackPlan's products, and save serialises trackPlan's
 * products, posts them, and closes the screen on success. Save is ignored until a load has
 * succeeded.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProgressTrackingColorAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产跟踪：按排产单列出各颜色的工序批次，点某个环节进入进度登记（TrackPlanActivity），
 * 登记回来的批次替换原批次，保存时把整张单的产品 JSON 提交。
 */
public class ProgressTrackingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_view)
    View rootView;

    /**
     * Read from the "id" extra, with 0 when it is absent; both loading and saving use it.
     */
    private long scheduleId;
    /**
     * Copied from the loaded schedule and passed to TrackPlanActivity; factoryName stays an empty
     * string until a load succeeds.
     */
    private long factoryId;
    private String factoryName = "";
    /**
     * The whole loaded reply; it is null until the first successful load, and save checks for
     * that.
     */
    private TrackPlanEntity trackPlan;
    // 各产品的颜色摊成一列；colorProducts 记着每行颜色属于哪个产品
    private final List<TrackPlanEntity.ColorJsonBean> colors = new ArrayList<>();
    private final List<TrackPlanEntity.ProJsonBean> colorProducts = new ArrayList<>();
    /**
     * The adapter holds colors itself, so the lists are changed in place and the adapter is then
     * notified.
     */
    private ProgressTrackingColorAdapter adapter;
    /**
     * Together with editingBatch, this is the row in colors and the batch index in that row's
     * detailJson for the edit in progress. Both are -1 until the first link click, and
     * onActivityResult ignores results while either one is -1.
     */
    private int editingColor = -1;
    private int editingBatch = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_progress_tracking;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产跟踪");
        scheduleId = getIntent().getLongExtra("id", 0);
        adapter = new ProgressTrackingColorAdapter(R.layout.item_progress_tracking_color, colors, rootView);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnButtomClickListener(new ProgressTrackingColorAdapter.OnButtomClickListener() {
            @Override
            public void onProcessClick(int colorIndex, int clickIndex) {
            }

            @Override
            public void onLinkClick(int colorIndex, int parentClickIndex, int linkClickIndex) {
                // The positions are stored before the activity starts, because the result returns
                // later through onActivityResult, which receives only the request code and the
                // data.
                editingColor = colorIndex;
                editingBatch = parentClickIndex;
                Intent intent = new Intent(ProgressTrackingActivity.this, TrackPlanActivity.class);
                intent.putExtra("activityType", 1);
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("factoryName", factoryName);
                intent.putExtra("productName", colorProducts.get(colorIndex).getProductName());
                intent.putExtra("productColorName", colors.get(colorIndex).getProductColorName());
                // The batch sent is the one at parentClickIndex in detailJson, the same list and
                // index that onActivityResult writes back to.
                intent.putExtra("datas", colors.get(colorIndex).getDetailJson().get(parentClickIndex));
                // linkClickIndex is not stored here; only TrackPlanActivity receives it, as
                // "linkPosition".
                intent.putExtra("linkPosition", linkClickIndex);
                // Request code 1 must match the check in onActivityResult.
                startIntentForResult(intent, 1);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", scheduleId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and the reply arrives on the main thread, so the
        // views can be updated in onNext.
        new ProductionScheduleApi().getDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TrackPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TrackPlanEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A non-200 code or empty data leaves trackPlan as it was, so save stays
                        // ignored after a failed first load.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        trackPlan = response.getData();
                        TrackPlanEntity.ProductionScheduleBean schedule = trackPlan.getProductionSchedule();
                        tvOrderNo.setText(schedule.getOrderNo());
                        factoryId = schedule.getFactoryId();
                        factoryName = schedule.getFactoryName();
                        tvFactoryName.setText(factoryName);
                        // colors and colorProducts are cleared and refilled together, so index i
                        // keeps pointing to the same colour and its product.
                        colors.clear();
                        colorProducts.clear();
                        // Example: product P with colour red (batches b1, b2) and colour blue
                        // (batch b3) gives colors [red, blue] and colorProducts [P, P]. After the
                        // addAll, red's detailJson ends with b1 and b2.
                        for (TrackPlanEntity.ProJsonBean product : trackPlan.getProJson()) {
                            // The addAll below writes into the list returned by getDetailJson, so
                            // that list must be mutable.
                            for (TrackPlanEntity.ColorJsonBean color : product.getColorJson()) {
                                // 服务端把各颜色的批次放在 batchJson 里，跟踪时在 detailJson 上登记
                                color.getDetailJson().addAll(color.getBatchJson());
                                colors.add(color);
                                colorProducts.add(product);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取排产单失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登记过进度的批次换掉原来那一批
        if (requestCode == 1 && resultCode == RESULT_OK && editingColor != -1 && editingBatch != -1) {
            // The edited batch comes back under "trackPlan"; data is read only when the result
            // code is RESULT_OK.
            TrackPlanEntity.BatchJsonBean batch = (TrackPlanEntity.BatchJsonBean) data.getSerializableExtra("trackPlan");
            if (batch != null) {
                // set replaces the batch in place and keeps the list length, so the other batches
                // keep their indices.
                colors.get(editingColor).getDetailJson().set(editingBatch, batch);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_save:
                // Before the first successful load there is nothing to send, so the click does
                // nothing.
                if (trackPlan == null) return;
                save();
                break;
        }
    }

    private void save() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", scheduleId);
        // The whole product list is sent as one JSON string under "proJson", including the
        // detailJson lists edited on this screen.
        map.put("proJson", JsonUtils.toJson(trackPlan.getProJson()));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionScheduleApi().update(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // On success the screen closes. On any other code it stays open with the
                        // edits intact, so saving can be tried again.
                        if (response.getCode() == 200) {
                            showToast("保存成功");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("保存失败");
                    }
                });
    }
}
