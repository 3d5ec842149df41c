/*
 * Builds one ViewPager page per slide item, each holding a title and a seven-point line chart of
 * that item's data. instantiateItem inflates the page, sets the title and hands the chart to
 * setAllDatas. That method rebuilds the shared axisX and axisY fields and only then calls
 * initDatas, which reads those fields, so the two must stay in that order. The page view itself is
 * the key returned to the pager, which is why isViewFromObject compares by identity and
 * destroyItem casts the key back to a View.
 */
package com.evrobex.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.HomeAppSlideBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class HomePagerAdapter extends PagerAdapter {

    private Activity context;
    private List<HomeAppSlideBean.DataBeanX.ItemsBean> list;
    /**
     * Shared across pages and rebuilt on every setAllDatas call; they hold only the axes of the
     * chart most recently built.
     */
    private Axis axisX;
    private Axis axisY;

    public HomePagerAdapter(Activity context, List<HomeAppSlideBean.DataBeanX.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * A new page is inflated every time, with no reuse; destroyItem removes it again when the
     * pager drops it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(context, R.layout.item_fragment_home, null);
        final LineChartView lineChartView = view.findViewById(R.id.item_home_chart);
        TextView itemHomeTitle = view.findViewById(R.id.item_home_title);
        itemHomeTitle.setText(list.get(position).getModelName());
        setAllDatas(lineChartView, position);


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 图表
     */
    private void setAllDatas(LineChartView lineChart, int position) {
        List<HomeAppSlideBean.DataBeanX.ItemsBean.DataBean> dataEntries = list.get(position).getData();

        // With no data the chart is left empty, but the title has already been set by the caller.
        if (dataEntries == null) {
            return;
        }
        int maxY = 0;
        axisX = new Axis();
        axisY = new Axis();

        axisX.setHasLines(false);
        axisX.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_light));
        axisX.setHasSeparationLine(false);
        axisX.setLineColor(ContextCompat.getColor(context, R.color.text_color_gray_light));
        axisY.setHasLines(true);
        axisY.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_light));
        axisY.setHasSeparationLine(false);
        axisY.setLineColor(ContextCompat.getColor(context, R.color.text_color_gray_light));
        List<Line> lines = new ArrayList<>();

        List<PointValue> points = new ArrayList<>();

        // Needs at least seven entries, or get throws. Entry 6 is drawn at x=0 and entry 0 at x=6,
        // so the list is plotted in reverse order. For values [10,20,30,40,50,60,70] the points
        // run from (0,70) to (6,10), and maxY ends at 70.
        for (int i = 0; i <= 6; i++) {
            int realNum = 6 - i;
            int num = dataEntries.get(realNum).getValue();
            points.add(new PointValue(i, dataEntries.get(realNum).getValue()));

            if (maxY < num) {
                maxY = num;
            }

        }
        int color = ContextCompat.getColor(context, R.color.orage_common);
        Line line = new Line(points);
        line.setSquare(false);
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setPointColor(color);//设置点的颜色
        line.setPointRadius(3);//设置点的大小
        // The later call wins, so the area under the line is filled.
        line.setFilled(true);
        line.setHasLabelsOnlyForSelected(true);
        lines.add(line);

        // 设置X轴上的label值
        List<AxisValue> axisValuesX = new ArrayList<>();
        List<AxisValue> axisValuesY = new ArrayList<>();
        int j = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.CHINA);
        // Uses the same reversed mapping as the points, with entry i labelled at x=6-i. Each time
        // string is read as epoch milliseconds and shown as day of month plus "日", e.g. "05日".
        for (int i = 6; i >= 0; i--) {

            Date date = new Date(Long.valueOf(dataEntries.get(i).getTime()));
            axisValuesX.add(new AxisValue(j).setLabel(sdf.format(date)+"日"));

            j++;

        }

        axisX.setValues(axisValuesX);

        axisX.setMaxLabelChars(0);


        LineChartData data = initDatas(lines);
        // Headroom of 100 above the highest value: a maximum of 250 gives a top of 350. Left 0 and
        // right 6 match the seven x positions.
        Viewport port = initViewPort(maxY + 100);
        lineChart.setLineChartData(data);
        lineChart.setMaximumViewport(port);
        lineChart.setCurrentViewport(port);
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(false);
        // 是否支持线面上的圆点处理
        lineChart.setValueSelectionEnabled(true);
        lineChart.setCurrentViewportWithAnimation(port);
        lineChart.setZoomType(ZoomType.HORIZONTAL);

    }

    /**
     * Reads axisX and axisY, so it must run after setAllDatas has assigned them for this chart.
     */
    private LineChartData initDatas(List<Line> lines) {

        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        return data;
    }

    private Viewport initViewPort(int top) {
        Viewport port = new Viewport();
        port.top = top;
        port.bottom = 0;
        port.left = 0;
        port.right = 6;

        return port;
    }

}
