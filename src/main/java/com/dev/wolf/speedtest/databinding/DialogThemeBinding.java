/*
 * Binds the dialog_theme layout: three radio buttons and three text views, looked up by bind in a
 * fixed order and held in final fields. inflate builds the tree from dialog_theme and passes its
 * root to bind. bind throws on the first id it cannot find, so a returned instance has all six
 * views. The text fields tvKBpsLabel and tvMbpsLabel use the id names tv_kBps_label and
 * tv_Mbps_label, which DialogDatarateUnitsBinding also uses. Each binding searches only beneath
 * its own root, so the two never pick up each other's views.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

public final class DialogThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAsSystem;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final TextView tvAsSystemLabel;

  /**
   * Resolved from R.id.tv_kBps_label, and tvMbpsLabel from R.id.tv_Mbps_label. The names follow
   * those ids, not the asSystem, dark and light radio names.
   */
  @NonNull
  public final TextView tvKBpsLabel;

  @NonNull
  public final TextView tvMbpsLabel;

  /**
   * Private: only bind constructs an instance, once every lookup has succeeded.
   */
  private DialogThemeBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbAsSystem,
      @NonNull RadioButton rbDark, @NonNull RadioButton rbLight,
      @NonNull TextView tvAsSystemLabel, @NonNull TextView tvKBpsLabel,
      @NonNull TextView tvMbpsLabel) {
    this.rootView = rootView;
    this.rbAsSystem = rbAsSystem;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.tvAsSystemLabel = tvAsSystemLabel;
    this.tvKBpsLabel = tvKBpsLabel;
    this.tvMbpsLabel = tvMbpsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters; attaching happens below only for a true
    // flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is rb_asSystem, rb_dark, rb_light, tv_asSystem_label, tv_kBps_label, tv_Mbps_label. If
    // rb_dark and tv_Mbps_label are both absent, the block is left at rb_dark, and the last lookup
    // never runs.
    missingId: {
      id = R.id.rb_asSystem;
      RadioButton rbAsSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbAsSystem == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.tv_asSystem_label;
      TextView tvAsSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAsSystemLabel == null) {
        break missingId;
      }

      id = R.id.tv_kBps_label;
      TextView tvKBpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKBpsLabel == null) {
        break missingId;
      }

      id = R.id.tv_Mbps_label;
      TextView tvMbpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMbpsLabel == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogThemeBinding((ConstraintLayout) rootView, rbAsSystem, rbDark, rbLight,
          tvAsSystemLabel, tvKBpsLabel, tvMbpsLabel);
    }
    // The full package:id/name string makes the message name the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
