// Stand-in for MPAndroidChart's AxisBase (library not served): range, labels, grid and line settings of a chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 5;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.GRAY;
    private IAxisValueFormatter valueFormatter;

    /** The set minimum, or 0 when none is set. */
    public float getAxisMinimum() {
        return axisMinimum != null ? axisMinimum : 0f;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public boolean isAxisMinimumSet() {
        return axisMinimum != null;
    }

    /** The set maximum, or 0 when none is set. */
    public float getAxisMaximum() {
        return axisMaximum != null ? axisMaximum : 0f;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public boolean isAxisMaximumSet() {
        return axisMaximum != null;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label for value: the formatter's text, else the number without a trailing ".0". */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
