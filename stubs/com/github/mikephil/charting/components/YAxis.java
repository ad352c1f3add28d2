// Stand-in for MPAndroidChart's YAxis (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/** A y axis (the chart has a left and a right one); adds the zero line setting. */
public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }

    public void setDrawZeroLine(boolean enabled) { this.drawZeroLine = enabled; }
}
