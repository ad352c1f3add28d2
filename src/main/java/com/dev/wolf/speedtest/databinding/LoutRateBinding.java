/*
 * Wraps the inflated rating layout and exposes its root and six required children as typed fields.
 * Both inflate overloads inflate lout_rate and call bind, which searches for each ID in order and
 * builds the object only when all are found. Otherwise a NullPointerException names the first
 * missing ID.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;
import com.google.android.material.button.MaterialButton;

public final class LoutRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRateUs;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Same object as rootView, taken from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  private LoutRateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonRateUs,
      @NonNull ImageView ivAppIcon, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textView1, @NonNull TextView title1, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.buttonRateUs = buttonRateUs;
    this.ivAppIcon = ivAppIcon;
    this.layoutRoot = layoutRoot;
    this.textView1 = textView1;
    this.title1 = title1;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoutRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoutRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoutRateBinding bind(@NonNull View rootView) {
    // Set before each search so that the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.button_rate_us;
      // A view with this ID that is not a MaterialButton throws ClassCastException here instead of
      // giving null.
      MaterialButton buttonRateUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateUs == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // This root cast sits between child lookups, so a missing button_rate_us or iv_app_icon is
      // reported before a root of the wrong class throws ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView and layoutRoot are the same object.
      return new LoutRateBinding((ConstraintLayout) rootView, buttonRateUs, ivAppIcon, layoutRoot,
          textView1, title1, tvDesc, tvDesc2);
    }
    // If, for example, only tv_desc2 is absent, id still holds R.id.tv_desc2 and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
