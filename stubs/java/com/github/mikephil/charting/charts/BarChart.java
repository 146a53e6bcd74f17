/*
 * Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here): draws its bars, value labels, axes, grid, legend and description plainly in
 * onDraw. It has no touch gestures, animation or zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** At most maxXRange x units are shown, from the smallest x; minXRange has no use without zoom. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The stand-in has no touch gestures (highlight, drag), so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The stand-in has no zoom, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
        float textHeight = paint.getFontSpacing();
        // Empty data sets also give the no-data text here, while MPAndroidChart shows that text
        // only when no data object is set and otherwise draws an empty chart.
        if (data == null || entryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        // Ranges: x from half a bar before the first entry, y from 0 or the smallest value.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        xMin -= BarData.BAR_WIDTH / 2;
        xMax = Math.min(xMax + BarData.BAR_WIDTH / 2, xMin + visibleXRangeMaximum);
        // Both axis ends here sit on the bare data range, while MPAndroidChart's YAxis by default
        // adds 10% of the range above the largest value and, when not starting at zero, below the
        // smallest.
        float axisMin = axisLeft.isStartAtZero() ? 0 : yMin;
        float axisMax = axisLeft.getAxisMaxValue() != null ? axisLeft.getAxisMaxValue() : yMax;
        if (axisMax <= axisMin) {
            axisMax = axisMin + 1;
        }
        float[] yLabels = yLabelValues(axisMin, axisMax);

        RectF content = viewPortHandler.getContentRect();
        float leftWidth = axisLeft.isEnabled() ? labelsWidth(axisLeft, yLabels) + 4 * dp : 0;
        float rightWidth = axisRight.isEnabled() ? labelsWidth(axisRight, yLabels) + 4 * dp : 0;
        content.set(getPaddingLeft() + leftWidth + 4 * dp,
                getPaddingTop() + data.getValueTextSize() * dp + 4 * dp,
                getWidth() - getPaddingRight() - rightWidth - 4 * dp,
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textHeight + 4 * dp : 0)
                        - (legend.isEnabled() || description.isEnabled() ? textHeight + 4 * dp : 0));
        float xScale = content.width() / (xMax - xMin);
        float yScale = content.height() / (axisMax - axisMin);

        // Left (and right) axis: labels, grid and line.
        paint.setStrokeWidth(dp);
        for (float value : yLabels) {
            float y = content.bottom - (value - axisMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.BLACK);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 4 * dp, y + textHeight / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), content.right + 4 * dp, y + textHeight / 3, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }

        // X axis: a label at each granularity step, under the bars.
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(xMin / step) * step + 0f; x <= xMax; x += step) {
                float px = content.left + (x - xMin) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(Color.BLACK);
                canvas.drawText(xAxis.getFormattedLabel(x), px, content.bottom + 2 * dp + textHeight, paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }

        // Bars, each with its value label above it.
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet set = data.getDataSets().get(i);
            for (BarEntry entry : set.getEntries()) {
                if (entry.getX() + BarData.BAR_WIDTH / 2 > xMax) {
                    continue;
                }
                float left = content.left + (entry.getX() - BarData.BAR_WIDTH / 2 - xMin) * xScale;
                float top = content.bottom - (Math.min(entry.getY(), axisMax) - axisMin) * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, content.bottom), left + BarData.BAR_WIDTH * xScale, content.bottom, paint);
                String label = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, i, viewPortHandler)
                        : String.valueOf(entry.getY());
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(data.getValueTextSize() * dp);
                canvas.drawText(label, left + BarData.BAR_WIDTH * xScale / 2, Math.min(top, content.bottom) - 2 * dp, paint);
                paint.setTextSize(10 * dp);
            }
        }

        // Legend (bottom left) and description (bottom right).
        float baseline = getHeight() - getPaddingBottom() - 4 * dp;
        if (legend.isEnabled()) {
            float x = getPaddingLeft() + 4 * dp;
            paint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - 8 * dp, x + 8 * dp, baseline, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x + 12 * dp, baseline, paint);
                x += 20 * dp + paint.measureText(set.getLabel());
            }
        }
        if (description.isEnabled()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * dp, baseline, paint);
        }
    }

    private int entryCount() {
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            count += set.getEntries().size();
        }
        return count;
    }

    /**
     * Forced: labelCount values evenly spaced from min to max. Otherwise up to labelCount values
     * from min, no closer than the granularity.
     */
    private float[] yLabelValues(float min, float max) {
        int count = axisLeft.getLabelCount();
        float interval = (max - min) / (count - 1);
        // Labels here start at the axis minimum with an unrounded interval, while MPAndroidChart
        // rounds the interval to a round number and places its labels at multiples of it.
        if (!axisLeft.isForceLabelsEnabled()) {
            interval = Math.max(interval, axisLeft.getGranularity());
            count = (int) ((max - min) / interval) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * interval;
        }
        return values;
    }

    private float labelsWidth(AxisBase axis, float[] values) {
        float width = 0;
        for (float value : values) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }
}
