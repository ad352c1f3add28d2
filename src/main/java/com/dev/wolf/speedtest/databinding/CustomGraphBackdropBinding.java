/*
 * Holds typed references to the eleven named children of the custom_graph_backdrop layout. These
 * are daily and monthly label and value text views, a LineChart from the MPAndroidChart library, a
 * LinearLayout, an AppCompatSpinner and two plain views. inflate creates the tree and passes its
 * root to bind. bind looks up the eleven ids one after another and either builds the binding or
 * throws on the first id not found. Because every lookup has to succeed first, all public fields
 * of a returned instance are non-null. The layout root must be a RelativeLayout.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;
import com.github.mikephil.charting.charts.LineChart;

public final class CustomGraphBackdropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customGraphDayUsedLabel;

  @NonNull
  public final TextView customGraphDayUsedMobileTv;

  @NonNull
  public final TextView customGraphDayUsedWifiTv;

  /**
   * Typed as LineChart, so the view at custom_graph_line_chart must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart customGraphLineChart;

  @NonNull
  public final TextView customGraphMonthlyUsedLabel;

  @NonNull
  public final TextView customGraphMonthlyUsedMobileTv;

  @NonNull
  public final TextView customGraphMonthlyUsedWifiTv;

  @NonNull
  public final LinearLayout customGraphUsageStatsLl;

  /**
   * The view at custom_graph_usage_type_spinner must be an AppCompatSpinner or a subclass, for the
   * same cast reason as the chart.
   */
  @NonNull
  public final AppCompatSpinner customGraphUsageTypeSpinner;

  /**
   * Declared as plain View, so any widget class at v_draw is accepted without a cast failure; the
   * same holds for vDrawTop.
   */
  @NonNull
  public final View vDraw;

  @NonNull
  public final View vDrawTop;

  /**
   * Private and called only from bind, after each of the eleven lookups has passed its null check;
   * the argument order must match the field order assigned below.
   */
  private CustomGraphBackdropBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customGraphDayUsedLabel, @NonNull TextView customGraphDayUsedMobileTv,
      @NonNull TextView customGraphDayUsedWifiTv, @NonNull LineChart customGraphLineChart,
      @NonNull TextView customGraphMonthlyUsedLabel,
      @NonNull TextView customGraphMonthlyUsedMobileTv,
      @NonNull TextView customGraphMonthlyUsedWifiTv, @NonNull LinearLayout customGraphUsageStatsLl,
      @NonNull AppCompatSpinner customGraphUsageTypeSpinner, @NonNull View vDraw,
      @NonNull View vDrawTop) {
    this.rootView = rootView;
    this.customGraphDayUsedLabel = customGraphDayUsedLabel;
    this.customGraphDayUsedMobileTv = customGraphDayUsedMobileTv;
    this.customGraphDayUsedWifiTv = customGraphDayUsedWifiTv;
    this.customGraphLineChart = customGraphLineChart;
    this.customGraphMonthlyUsedLabel = customGraphMonthlyUsedLabel;
    this.customGraphMonthlyUsedMobileTv = customGraphMonthlyUsedMobileTv;
    this.customGraphMonthlyUsedWifiTv = customGraphMonthlyUsedWifiTv;
    this.customGraphUsageStatsLl = customGraphUsageStatsLl;
    this.customGraphUsageTypeSpinner = customGraphUsageTypeSpinner;
    this.vDraw = vDraw;
    this.vDrawTop = vDrawTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGraphBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGraphBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by hand
    // below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_graph_backdrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGraphBackdropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go from the day label through v_draw_top, and id is reassigned before each one. If
    // custom_graph_line_chart is the fourth lookup and is missing, the block is left with id equal
    // to that resource, and the later seven are never searched.
    missingId: {
      id = R.id.custom_graph_day_used_label;
      TextView customGraphDayUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (customGraphDayUsedLabel == null) {
        break missingId;
      }

      id = R.id.custom_graph_day_used_mobile_tv;
      TextView customGraphDayUsedMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (customGraphDayUsedMobileTv == null) {
        break missingId;
      }

      id = R.id.custom_graph_day_used_wifi_tv;
      TextView customGraphDayUsedWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (customGraphDayUsedWifiTv == null) {
        break missingId;
      }

      id = R.id.custom_graph_line_chart;
      LineChart customGraphLineChart = ViewBindings.findChildViewById(rootView, id);
      if (customGraphLineChart == null) {
        break missingId;
      }

      id = R.id.custom_graph_monthly_used_label;
      TextView customGraphMonthlyUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (customGraphMonthlyUsedLabel == null) {
        break missingId;
      }

      id = R.id.custom_graph_monthly_used_mobile_tv;
      TextView customGraphMonthlyUsedMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (customGraphMonthlyUsedMobileTv == null) {
        break missingId;
      }

      id = R.id.custom_graph_monthly_used_wifi_tv;
      TextView customGraphMonthlyUsedWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (customGraphMonthlyUsedWifiTv == null) {
        break missingId;
      }

      id = R.id.custom_graph_usage_stats_ll;
      LinearLayout customGraphUsageStatsLl = ViewBindings.findChildViewById(rootView, id);
      if (customGraphUsageStatsLl == null) {
        break missingId;
      }

      id = R.id.custom_graph_usage_type_spinner;
      AppCompatSpinner customGraphUsageTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customGraphUsageTypeSpinner == null) {
        break missingId;
      }

      id = R.id.v_draw;
      View vDraw = ViewBindings.findChildViewById(rootView, id);
      if (vDraw == null) {
        break missingId;
      }

      id = R.id.v_draw_top;
      View vDrawTop = ViewBindings.findChildViewById(rootView, id);
      if (vDrawTop == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here even after every child was found.
      return new CustomGraphBackdropBinding((RelativeLayout) rootView, customGraphDayUsedLabel,
          customGraphDayUsedMobileTv, customGraphDayUsedWifiTv, customGraphLineChart,
          customGraphMonthlyUsedLabel, customGraphMonthlyUsedMobileTv, customGraphMonthlyUsedWifiTv,
          customGraphUsageStatsLl, customGraphUsageTypeSpinner, vDraw, vDrawTop);
    }
    // Builds the message from the full resource name of the first missing id, for example a string
    // ending in id/v_draw when only v_draw_top and v_draw are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
