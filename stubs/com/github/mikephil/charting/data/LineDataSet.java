// Stand-in for MPAndroidChart's LineDataSet (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries and how to draw them. Keeps (does not copy) the list it is given. */
public class LineDataSet {
    /**
     * Only LINEAR exists here and onDraw never reads the mode, so lines are always straight, while
     * MPAndroidChart also offers STEPPED, CUBIC_BEZIER and HORIZONTAL_BEZIER and draws each.
     */
    public enum Mode { LINEAR }

    private static final int DEFAULT_COLOR = 0xFF4A90E2;

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = DEFAULT_COLOR;
    private int circleColor = DEFAULT_COLOR;
    private int fillColor = DEFAULT_COLOR;
    private int fillAlpha = 85;
    /**
     * The highlight settings are only stored, since this chart draws no highlight, whereas
     * MPAndroidChart marks a tapped value with highlight lines in this colour.
     */
    private int highLightColor = 0xFFFF0000;
    private int valueTextColor = 0xFF000000;
    private float lineWidth = 1f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    public String getLabel() { return label; }

    public int getEntryCount() { return entries.size(); }

    public Entry getEntryForIndex(int index) { return entries.get(index); }

    public void addEntry(Entry entry) { entries.add(entry); }

    public void clear() { entries.clear(); }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getCircleColor() { return circleColor; }

    public void setCircleColor(int circleColor) { this.circleColor = circleColor; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; }

    public int getFillAlpha() { return fillAlpha; }

    public void setFillAlpha(int fillAlpha) { this.fillAlpha = fillAlpha; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int highLightColor) { this.highLightColor = highLightColor; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int valueTextColor) { this.valueTextColor = valueTextColor; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }
}
