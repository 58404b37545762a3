/*
 * Draws three pie charts of counts for the period chosen by the "type" argument: big goods, board
 * cloth and salespeople. initViews styles each chart and gives it a PieData built over an
 * entry-list field. loadData asks HomeApiImpl for the counts. On success, each update method
 * refills its entry list in place and redraws the chart, or clears the chart when the list is
 * empty. The three text labels open HomeDataDetailActivity for the matching chart and the same
 * period.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.pop.MyMarkView;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.bigChart)
    PieChart bigChart;
    @BindView(R.id.boardClothChart)
    PieChart boardClothChart;
    @BindView(R.id.salesChart)
    PieChart salesChart;
    @BindView(R.id.tvBig)
    TextView tvBig;
    @BindView(R.id.tvBoard)
    TextView tvBoard;
    @BindView(R.id.tvSales)
    TextView tvSales;

    /**
     * The three entry lists are the same objects the data sets wrap in initViews, so the update
     * methods clear and refill them rather than replace them.
     */
    private ArrayList<PieEntry> bigGoodsEntries = new ArrayList<>();//大货
    private ArrayList<PieEntry> boardClothEntries = new ArrayList<>();//板布
    private ArrayList<PieEntry> salesEntries = new ArrayList<>();//销售
    /**
     * The data objects built in initViews, set back on a chart when a clear has dropped its data.
     */
    private PieData bigData;
    private PieData boardClothData;
    private PieData salesData;
    /**
     * Five slice colours; a chart with more than five slices reuses them in turn.
     */
    private final int[] chartColors = new int[]{Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)};
    /**
     * Filled from chartColors once and shared by all three data sets.
     */
    List<Integer> colorList = new ArrayList<>();
    /**
     * Set from the "type" argument; requests and the detail screen receive it plus one.
     */
    private int dateType = 0;//0,今日，1.本月，2本季，3，本年

    @Override
    protected void loadData() {
        loadProductNumber();
    }

    private void loadProductNumber() {
        //        0,今日，1.本月，2本季，3，本年
        HashMap<String, Object> map = new HashMap<>();
        // The company id comes from the stored user info.
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        // Sends dateType plus one; for example this month (1) goes out as 2.
        map.put("dateType", this.dateType + 1);
        // The request carries the map returned by SignedParamsBuilder, not the raw map.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity,map);
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where the charts are touched.
        new HomeApiImpl().getProductNumber(
                params
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductNumberEntity>>(activity) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts at subscription and is dismissed first
                        // thing in onNext.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<ProductNumberEntity> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            // Only code 200 updates the charts; any other code shows the server's
                            // message instead.
                            if (response.getCode() == 200) {
                                // The charts are null once the bindings are cleared, as when a push
                                // has replaced this fragment, or the screen has closed, before its
                                // answer came.
                                if (bigChart == null) {
                                    return;
                                }
                                updateBigGoodsChart(response.getData().getBigGoodsList());
                                updateSalesChart(response.getData().getSaleList());
                                updateBoardClothChart(response.getData().getSheetClothList());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取统计数据失败");
                        }
                    }
                });
    }

    /**
     * All three labels open the same detail screen, with type 0 for big goods, 1 for board cloth
     * and 2 for salespeople, plus the shifted period.
     */
    @OnClick({R.id.tvBig, R.id.tvBoard, R.id.tvSales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBig:
                Intent intent = new Intent(activity, HomeDataDetailActivity.class);
                intent.putExtra("type", 0);
//                0,今日，1.本月，2本季，3，本年
                intent.putExtra("dateType", dateType + 1);
                startIntent(intent);
                break;
            case R.id.tvBoard:
                Intent intent1 = new Intent(activity, HomeDataDetailActivity.class);
                intent1.putExtra("type", 1);
//                0,今日，1.本月，2本季，3，本年
                intent1.putExtra("dateType", dateType + 1);
                startIntent(intent1);
                break;
            case R.id.tvSales:
                Intent intent2 = new Intent(activity, HomeDataDetailActivity.class);
                intent2.putExtra("type", 2);
//                0,今日，1.本月，2本季，3，本年
                intent2.putExtra("dateType", dateType + 1);
                startIntent(intent2);
                break;
        }

    }

    @Override
    protected void initViews() {
        // colorList is a field that survives a rebuilt view, so it is filled only when empty to
        // avoid doubling the colours.
        if (colorList.size() == 0) {
            for (int chartColor : chartColors) {
                colorList.add(chartColor);
            }
        }
        // A missing "type" key gives 0, the today period.
        dateType = getArguments().getInt("type");
        // Slices show shares of the total, and PercentFormatter adds the sign; for example, counts
        // 30 and 10 show as 75% and 25%.
        bigChart.setUsePercentValues(true);
        bigChart.setExtraOffsets(10, 10, 10, 10);
        bigChart.setDragDecelerationFrictionCoef(0.95f);
        bigChart.setTransparentCircleColor(Color.WHITE);
        bigChart.setTransparentCircleAlpha(110);
        bigChart.setRotationAngle(0);
        bigChart.setHighlightPerTapEnabled(true);
        // 隐藏右下角的描述标签
        bigChart.getDescription().setEnabled(false);
        // 给图表设置动画效果（x轴转动，y轴转动）
        bigChart.animateXY(1000, 1000);
        bigChart.setEntryLabelTextSize(8);
        bigChart.setDrawHoleEnabled(false);
        //marker
        MarkerView mv1 = new MyMarkView(activity, R.layout.popup_chart_layout);
        mv1.setChartView(bigChart);
        bigChart.setMarker(mv1);
        //图饼为空显示
        bigChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend l = bigChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The data set wraps the bigGoodsEntries list itself, which is why a refill of that list
        // later reaches the chart.
        PieDataSet dataSet = new PieDataSet(bigGoodsEntries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        dataSet.setValueTextSize(8f);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        bigChart.setData(data);
        // Kept so updateBigGoodsChart can put this data back after clear() has removed it.
        bigData = data;
        // Passing null removes any selected slice.
        bigChart.highlightValues(null);

        //初始化板布
        boardClothChart.setUsePercentValues(true);
        boardClothChart.setExtraOffsets(10, 10, 10, 10);
        boardClothChart.setDragDecelerationFrictionCoef(0.95f);
        boardClothChart.setDrawHoleEnabled(false);
        boardClothChart.setTransparentCircleColor(Color.WHITE);
        boardClothChart.setTransparentCircleAlpha(110);
        boardClothChart.setRotationAngle(0);
        boardClothChart.setHighlightPerTapEnabled(true);
        boardClothChart.getDescription().setEnabled(false);
        boardClothChart.animateXY(1000, 1000);
        boardClothChart.setEntryLabelTextSize(8);
        //marker
        MarkerView mv2 = new MyMarkView(activity, R.layout.popup_chart_layout);
        mv2.setChartView(boardClothChart);
        boardClothChart.setMarker(mv2);
        //图饼为空显示
        boardClothChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend l1 = boardClothChart.getLegend();
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l1.setOrientation(Legend.LegendOrientation.VERTICAL);
        l1.setDrawInside(false);
        l1.setXEntrySpace(7f);
        l1.setYEntrySpace(0f);
        l1.setYOffset(0f);
        // The set's size of 14 is overwritten by data1's 11 below, because PieData applies its
        // text size to every data set it holds.
        PieDataSet dataSet1 = new PieDataSet(boardClothEntries, "");
        dataSet1.setDrawIcons(false);
        dataSet1.setSliceSpace(3f);
        dataSet1.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet1.setSelectionShift(5f);
        dataSet1.setColors(colorList);
        dataSet1.setValueTextSize(14f);
        PieData data1 = new PieData(dataSet1);
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.WHITE);
        boardClothChart.setData(data1);
        boardClothData = data1;
        boardClothChart.highlightValues(null);

        //初始化销售员
        salesChart.setUsePercentValues(true);
        salesChart.setExtraOffsets(10, 10, 10, 10);
        salesChart.setDragDecelerationFrictionCoef(0.95f);
        salesChart.setDrawHoleEnabled(false);
        salesChart.setHoleColor(Color.WHITE);
        salesChart.setTransparentCircleColor(Color.WHITE);
        salesChart.setTransparentCircleAlpha(110);
        salesChart.setRotationAngle(0);
        salesChart.setHighlightPerTapEnabled(true);
        salesChart.getDescription().setEnabled(false);
        salesChart.animateXY(1000, 1000);
        salesChart.setEntryLabelTextSize(8);
        MarkerView mv3 = new MyMarkView(activity, R.layout.popup_chart_layout);
        mv3.setChartView(salesChart);
        salesChart.setMarker(mv3);
        //图饼为空显示
        salesChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend l2 = salesChart.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l2.setOrientation(Legend.LegendOrientation.VERTICAL);
        l2.setDrawInside(false);
        l2.setXEntrySpace(7f);
        l2.setYEntrySpace(0f);
        l2.setYOffset(0f);
        PieDataSet dataSet2 = new PieDataSet(salesEntries, "");
        dataSet2.setDrawIcons(false);
        dataSet2.setSliceSpace(3f);
        dataSet2.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet2.setSelectionShift(5f);
        dataSet2.setColors(colorList);
        dataSet2.setValueTextSize(14f);
        // As with the board chart, data2's size of 11 replaces the set's 14.
        PieData data2 = new PieData(dataSet2);
        data2.setValueFormatter(new PercentFormatter());
        data2.setValueTextSize(11f);
        data2.setValueTextColor(Color.WHITE);
        salesChart.setData(data2);
        salesData = data2;
        salesChart.highlightValues(null);
        //        0,今日，1.本月，2本季，3，本年
        switch (dateType) {
            case 0:
                bigChart.setNoDataText("没有今日大货统计数据");
                boardClothChart.setNoDataText("没有今日板布统计数据");
                salesChart.setNoDataText("没有今日销售员统计数据");
                break;
            case 1:
                bigChart.setNoDataText("没有本月大货统计数据");
                boardClothChart.setNoDataText("没有本月板布统计数据");
                salesChart.setNoDataText("没有本月销售员统计数据");
                break;
            case 2:
                bigChart.setNoDataText("没有季度大货统计数据");
                boardClothChart.setNoDataText("没有季度板布统计数据");
                salesChart.setNoDataText("没有季度销售员统计数据");
                break;
            case 3:
                bigChart.setNoDataText("没有全年大货统计数据");
                boardClothChart.setNoDataText("没有全年板布统计数据");
                salesChart.setNoDataText("没有全年销售员统计数据");
                break;
        }
        // The entry lists are still empty at this point, so each chart draws its no-data text
        // until the response arrives.
        bigChart.invalidate();
        boardClothChart.invalidate();
        salesChart.invalidate();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Each slice is valued by the item's number cast to float and labelled with its product name.
     */
    private void updateBigGoodsChart(List<ProductNumberEntity.BigGoodsListBean> bigGoodsListBeanList) {
        bigGoodsEntries.clear();
        if (bigGoodsListBeanList.size() > 0) {
            for (int i = 0; i < bigGoodsListBeanList.size(); i++) {
                bigGoodsEntries.add(new PieEntry((float)bigGoodsListBeanList.get(i).getNumber(), bigGoodsListBeanList.get(i).getProductName()));
            }
            // clear() leaves the chart without data, so the saved bigData, whose set still wraps
            // the refilled list, is put back first.
            if (bigChart.getData() == null) {
                bigChart.setData(bigData);
            }
            // Makes the chart recompute its slices from the refilled list before it redraws.
            bigChart.notifyDataSetChanged();
            bigChart.invalidate();

        }else {
            if (bigChart != null) {
                // An empty list clears the chart, which then shows the no-data text chosen in
                // initViews.
                bigChart.clear();
            }
        }
    }
    /**
     * Same steps as updateBigGoodsChart, labelling each slice with the member name.
     */
    private void updateSalesChart(List<ProductNumberEntity.SaleListBean> saleListBeanList) {
        salesEntries.clear();
        if (saleListBeanList.size() > 0) {
            for (int i = 0; i < saleListBeanList.size(); i++) {
                salesEntries.add(new PieEntry((float)saleListBeanList.get(i).getNumber(), saleListBeanList.get(i).getMemberName()));
            }
            // Puts salesData back when an earlier empty response cleared the chart.
            if (salesChart.getData() == null) {
                salesChart.setData(salesData);
            }
            salesChart.notifyDataSetChanged();
            salesChart.invalidate();

        }else {
            if (salesChart != null) {
                salesChart.clear();
            }
        }
    }
    /**
     * Same steps as updateBigGoodsChart, labelling each slice with the product name.
     */
    private void updateBoardClothChart(List<ProductNumberEntity.SheetClothListBean> sheetClothListBeanList) {
        boardClothEntries.clear();
        if (sheetClothListBeanList.size() > 0) {
            for (int i = 0; i < sheetClothListBeanList.size(); i++) {
                boardClothEntries.add(new PieEntry((float)sheetClothListBeanList.get(i).getNumber(), sheetClothListBeanList.get(i).getProductName()));
            }
            // Puts boardClothData back when an earlier empty response cleared the chart.
            if (boardClothChart.getData() == null) {
                boardClothChart.setData(boardClothData);
            }
            boardClothChart.notifyDataSetChanged();
            boardClothChart.invalidate();

        }else {
            if (boardClothChart != null) {
                boardClothChart.clear();
            }
        }
    }
}
