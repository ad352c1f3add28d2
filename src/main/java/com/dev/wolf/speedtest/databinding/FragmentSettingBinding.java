/*
 * Gives typed access to the views of the fragment_setting layout, a ConstraintLayout holding
 * cards, labels, a switch and a frame. inflate creates the view tree and passes the root to bind.
 * bind resolves all seventeen required children by id in a fixed order and then calls the private
 * constructor. The first lookup that fails ends the search and turns into an exception naming that
 * id, so callers either get a fully populated object or none. The binding keeps only final
 * references and attaches no listeners or values to any view.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

/**
 * Each public field refers to a view found under the inflated root; none is replaced after
 * construction, since all are final.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDataRateUnits;

  @NonNull
  public final ConstraintLayout clTheme;

  @NonNull
  public final CardView cvAbout;

  @NonNull
  public final CardView cvDataRateUnits;

  @NonNull
  public final CardView cvNotification;

  @NonNull
  public final CardView cvTheme;

  /**
   * The switch is only looked up here; its checked state and any change listener are left to
   * whoever holds the binding.
   */
  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final TextView tvAboutLabel;

  @NonNull
  public final TextView tvAboutSub;

  @NonNull
  public final TextView tvDataRateLabel;

  @NonNull
  public final TextView tvDataRateValue;

  @NonNull
  public final TextView tvNotificationLabel;

  @NonNull
  public final TextView tvNotificationLabelSub;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvThemeLabel;

  @NonNull
  public final TextView tvThemeValue;

  /**
   * A FrameLayout found under v_ad_unified; this binding adds no children to it.
   */
  @NonNull
  public final FrameLayout vAdUnified;

  /**
   * Private, so instances exist only after bind has found every view; the argument order matches
   * the call at the end of bind.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDataRateUnits, @NonNull ConstraintLayout clTheme,
      @NonNull CardView cvAbout, @NonNull CardView cvDataRateUnits,
      @NonNull CardView cvNotification, @NonNull CardView cvTheme,
      @NonNull SwitchCompat swNotification, @NonNull TextView tvAboutLabel,
      @NonNull TextView tvAboutSub, @NonNull TextView tvDataRateLabel,
      @NonNull TextView tvDataRateValue, @NonNull TextView tvNotificationLabel,
      @NonNull TextView tvNotificationLabelSub, @NonNull TextView tvOthers,
      @NonNull TextView tvThemeLabel, @NonNull TextView tvThemeValue,
      @NonNull FrameLayout vAdUnified) {
    this.rootView = rootView;
    this.clDataRateUnits = clDataRateUnits;
    this.clTheme = clTheme;
    this.cvAbout = cvAbout;
    this.cvDataRateUnits = cvDataRateUnits;
    this.cvNotification = cvNotification;
    this.cvTheme = cvTheme;
    this.swNotification = swNotification;
    this.tvAboutLabel = tvAboutLabel;
    this.tvAboutSub = tvAboutSub;
    this.tvDataRateLabel = tvDataRateLabel;
    this.tvDataRateValue = tvDataRateValue;
    this.tvNotificationLabel = tvNotificationLabel;
    this.tvNotificationLabelSub = tvNotificationLabelSub;
    this.tvOthers = tvOthers;
    this.tvThemeLabel = tvThemeLabel;
    this.tvThemeValue = tvThemeValue;
    this.vAdUnified = vAdUnified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root carries no container layout params until some caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, with parent supplying only
    // layout params; attachToParent true then adds it by hand, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_data_rate_units;
      // Lookups go in this order, so with several views missing the earliest one is reported; if
      // both cl_theme and tv_others are absent, the message names cl_theme.
      ConstraintLayout clDataRateUnits = ViewBindings.findChildViewById(rootView, id);
      if (clDataRateUnits == null) {
        break missingId;
      }

      id = R.id.cl_theme;
      ConstraintLayout clTheme = ViewBindings.findChildViewById(rootView, id);
      if (clTheme == null) {
        break missingId;
      }

      id = R.id.cv_about;
      CardView cvAbout = ViewBindings.findChildViewById(rootView, id);
      if (cvAbout == null) {
        break missingId;
      }

      id = R.id.cv_data_rate_units;
      CardView cvDataRateUnits = ViewBindings.findChildViewById(rootView, id);
      if (cvDataRateUnits == null) {
        break missingId;
      }

      id = R.id.cv_notification;
      CardView cvNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvNotification == null) {
        break missingId;
      }

      id = R.id.cv_theme;
      CardView cvTheme = ViewBindings.findChildViewById(rootView, id);
      if (cvTheme == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      // The generic lookup result is cast to SwitchCompat on assignment, so a view of another
      // class under sw_notification throws ClassCastException, not the missing-view exception.
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.tv_about_label;
      TextView tvAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutLabel == null) {
        break missingId;
      }

      id = R.id.tv_about_sub;
      TextView tvAboutSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSub == null) {
        break missingId;
      }

      id = R.id.tv_data_rate_label;
      TextView tvDataRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_data_rate_value;
      TextView tvDataRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRateValue == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      TextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_label_sub;
      TextView tvNotificationLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tv_theme_label;
      TextView tvThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeLabel == null) {
        break missingId;
      }

      id = R.id.tv_theme_value;
      TextView tvThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeValue == null) {
        break missingId;
      }

      id = R.id.v_ad_unified;
      // Last required view; the return below is reachable only after all seventeen checks pass.
      FrameLayout vAdUnified = ViewBindings.findChildViewById(rootView, id);
      if (vAdUnified == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown before any instance exists.
      return new FragmentSettingBinding((ConstraintLayout) rootView, clDataRateUnits, clTheme,
          cvAbout, cvDataRateUnits, cvNotification, cvTheme, swNotification, tvAboutLabel,
          tvAboutSub, tvDataRateLabel, tvDataRateValue, tvNotificationLabel, tvNotificationLabelSub,
          tvOthers, tvThemeLabel, tvThemeValue, vAdUnified);
    }
    // Uses the id saved before the break to build a readable resource name; getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
