/*
 * Binds the mm layout, using its root as the cardView property and exposing four required
 * TextViews. inflate feeds bind, which searches for tv_date, tv_mobile, tv_total and tv_wifi in
 * that order and throws a NullPointerException naming the first one missing. The fields and
 * lookups match RowDailyUsageBinding; the two differ only in the layout they inflate.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

public final class MmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWifi;

  private MmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardView,
      @NonNull TextView tvDate, @NonNull TextView tvMobile, @NonNull TextView tvTotal,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDate = tvDate;
    this.tvMobile = tvMobile;
    this.tvTotal = tvTotal;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; attaching it below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast to ConstraintLayout first, so a root of another class throws
    // ClassCastException before any text view is searched.
    missingId: {
      // Missing identifier for the following properties: cardView
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      // id is set before each search so that the error path can name whichever view was not found.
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

      // Reached only when all four TextViews were found.
      return new MmBinding((ConstraintLayout) rootView, cardView, tvDate, tvMobile, tvTotal, tvWifi);
    }
    // For example, a layout lacking only tv_total leaves id at R.id.tv_total, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
