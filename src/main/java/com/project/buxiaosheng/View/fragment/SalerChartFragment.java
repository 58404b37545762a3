/*
 * Shows a pie chart of per-member sales numbers taken from getSaleList, and opens a detail screen
 * when tvSales is tapped. initViews builds the styled chart around the entries list, loadData
 * fetches the figures, and showPieData refills entries and redraws. The subscription's Disposable
 * is kept in a field and disposed in onDestroy, so a response arriving after that is not delivered
 * to onNext.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.pop.MyMarkView;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本月销售员统计饼图
 */
public class SalerChartFragment extends BaseFragment {

    @BindView(R.id.tvSales) TextView tvSales;
    @BindView(R.id.salesChart) PieChart salesChart;
    /**
     * Five slice colors, copied once into sliceColorList; with more than five members the data set
     * reuses them in the same order.
     */
    private final int[] sliceColors = new int[] { Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83) };
    /**
     * Read from the "dateType" argument and used only in the detail intent; the request below
     * sends its own fixed value.
     */
    private int dateType;
    /**
     * Set in onSubscribe and disposed in onDestroy; each loadData call overwrites it with the
     * newest subscription.
     */
    private Disposable disposable;

    /**
     * Sends fixed dateType 2 and type 4, signed by SignedParamsBuilder. The call runs on the io
     * scheduler and the result arrives on the main thread.
     */
    private void loadProductNumber() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", 2);
        params.put("type", 4);
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(activity, params);
        HomeApiImpl homeApi = new HomeApiImpl();
        homeApi.getProductNumber(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductNumberEntity>>(activity) {
                    @Override
                    public void onNext(BaseResponse<ProductNumberEntity> arrivalResponseBaseResponse) {
                        dismissLoading();
                        super.onNext(arrivalResponseBaseResponse);
                        if (arrivalResponseBaseResponse != null) {
                            // A 200 response draws the list. Any other code leaves the chart
                            // unchanged and shows no message; only a null response shows a toast.
                            if (arrivalResponseBaseResponse.getCode() == 200) {
                                ProductNumberEntity data = arrivalResponseBaseResponse.getData();
                                showPieData(data.getSaleList());
                            }
                        } else {
                            showToast("获取统计数据失败");
                        }
                    }

                    // No super call, so BaseObserver's own onSubscribe does not
                    // run here.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                });
    }

    @Override
    protected void initViews() {
        // Requires the Bundle from newInstance; the value is used exactly as stored there.
        dateType = getArguments().getInt("dateType");
        // Filled only when empty, so running initViews again on the same instance keeps five
        // colors, not ten.
        if (sliceColorList.size() == 0) {
            for (int i: sliceColors) {
                sliceColorList.add(i);
            }
        }
        // Slices are shown as shares of the total: counts 3 and 1 are drawn as 75 and 25 percent
        // by the PercentFormatter set below.
        salesChart.setUsePercentValues(true);
        salesChart.setExtraOffsets(10f, 10f, 10f, 10f);
        salesChart.setDragDecelerationFrictionCoef(0.95f);
        salesChart.setDrawHoleEnabled(false);
        salesChart.setHoleColor(Color.WHITE);
        salesChart.setTransparentCircleColor(Color.WHITE);
        salesChart.setTransparentCircleAlpha(110);
        salesChart.setRotationAngle(0f);
        salesChart.setHighlightPerTapEnabled(true);

        Description description = salesChart.getDescription();
        description.setEnabled(false);

        /**
         * 设置动画
         */
        salesChart.animateXY(1000, 1000);
        salesChart.setEntryLabelTextSize(8f);//设置entry即X轴label字体的大小，同时图形外边的字亦会改变

        // The marker appears over a tapped slice; setChartView tells it which chart it is drawn
        // within.
        MyMarkView mv = new MyMarkView(activity, R.layout.custom_marker_view2);
        mv.setChartView(salesChart);
        salesChart.setMarker(mv);

        /**
         * 图例的样式
         */
        salesChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend legend = salesChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // Starts over the empty entries list and is filled later by showPieData.
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        pieDataSet.setDrawIcons(false);
        //设置块之间的空白
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(sliceColorList);//为这些切片设置颜色
        pieDataSet.setValueTextSize(14f);//放入X轴和百分比的字体大小
        ChartData<IPieDataSet> data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());//“%”
        // PieData applies this size to every data set it holds, so 11 replaces the 14 set on
        // pieDataSet above.
        data.setValueTextSize(11f);//放入百分比内的字体大小
        data.setValueTextColor(Color.WHITE);//设置放入百分比的字体颜色

        salesChart.setData(data);
        salesChart.highlightValues(null);
        // Drawn whenever the chart has no data, which is the case after showPieData clears it for
        // an empty list.
        salesChart.setNoDataText("没有本月销售员统计数据");
        salesChart.invalidate();//刷新

    }

    @Override
    protected void loadData() {
        loadProductNumber();
    }

    @Override
    public void onDestroy() {
        // Null when no request has been subscribed yet.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvSales)
    public void onViewClicked() {
        // Opens the detail screen with the fixed type 2 and this fragment's dateType argument.
        Intent intent = new Intent(activity, HomeDataDetailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("dateType", dateType);
        startIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler_chart;
    }

    public static SalerChartFragment newInstance(int dateType) {
        Bundle bundle = new Bundle();
        // Stored as given under the "dateType" key that initViews reads.
        bundle.putInt("dateType", dateType);
        SalerChartFragment fragment = new SalerChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示饼图数据
     */
    private void showPieData(List<ProductNumberEntity.SaleListBean> list) {
        // Clearing first makes each load replace the slices instead of appending to them.
        entries.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {// 输入数据
                // Each member's number becomes a float slice labelled with the member name; the
                // chart's legend is built from these entries.
                entries.add(new PieEntry((float)list.get(i).getNumber(), list.get(i).getMemberName()));
            }
            if (salesChart != null) {
                // The redraw uses whatever data the chart currently holds, which is the PieData
                // set in initViews over entries.
                salesChart.notifyDataSetChanged(); // refresh
                salesChart.invalidate();//刷新
            }
        } else {
            if (salesChart != null) {
                // Drops the data so the no-data text from initViews is drawn.
                salesChart.clear();
            }
        }
    }

    /**
     * This list is wrapped by the PieDataSet built in initViews; showPieData clears and refills
     * it.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
    List<Integer> sliceColorList = new ArrayList<>();
}
