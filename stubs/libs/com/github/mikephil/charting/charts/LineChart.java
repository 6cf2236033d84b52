// Stand-in for MPAndroidChart's LineChart (library not served): draws the LineDataSets of its LineData as lines over labelled axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws each data set only as a plain line over the left axis's grid and labels, whatever the
 * ignored settings below say; ranges come from set axis limits or else the data, and an empty or
 * flat range is widened by one.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is never read or drawn here, while MPAndroidChart draws it by default.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Neither the legend nor the description is drawn here, whatever their switches say.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private LineData data;
    // Gestures are not offered here; only the drag flag is kept, which its caller also reads.
    private boolean dragEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, which fills the plot area with a grid
     * background when this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Touch, scale and pinch-zoom settings are ignored here; this chart never reacts to gestures.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, whereas MPAndroidChart shows its no-data text.
        if (data == null) return;
        // Value ranges: set axis limits win, else the data's own.
        float dataMinX = Float.MAX_VALUE, dataMaxX = -Float.MAX_VALUE, dataMinY = Float.MAX_VALUE, dataMaxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                dataMinX = Math.min(dataMinX, e.getX());
                dataMaxX = Math.max(dataMaxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
        boolean empty = dataMinX > dataMaxX;
        float minX = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : (empty ? 0 : dataMinX);
        float maxX = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : (empty ? 1 : dataMaxX);
        float minY = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : (empty ? 0 : dataMinY);
        float maxY = axisLeft.isAxisMaximumSet() ? axisLeft.getAxisMaximum() : (empty ? 1 : dataMaxY);
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;

        // Plot area: room for the left labels and the x labels.
        int yLabels = Math.max(2, axisLeft.getLabelCount());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float leftLabelWidth = 0;
        for (int i = 0; i < yLabels; i++) {
            leftLabelWidth = Math.max(leftLabelWidth, paint.measureText(axisLeft.getFormattedLabel(minY + (maxY - minY) * i / (yLabels - 1))));
        }
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? leftLabelWidth + dp(6) : dp(6));
        float right = getWidth() - getPaddingRight() - dp(6);
        float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(6) : 0;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + dp(8) + (xBottom ? 0 : xLabelHeight);
        float bottom = getHeight() - getPaddingBottom() - (xBottom ? xLabelHeight : dp(4));
        if (right <= left || bottom <= top) return;

        // Y axis: grid lines and labels.
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < yLabels; i++) {
            float value = minY + (maxY - minY) * i / (yLabels - 1);
            float y = bottom - (bottom - top) * i / (yLabels - 1);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setTextSize(dp(axisLeft.getTextSize()));
            String label = axisLeft.getFormattedLabel(value);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(label, left - dp(4) - paint.measureText(label), y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getGridColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }

        // X axis: one label per step of (max - min) / labelCount.
        if (xAxis.isEnabled()) {
            int n = Math.max(1, xAxis.getLabelCount());
            paint.setTextSize(dp(xAxis.getTextSize()));
            for (int i = 0; i <= n; i++) {
                float value = minX + (maxX - minX) * i / n;
                float x = left + (right - left) * i / n;
                String label = xAxis.getFormattedLabel(value);
                float w = paint.measureText(label);
                float tx = x - w / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i == 0) tx = x;
                    else if (i == n) tx = x - w;
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label, tx, xBottom ? bottom + dp(4) + paint.getTextSize() : top - dp(4), paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getGridColor());
                float y = xBottom ? bottom : top;
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        // The lines, in x order.
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = new ArrayList<>(set.getEntries());
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (right - left) * (entries.get(i).getX() - minX) / (maxX - minX);
                float y = bottom - (bottom - top) * (entries.get(i).getY() - minY) / (maxY - minY);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
    }
}
