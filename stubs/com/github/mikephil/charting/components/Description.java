// Stand-in for MPAndroidChart's Description (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description label settings; the app only turns it off. */
public class Description extends ComponentBase {
}
