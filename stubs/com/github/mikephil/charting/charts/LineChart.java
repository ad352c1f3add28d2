// Stand-in for MPAndroidChart's LineChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A view holding a LineData and drawing each data set as a polyline (optionally filled, with circles and
 * value labels), scaled from the entries' bounds into the view minus the viewport offsets; with no entries
 * it draws the no-data text. Axes, legend and description are settings holders only.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.DKGRAY;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float visibleXRangeMin;
    private float visibleXRangeMax = Float.MAX_VALUE;
    private boolean scaleEnabled = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 10 dp margins are used here, unlike MPAndroidChart, which works out its offsets
        // from the axis labels, legend and description unless setViewPortOffsets is called.
        float defaultOffset = dp(10f);
        setViewPortOffsets(defaultOffset, defaultOffset, defaultOffset, defaultOffset);
    }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data: the chart shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Bounds are computed from the entries at each draw, so redrawing is all a data change needs. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    /** At most maxXRange of x is shown, from the least x on. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // The minimum is stored but onDraw never reads it, whereas MPAndroidChart uses it to limit
        // how far the user may zoom in.
        visibleXRangeMin = minXRange;
        visibleXRangeMax = maxXRange;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXRangeMin = 0f;
        visibleXRangeMax = Float.MAX_VALUE;
        invalidate();
    }

    /** Offsets, in pixels, between the view's edges and the area the lines are drawn in. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    /** Stored only: this chart has no touch gestures. */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** No animation: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(noDataTextColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(sp(12f));
                float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
                canvas.drawText(noDataText, getWidth() / 2f, baseline, paint);
            }
            return;
        }
        float left = offsetLeft, top = offsetTop;
        float right = getWidth() - offsetRight, bottom = getHeight() - offsetBottom;
        if (right <= left || bottom <= top) return;

        float xMin = data.getXMin(), yMin = data.getYMin();
        float xSpan = Math.min(data.getXMax() - xMin, visibleXRangeMax);
        // The y range maps exactly onto the content area with no margin, unlike MPAndroidChart,
        // whose y axis by default adds space above and below the data.
        float ySpan = data.getYMax() - yMin;
        float xScale = (right - left) / (xSpan > 0f ? xSpan : 1f);
        float yScale = (bottom - top) / (ySpan > 0f ? ySpan : 1f);

        canvas.save();
        // Points past the visible x range are cut off here and cannot be scrolled to, whereas
        // MPAndroidChart lets the user drag the view along x.
        canvas.clipRect(left, 0f, right, getHeight());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) continue;
            float[] points = new float[2 * n];
            linePath.reset();
            for (int i = 0; i < n; i++) {
                points[2 * i] = left + (set.getEntryForIndex(i).getX() - xMin) * xScale;
                points[2 * i + 1] = bottom - (set.getEntryForIndex(i).getY() - yMin) * yScale;
                if (i == 0) linePath.moveTo(points[0], points[1]);
                else linePath.lineTo(points[2 * i], points[2 * i + 1]);
            }
            if (set.isDrawFilledEnabled()) {
                fillPath.set(linePath);
                fillPath.lineTo(points[2 * n - 2], bottom);
                fillPath.lineTo(points[0], bottom);
                fillPath.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fillPath, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(linePath, paint);

            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < n; i++) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(points[2 * i], points[2 * i + 1], dp(4f), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(points[2 * i], points[2 * i + 1], dp(2f), paint);
                    }
                }
            }
            if (set.isDrawValuesEnabled()) {
                ValueFormatter formatter = data.getValueFormatter();
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(sp(9f));
                for (int i = 0; i < n; i++) {
                    String label = formatter.getFormattedValue(set.getEntryForIndex(i).getY());
                    canvas.drawText(label, points[2 * i], points[2 * i + 1] - dp(6f), paint);
                }
            }
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics());
    }

    private DisplayMetrics metrics() {
        return getResources().getDisplayMetrics();
    }
}
