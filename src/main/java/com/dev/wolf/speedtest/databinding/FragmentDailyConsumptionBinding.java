/*
 * Gives typed access to the views of the fragment_daily_consumption layout so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, wraps the included graph section in its own binding, and
 * hands everything to the private constructor. Callers that already hold an inflated view can call
 * bind directly. The object holds only final references and keeps no other state.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

/**
 * Holds one final reference per required view, all resolved before construction; the layout root
 * is private and reached only through getRoot.
 */
public final class FragmentDailyConsumptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityMainRecyclerView;

  @NonNull
  public final ConstraintLayout idTitlebar;

  /**
   * A nested binding rather than a View: bind builds it from the child with id lay_graph, and the
   * graph section's own views are reached through it.
   */
  @NonNull
  public final CustomGraphBackdropBinding layGraph;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentDailyConsumptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityMainRecyclerView, @NonNull ConstraintLayout idTitlebar,
      @NonNull CustomGraphBackdropBinding layGraph, @NonNull TextView tvDate,
      @NonNull TextView tvMobile, @NonNull TextView tvTotal, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.activityMainRecyclerView = activityMainRecyclerView;
    this.idTitlebar = idTitlebar;
    this.layGraph = layGraph;
    this.tvDate = tvDate;
    this.tvMobile = tvMobile;
    this.tvTotal = tvTotal;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received, i.e. the top of the inflated tree
    // that callers place on screen.
    return rootView;
  }

  @NonNull
  public static FragmentDailyConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root itself, with parent used
    // only for layout params; attaching happens below instead, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_daily_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyConsumptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.activity_main_recycler_view;
      // Lookups run in this fixed order, so when several views are absent the one reported is the
      // earliest here; with both tv_date and tv_wifi missing, the message names tv_date.
      RecyclerView activityMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_titlebar;
      ConstraintLayout idTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (idTitlebar == null) {
        break missingId;
      }

      id = R.id.lay_graph;
      View layGraph = ViewBindings.findChildViewById(rootView, id);
      if (layGraph == null) {
        break missingId;
      }
      // Reached only once lay_graph exists; resolving the graph section's inner views is left to
      // CustomGraphBackdropBinding.bind.
      CustomGraphBackdropBinding binding_layGraph = CustomGraphBackdropBinding.bind(layGraph);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDailyConsumptionBinding((CoordinatorLayout) rootView,
          activityMainRecyclerView, idTitlebar, binding_layGraph, tvDate, tvMobile, tvTotal, tvWifi);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
