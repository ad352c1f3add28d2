/*
 * Wraps the inflated speed-test screen and exposes each required child view as a typed final
 * field, so callers reach them without their own lookups. Control runs from either inflate
 * overload into bind, which walks the view tree once, checks every required ID in a fixed order
 * and passes all results to the private constructor. The object holds references only and keeps no
 * other state. A missing child stops construction with a NullPointerException naming the first
 * absent ID, so no half-filled instance is ever returned.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;
import com.dev.wolf.speedtest.utils.ui.TickProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implementing ViewBinding lets generic code reach the tree through getRoot without knowing the
 * concrete field set.
 */
public final class FragmentSpeedTestBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and exposed only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivExternalIp;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final ImageView ivInternalIp;

  @NonNull
  public final ImageView ivUserNetwork;

  @NonNull
  public final LinearLayout layCell;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final LinearLayout layDistance;

  @NonNull
  public final LinearLayout layExternalIp;

  @NonNull
  public final LinearLayout layHostCountry;

  @NonNull
  public final LinearLayout layHostName;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final LinearLayout layInternalIp;

  @NonNull
  public final LineChart linechartDownload;

  @NonNull
  public final LineChart linechartPing;

  @NonNull
  public final LineChart linechartUpload;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llPing;

  @NonNull
  public final LinearLayout llUpload;

  /**
   * Typed as the app's own TickProgressBar, so the layout entry with this ID must be that class or
   * a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TickProgressBar tickProgressBar;

  @NonNull
  public final TextView tvDownloadLabel;

  @NonNull
  public final TextView tvDownloadUnit;

  @NonNull
  public final TextView tvDownloadValue;

  @NonNull
  public final TextView tvHostCountry;

  @NonNull
  public final TextView tvHostDistance;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvPingLabel;

  @NonNull
  public final TextView tvPingValue;

  /**
   * Despite its prefix this field holds a FloatingActionButton, so TextView-only calls such as
   * setText are not available on it.
   */
  @NonNull
  public final FloatingActionButton tvStart;

  @NonNull
  public final TextView tvUploadLabel;

  @NonNull
  public final TextView tvUploadUnit;

  @NonNull
  public final TextView tvUploadValue;

  @NonNull
  public final TextView tvUserCellName;

  @NonNull
  public final TextView tvUserCellType;

  @NonNull
  public final TextView tvUserExternalIp;

  @NonNull
  public final TextView tvUserInternalIp;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentSpeedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ImageView ivCountry,
      @NonNull ImageView ivDistance, @NonNull ImageView ivExternalIp, @NonNull ImageView ivHost,
      @NonNull ImageView ivInternalIp, @NonNull ImageView ivUserNetwork,
      @NonNull LinearLayout layCell, @NonNull LinearLayout layData,
      @NonNull LinearLayout layDistance, @NonNull LinearLayout layExternalIp,
      @NonNull LinearLayout layHostCountry, @NonNull LinearLayout layHostName,
      @NonNull LinearLayout layInfo, @NonNull LinearLayout layInternalIp,
      @NonNull LineChart linechartDownload, @NonNull LineChart linechartPing,
      @NonNull LineChart linechartUpload, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llPing, @NonNull LinearLayout llUpload,
      @NonNull TickProgressBar tickProgressBar, @NonNull TextView tvDownloadLabel,
      @NonNull TextView tvDownloadUnit, @NonNull TextView tvDownloadValue,
      @NonNull TextView tvHostCountry, @NonNull TextView tvHostDistance,
      @NonNull TextView tvHostName, @NonNull TextView tvInformation, @NonNull TextView tvPingLabel,
      @NonNull TextView tvPingValue, @NonNull FloatingActionButton tvStart,
      @NonNull TextView tvUploadLabel, @NonNull TextView tvUploadUnit,
      @NonNull TextView tvUploadValue, @NonNull TextView tvUserCellName,
      @NonNull TextView tvUserCellType, @NonNull TextView tvUserExternalIp,
      @NonNull TextView tvUserInternalIp) {
    // Plain reference assignments with no copying or checks; the argument order must match the
    // call in bind exactly, because many neighbouring parameters share a type and a swap would
    // still compile.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.ivCountry = ivCountry;
    this.ivDistance = ivDistance;
    this.ivExternalIp = ivExternalIp;
    this.ivHost = ivHost;
    this.ivInternalIp = ivInternalIp;
    this.ivUserNetwork = ivUserNetwork;
    this.layCell = layCell;
    this.layData = layData;
    this.layDistance = layDistance;
    this.layExternalIp = layExternalIp;
    this.layHostCountry = layHostCountry;
    this.layHostName = layHostName;
    this.layInfo = layInfo;
    this.layInternalIp = layInternalIp;
    this.linechartDownload = linechartDownload;
    this.linechartPing = linechartPing;
    this.linechartUpload = linechartUpload;
    this.llDownload = llDownload;
    this.llPing = llPing;
    this.llUpload = llUpload;
    this.tickProgressBar = tickProgressBar;
    this.tvDownloadLabel = tvDownloadLabel;
    this.tvDownloadUnit = tvDownloadUnit;
    this.tvDownloadValue = tvDownloadValue;
    this.tvHostCountry = tvHostCountry;
    this.tvHostDistance = tvHostDistance;
    this.tvHostName = tvHostName;
    this.tvInformation = tvInformation;
    this.tvPingLabel = tvPingLabel;
    this.tvPingValue = tvPingValue;
    this.tvStart = tvStart;
    this.tvUploadLabel = tvUploadLabel;
    this.tvUploadUnit = tvUploadUnit;
    this.tvUploadValue = tvUploadValue;
    this.tvUserCellName = tvUserCellName;
    this.tvUserCellType = tvUserCellType;
    this.tvUserExternalIp = tvUserExternalIp;
    this.tvUserInternalIp = tvUserInternalIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same ConstraintLayout that activityMain refers to.
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the tree gets no
    // parent-derived layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so LayoutInflater uses the parent only to build
    // matching layout params and returns the layout's own root; attachment is done by hand below
    // so that bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing-ID failure can leave the view already added
    // to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout holding
   * every listed ID with the expected view class.
   */
  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; it is set before each search so that after a break it names the
    // view that was not found.
    int id;
    // Labelled block used as one exit for failures: any break skips the return and falls through
    // to the error path after the block.
    missingId: {
      // The root itself fills this property, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any child is checked.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.iv_country;
      // findChildViewById searches the descendants of rootView and gives null when the ID is
      // absent; the result is cast to the declared type on assignment, so a view of another class
      // throws ClassCastException instead of returning null.
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block at once and later IDs are never checked, so only the first
      // missing view in this order is reported.
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_external_ip;
      ImageView ivExternalIp = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalIp == null) {
        break missingId;
      }

      id = R.id.iv_host;
      ImageView ivHost = ViewBindings.findChildViewById(rootView, id);
      if (ivHost == null) {
        break missingId;
      }

      id = R.id.iv_internal_ip;
      ImageView ivInternalIp = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalIp == null) {
        break missingId;
      }

      id = R.id.iv_user_network;
      ImageView ivUserNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNetwork == null) {
        break missingId;
      }

      id = R.id.lay_cell;
      LinearLayout layCell = ViewBindings.findChildViewById(rootView, id);
      if (layCell == null) {
        break missingId;
      }

      id = R.id.lay_data;
      LinearLayout layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.lay_distance;
      LinearLayout layDistance = ViewBindings.findChildViewById(rootView, id);
      if (layDistance == null) {
        break missingId;
      }

      id = R.id.lay_external_ip;
      LinearLayout layExternalIp = ViewBindings.findChildViewById(rootView, id);
      if (layExternalIp == null) {
        break missingId;
      }

      id = R.id.lay_host_country;
      LinearLayout layHostCountry = ViewBindings.findChildViewById(rootView, id);
      if (layHostCountry == null) {
        break missingId;
      }

      id = R.id.lay_host_name;
      LinearLayout layHostName = ViewBindings.findChildViewById(rootView, id);
      if (layHostName == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.lay_internal_ip;
      LinearLayout layInternalIp = ViewBindings.findChildViewById(rootView, id);
      if (layInternalIp == null) {
        break missingId;
      }

      id = R.id.linechart_download;
      LineChart linechartDownload = ViewBindings.findChildViewById(rootView, id);
      if (linechartDownload == null) {
        break missingId;
      }

      id = R.id.linechart_ping;
      LineChart linechartPing = ViewBindings.findChildViewById(rootView, id);
      if (linechartPing == null) {
        break missingId;
      }

      id = R.id.linechart_upload;
      LineChart linechartUpload = ViewBindings.findChildViewById(rootView, id);
      if (linechartUpload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_ping;
      LinearLayout llPing = ViewBindings.findChildViewById(rootView, id);
      if (llPing == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tickProgressBar;
      TickProgressBar tickProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tickProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_label;
      TextView tvDownloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLabel == null) {
        break missingId;
      }

      id = R.id.tv_download_unit;
      TextView tvDownloadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadUnit == null) {
        break missingId;
      }

      id = R.id.tv_download_value;
      TextView tvDownloadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadValue == null) {
        break missingId;
      }

      id = R.id.tv_host_country;
      TextView tvHostCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvHostCountry == null) {
        break missingId;
      }

      id = R.id.tv_host_distance;
      TextView tvHostDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvHostDistance == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tv_ping_label;
      TextView tvPingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPingLabel == null) {
        break missingId;
      }

      id = R.id.tv_ping_value;
      TextView tvPingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPingValue == null) {
        break missingId;
      }

      id = R.id.tv_start;
      // Must be a FloatingActionButton or a subclass in the layout, or this assignment throws
      // ClassCastException.
      FloatingActionButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_upload_label;
      TextView tvUploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLabel == null) {
        break missingId;
      }

      id = R.id.tv_upload_unit;
      TextView tvUploadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadUnit == null) {
        break missingId;
      }

      id = R.id.tv_upload_value;
      TextView tvUploadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadValue == null) {
        break missingId;
      }

      id = R.id.tv_user_cell_name;
      TextView tvUserCellName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCellName == null) {
        break missingId;
      }

      id = R.id.tv_user_cell_type;
      TextView tvUserCellType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCellType == null) {
        break missingId;
      }

      id = R.id.tv_user_external_ip;
      TextView tvUserExternalIp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExternalIp == null) {
        break missingId;
      }

      id = R.id.tv_user_internal_ip;
      TextView tvUserInternalIp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInternalIp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, which gives the same object as activityMain.
      return new FragmentSpeedTestBinding((ConstraintLayout) rootView, activityMain, ivCountry,
          ivDistance, ivExternalIp, ivHost, ivInternalIp, ivUserNetwork, layCell, layData,
          layDistance, layExternalIp, layHostCountry, layHostName, layInfo, layInternalIp,
          linechartDownload, linechartPing, linechartUpload, llDownload, llPing, llUpload,
          tickProgressBar, tvDownloadLabel, tvDownloadUnit, tvDownloadValue, tvHostCountry,
          tvHostDistance, tvHostName, tvInformation, tvPingLabel, tvPingValue, tvStart,
          tvUploadLabel, tvUploadUnit, tvUploadValue, tvUserCellName, tvUserCellType,
          tvUserExternalIp, tvUserInternalIp);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; for example, if
    // tv_ping_value alone is absent, id still holds R.id.tv_ping_value and the message ends with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException to match the null result that caused it; the caller never
    // gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
