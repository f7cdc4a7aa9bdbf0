/*
 * Draws a single cubic line chart from per-slot values passed in as fragment arguments.
 * newInstance packs the labels, values, slot counts, y-axis top, line colour and y-label width
 * into a Bundle. onCreateView reads them back into the fields. generateData then builds the line
 * and axes, and resetViewport pins the visible range to x from 0 to the last slot and y from 0 to
 * setY. Both helpers read those fields, so they must run after the argument reads.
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

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 显示健康数据的折线图
 */
public class HealthHistoryFragment extends Fragment
{

    private String[] days = null;
    private float[] userData = null;
    private LineChartView chart;
    private LineChartData data;
    private int setY = 0;
    private int axisYLeft = 3;
    private int numberOfPoints = 0;
    private int color;
    private int totalPoints = 0;

    /**
     * The x argument is stored under "setX" and read back as numberOfPoints, the number of x
     * slots; totalPoints caps how many of those slots may take values. The week and month screens
     * pass 7/7 and 4/4 with a y top of 120.
     */
    public static Fragment newInstance(String[] days, float[] userData, int x, int totalPoints, int y, int color, int axisYLeft)
    {
        HealthHistoryFragment lineChartFragment = new HealthHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("days", days);
        bundle.putFloatArray("userData", userData);
        bundle.putInt("setX", x);
        bundle.putInt("setY", y);
        bundle.putInt("color", color);
        bundle.putInt("axisYLeft", axisYLeft);
        bundle.putInt("totalPoints", totalPoints);
        lineChartFragment.setArguments(bundle);
        return lineChartFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.frag_line_chart, container, false);
        // These reads need the arguments set by newInstance; on a fragment built without them
        // getArguments() returns null and the first read throws.
        days = getArguments().getStringArray("days");
        userData = getArguments().getFloatArray("userData");
        numberOfPoints = getArguments().getInt("setX");
        setY = getArguments().getInt("setY");
        color = getArguments().getInt("color");
        axisYLeft = getArguments().getInt("axisYLeft");
        totalPoints = getArguments().getInt("totalPoints");
        chart = (LineChartView) rootView.findViewById(R.id.chart);

        generateData();

        // Disable viewport recalculations, the viewport is set manually in resetViewport().
        chart.setViewportCalculationEnabled(false);
        chart.setZoomEnabled(false);
        chart.setZoomType(ZoomType.HORIZONTAL);
        chart.setValueSelectionEnabled(true);
        chart.startDataAnimation();

        resetViewport();

        return rootView;
    }

    /**
     * 复位图表
     */
    private void resetViewport()
    {
        // Reset viewport height range to (0, setY)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        v.bottom = 0;
        // The top comes from setY, whatever the data holds.
        v.top = setY;
        v.left = 0;
        // Each slot j sits at x = j, so 7 slots give a range of 0 to 6 with the first and last
        // points on the edges.
        v.right = numberOfPoints - 1;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    /**
     * 生成图表数据
     */
    private void generateData()
    {
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>(); // x轴label值
        List<PointValue> points = new ArrayList<PointValue>();
        // Every slot gets an x label, but only slots below totalPoints with a non-zero value get a
        // point. For values {0, 72, 0, 65}, all four labels stay and the line runs from slot 1
        // straight to slot 3.
        for (int j = 0; j < numberOfPoints; ++j)
        {
            axisValues.add(new AxisValue(j).setLabel(days[j]));

            // 值为0的点不显示
            if (j < totalPoints)
            {
                if (userData[j] != 0)
                    points.add(new PointValue(j, userData[j]));
            }
        }
        Line line = new Line(points);
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(false);
        // A point's label is shown only when the user selects it, which relies on
        // setValueSelectionEnabled(true) in onCreateView.
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        data = new LineChartData(lines);

        // x轴
        Axis axisX = new Axis(axisValues).setHasLines(false);
        // y轴，left
        Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(axisYLeft);

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        chart.setLineChartData(data);
    }

}
