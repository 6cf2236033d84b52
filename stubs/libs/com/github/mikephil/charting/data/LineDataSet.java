// Stand-in for MPAndroidChart's LineDataSet (library not served): the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private int color;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Values and circles are not drawn here, nor icons, whatever these are set to. */
    public void setDrawValues(boolean drawValues) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setDrawIcons(boolean drawIcons) {
    }
}
