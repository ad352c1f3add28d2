// Stand-in for MPAndroidChart's Legend (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend settings: the shape drawn beside each data set's label. */
public class Legend extends ComponentBase {
    public enum LegendForm { CIRCLE }

    /**
     * Defaults to CIRCLE here; MPAndroidChart's legend defaults to SQUARE.
     */
    private LegendForm form = LegendForm.CIRCLE;

    public LegendForm getForm() { return form; }

    public void setForm(LegendForm form) { this.form = form; }
}
