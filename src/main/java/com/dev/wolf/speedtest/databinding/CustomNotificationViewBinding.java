/*
 * Binds the custom_notification_view layout's three text views, for mobile, speed and Wi-Fi, to
 * final fields. inflate creates the tree and hands the root to bind. bind resolves the three ids
 * in order, and any one missing ends the lookup and throws with that id's resource name. A
 * returned instance therefore always has all three text views. The root view must be a
 * LinearLayout.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

public final class CustomNotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customNotificationMobileTv;

  @NonNull
  public final TextView customNotificationSpeedTv;

  @NonNull
  public final TextView customNotificationWifiTv;

  /**
   * Private: bind is the only caller, so a binding cannot be built from partial or null views.
   */
  private CustomNotificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customNotificationMobileTv, @NonNull TextView customNotificationSpeedTv,
      @NonNull TextView customNotificationWifiTv) {
    this.rootView = rootView;
    this.customNotificationMobileTv = customNotificationMobileTv;
    this.customNotificationSpeedTv = customNotificationSpeedTv;
    this.customNotificationWifiTv = customNotificationWifiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_notification_view, parent, false);
    // A true flag calls addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is mobile, speed, wifi. If both the speed and the wifi views are missing, id stays at
    // custom_notification_speed_tv, and the wifi lookup never runs.
    missingId: {
      id = R.id.custom_notification_mobile_tv;
      TextView customNotificationMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationMobileTv == null) {
        break missingId;
      }

      id = R.id.custom_notification_speed_tv;
      TextView customNotificationSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationSpeedTv == null) {
        break missingId;
      }

      id = R.id.custom_notification_wifi_tv;
      TextView customNotificationWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationWifiTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException here,
      // after all three children were found.
      return new CustomNotificationViewBinding((LinearLayout) rootView, customNotificationMobileTv,
          customNotificationSpeedTv, customNotificationWifiTv);
    }
    // Converts the int id to its package:id/name form so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
