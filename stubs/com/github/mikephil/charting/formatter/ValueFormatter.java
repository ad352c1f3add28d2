// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns a value into the label drawn next to its point; subclasses override getFormattedValue. */
public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");

    /**
     * Keeps at most one decimal (2.54 gives 2.5, 3.0 gives 3); MPAndroidChart's default returns
     * String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
