/*
 * Fetches turnover statistics from the home API and plots them as a filled, smoothed line chart
 * with labels along the bottom. initViews sets the chart's fixed look, and loadData starts
 * loadProductNumber, which builds the request parameters, runs the call on an I/O thread and
 * handles the reply on the main thread. A reply with code 200 passes its turnover list to
 * setTurnoverData, which turns each item into a point and a label and then replaces the chart's
 * data. Every subscription goes into one CompositeDisposable that onDestroy clears, so replies
 * arriving after destruction are not handled.
 */
package com.project.buxiaosheng.View.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesChartFragment extends BaseFragment
{

    @BindView(R.id.linechart)
    LineChart lineChart;
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Holds each request's subscription so that onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected boolean shouldReloadOnShow()
    {
        return true;
    }

    private void loadProductNumber() {
        Map<String, Object> params = new HashMap<>();
        params.put("dateType", 2);
        params.put("type", 1);
        // The fixed query values go through SignedParamsBuilder, and the map it returns replaces
        // the local one and is what gets sent.
        params = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new HomeApiImpl().getProductNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())         //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseResponse<ProductNumberEntity>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Registering the Disposable here is what lets onDestroy cancel a request
                        // that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ProductNumberEntity> response) {
                        // dismissLoading runs before any check, so it runs whatever the reply
                        // contains.
                        dismissLoading();
                        super.onNext(response);
                        if (response != null){
                            // Only code 200 updates the chart; a non-null reply with any other
                            // code leaves the chart unchanged and shows no toast here.
                            if (response.getCode() == 200) {
                                ProductNumberEntity data = response.getData();
                                setTurnoverData(data.getTurnoverList());
                            }
                        }else {
                            showToast("获取统计数据失败");
                        }

                    }
                });
    }

    public static SalesChartFragment newInstance()
    {
        Bundle bundle = new Bundle();
        SalesChartFragment fragment = new SalesChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    protected void initViews()
    {


        // Pads the plot area by 40 on the left and right and 15 at the bottom; with drag, scale
        // and zoom off and both y axes hidden, the chart is a fixed view with only the x axis
        // shown.
        lineChart.setExtraOffsets(40.0f, 0.0f, 40.0f, 15.0f);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        // This text stays until setData is called with entries, which setTurnoverData does only
        // for a non-empty list.
        lineChart.setNoDataText("当前没有售额走势数据");
        lineChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.table_chart_fragment;
    }

    @Override
    protected void loadData()
    {
        loadProductNumber();
    }

    @Override
    public void onDestroy()
    {
        disposables.clear();
        super.onDestroy();
    }

    private void setTurnoverData(List<ProductNumberEntity.TurnoverListBean> list) {
        // Each load uses a fresh entry list, so the data set already shown keeps its own points.
        entries = new ArrayList<>();
        // The label array is sized to the list, so a null or empty list gives length 0 and no
        // points.
        String[] xStr = new String[list == null ? 0 : list.size()];
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // x is the list index and y the amount parsed as a float: an amount "1234.5" at
                // position 2 becomes Entry(2, 1234.5). A non-numeric amount makes parseFloat throw
                // NumberFormatException.
                entries.add(new Entry(i, Float.parseFloat(list.get(i).getAmount())));
                // For example, a date ending in "07" gives the label "07月"; a date shorter than
                // two characters makes substring throw.
                String date = list.get(i).getDate();
                // 取日期末两位作为月份
                xStr[i] = date.substring(date.length() - 2, date.length()) + "月";
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, "半年售额走势");
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> NumberUtils.formatNumber(String.valueOf(value)));
        // HORIZONTAL_BEZIER draws smooth curves between points, and the area beneath is filled in
        // the same color at alpha 50 out of 255.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(ContextCompat.getColor(activity, R.color.white));
        dataSet.setColor(Color.rgb(74, 212, 213));
        dataSet.setFillColor(Color.rgb(74, 212, 213));
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(50);

        // With no entries the chart is left as it was, showing its previous data or the no-data
        // text if nothing was set yet.
        if (entries.size() > 0) {
            // 设置x轴
            IAxisValueFormatter formatter = (value, axis) -> {
                // Entry x values are the list indexes 0 to n-1, so the cast axis value picks the
                // matching label. Positions outside the list get no label.
                int index = (int) value;
                return index >= 0 && index < xStr.length ? xStr[index] : "";
            };
            // lineChart is set to null when the view binding is unbound, so a reply that arrives
            // after that is not drawn.
            if (lineChart != null)
            {
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴坐标在底部显示
                xAxis.setLabelCount(6);
                xAxis.setTextSize(12f);
                xAxis.setTextColor(Color.DKGRAY);
                xAxis.setValueFormatter(formatter);
                // Granularity 1 keeps label positions on whole numbers, so each axis value casts
                // to exactly one index; otherwise a position such as 0.5 would truncate to 0 and
                // repeat the first label.
                xAxis.setGranularity(1f);
                xAxis.setDrawGridLines(false);

                List<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                // create a data object with the datasets
                LineData lineData = new LineData(dataSets);
                lineData.setDrawValues(false);
                // setData swaps in the new LineData, and invalidate below redraws the chart with
                // it.
                lineChart.setData(lineData);
                // 刷新
                lineChart.invalidate();
            }
        }
    }
}
