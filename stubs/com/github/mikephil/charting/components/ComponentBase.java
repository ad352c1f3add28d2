// Stand-in for MPAndroidChart's ComponentBase (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/** What the axes, the legend and the description share: on/off, text size and text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = 0xFF000000;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public float getTextSize() { return textSize; }

    /**
     * Stored as given; MPAndroidChart clamps it to 6–24 and converts dp to pixels.
     */
    public void setTextSize(float textSize) { this.textSize = textSize; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int textColor) { this.textColor = textColor; }
}
