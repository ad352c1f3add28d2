// Stand-in for MPAndroidChart's XAxis (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's x axis; all its settings are the ones every axis has. */
public class XAxis extends AxisBase {
}
