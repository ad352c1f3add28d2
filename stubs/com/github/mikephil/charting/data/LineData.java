// Stand-in for MPAndroidChart's LineData (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows, the formatter of their value labels, and their bounds. */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public LineData(LineDataSet... dataSets) {
        for (LineDataSet set : dataSets) {
            if (set != null) this.dataSets.add(set);
        }
    }

    /** Appends the entry to the data set at dataSetIndex; an index with no data set is ignored. */
    public void addEntry(Entry entry, int dataSetIndex) {
        if (dataSetIndex >= 0 && dataSetIndex < dataSets.size()) {
            dataSets.get(dataSetIndex).addEntry(entry);
        }
    }

    public int getDataSetCount() { return dataSets.size(); }

    public LineDataSet getDataSetByIndex(int index) { return dataSets.get(index); }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) {
        if (formatter != null) this.valueFormatter = formatter;
    }

    public float getXMin() { return bound(false, false); }

    public float getXMax() { return bound(false, true); }

    public float getYMin() { return bound(true, false); }

    public float getYMax() { return bound(true, true); }

    /** The least or greatest x or y over all entries, computed now (the lists may change under us); 0 if none. */
    private float bound(boolean ofY, boolean greatest) {
        float result = 0f;
        boolean found = false;
        for (LineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = ofY ? e.getY() : e.getX();
                if (!found || (greatest ? v > result : v < result)) {
                    result = v;
                    found = true;
                }
            }
        }
        return result;
    }
}
