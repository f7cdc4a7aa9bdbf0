/*
 * Shows a grouped column chart of two data series over labeled days. newInstance packs the labels,
 * both value arrays, the column count and two colors into the arguments bundle. onCreateView reads
 * them back, and generateDefaultData builds one column per day with a subcolumn from each series.
 */
package com.vellavex.sangna.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellavex.sangna.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class HealthHistoryColumnFragment extends Fragment {

    private ColumnChartView chart;
    private ColumnChartData data;
    private String[] days;
    private float[] userData1;
    private float[] userData2;
    private int setX;
    private int color1;
    private int color2;
    private int totalPoints;

    /**
     * setX is the number of columns drawn, so days, userData1 and userData2 each need at least
     * setX entries or building the chart throws an index error.
     */
    public static Fragment newInstance(String[] days, float[] userData1, float[] userData2, int setX, int totalPoints, int color1, int color2) {
        HealthHistoryColumnFragment fragment = new HealthHistoryColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("days", days);
        bundle.putFloatArray("userData1", userData1);
        bundle.putFloatArray("userData2", userData2);
        bundle.putInt("setX", setX);
        bundle.putInt("color1", color1);
        bundle.putInt("color2", color2);
        bundle.putInt("totalPoints", totalPoints);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.frag_column_chart, container, false);
        // Values are read from the arguments each time the view is created, so a recreated
        // fragment rebuilds the same chart.
        days = getArguments().getStringArray("days");
        userData1 = getArguments().getFloatArray("userData1");
        userData2 = getArguments().getFloatArray("userData2");
        setX = getArguments().getInt("setX");
        color1 = getArguments().getInt("color1");
        color2 = getArguments().getInt("color2");
        totalPoints = getArguments().getInt("totalPoints");
        chart = (ColumnChartView) rootView.findViewById(R.id.chart);
        // Zoom is off and value selection is on, which pairs with columns that show labels only
        // for the selected value.
        chart.setZoomEnabled(false);
        chart.setValueSelectionEnabled(true);
        generateDefaultData();
        return rootView;
    }


    private void generateDefaultData() {
        int numColumns = setX;
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues=new ArrayList<>();

        // With setX 7 this gives 7 axis positions labeled days[0] to days[6] and 14 bars, each
        // group holding userData1[i] in color1 first and userData2[i] in color2 second.
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            axisValues.add(new AxisValue(i).setLabel(days[i]));
            for (int j = 0; j < 2; ++j) {
                if (j == 0) {
                    values.add(new SubcolumnValue(userData1[i], color1));
                } else {
                    values.add(new SubcolumnValue(userData2[i], color2));
                }
            }
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        // 设置x轴 label
        Axis axisX = new Axis(axisValues).setTextColor(ChartUtils.DEFAULT_COLOR);
        // The y axis draws no grid lines, while the x axis shows the day labels in the library's
        // default color.
        Axis axisY = new Axis().setHasLines(false);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        chart.setColumnChartData(data);
    }
}
