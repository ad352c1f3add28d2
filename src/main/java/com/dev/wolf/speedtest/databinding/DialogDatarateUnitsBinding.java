/*
 * Binds the dialog_datarate_units layout: four radio buttons, each paired with a label and a
 * description text view, twelve children in all. inflate builds the tree and passes it to bind.
 * bind resolves the twelve ids in a fixed order and throws on the first one absent, so a returned
 * binding has every field set. Several ids differ only in letter case, such as rb_kBps and
 * rb_kbps. The generated field names keep that case difference, and they must not be merged.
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

public final class DialogDatarateUnitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rbKBps maps to R.id.rb_kBps and rbKbps to R.id.rb_kbps. Both are RadioButton, so swapping them
   * compiles but acts on the wrong button.
   */
  @NonNull
  public final RadioButton rbKBps;

  @NonNull
  public final RadioButton rbKbps;

  /**
   * rbMBps and rbMbps follow the same rule: rb_MBps and rb_Mbps are separate resources told apart
   * by case alone.
   */
  @NonNull
  public final RadioButton rbMBps;

  @NonNull
  public final RadioButton rbMbps;

  /**
   * The desc and label text views pair with the radio buttons by the same case-sensitive stem, for
   * example tv_kBps_desc and tv_kBps_label with rb_kBps.
   */
  @NonNull
  public final TextView tvKBpsDesc;

  @NonNull
  public final TextView tvKBpsLabel;

  @NonNull
  public final TextView tvKbpsDesc;

  @NonNull
  public final TextView tvKbpsLabel;

  @NonNull
  public final TextView tvMBpsDesc;

  @NonNull
  public final TextView tvMBpsLabel;

  @NonNull
  public final TextView tvMbpsDesc;

  @NonNull
  public final TextView tvMbpsLabel;

  /**
   * Private: bind calls this only after all twelve lookups have passed. Argument order must match
   * the field assignments, since most neighbouring parameters share a type.
   */
  private DialogDatarateUnitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbKBps, @NonNull RadioButton rbKbps, @NonNull RadioButton rbMBps,
      @NonNull RadioButton rbMbps, @NonNull TextView tvKBpsDesc, @NonNull TextView tvKBpsLabel,
      @NonNull TextView tvKbpsDesc, @NonNull TextView tvKbpsLabel, @NonNull TextView tvMBpsDesc,
      @NonNull TextView tvMBpsLabel, @NonNull TextView tvMbpsDesc, @NonNull TextView tvMbpsLabel) {
    this.rootView = rootView;
    this.rbKBps = rbKBps;
    this.rbKbps = rbKbps;
    this.rbMBps = rbMBps;
    this.rbMbps = rbMbps;
    this.tvKBpsDesc = tvKBpsDesc;
    this.tvKBpsLabel = tvKBpsLabel;
    this.tvKbpsDesc = tvKbpsDesc;
    this.tvKbpsLabel = tvKbpsLabel;
    this.tvMBpsDesc = tvMBpsDesc;
    this.tvMBpsLabel = tvMBpsLabel;
    this.tvMbpsDesc = tvMbpsDesc;
    this.tvMbpsLabel = tvMbpsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatarateUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout parameters unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatarateUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true flag requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_datarate_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatarateUnitsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run through the four radio buttons, then the desc and label views. If rb_MBps (third)
    // and tv_Mbps_label (last) are both missing, id holds rb_MBps when the block is left, and the
    // error names only that view.
    missingId: {
      id = R.id.rb_kBps;
      RadioButton rbKBps = ViewBindings.findChildViewById(rootView, id);
      if (rbKBps == null) {
        break missingId;
      }

      id = R.id.rb_kbps;
      RadioButton rbKbps = ViewBindings.findChildViewById(rootView, id);
      if (rbKbps == null) {
        break missingId;
      }

      id = R.id.rb_MBps;
      RadioButton rbMBps = ViewBindings.findChildViewById(rootView, id);
      if (rbMBps == null) {
        break missingId;
      }

      id = R.id.rb_Mbps;
      RadioButton rbMbps = ViewBindings.findChildViewById(rootView, id);
      if (rbMbps == null) {
        break missingId;
      }

      id = R.id.tv_kBps_desc;
      TextView tvKBpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKBpsDesc == null) {
        break missingId;
      }

      id = R.id.tv_kBps_label;
      TextView tvKBpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKBpsLabel == null) {
        break missingId;
      }

      id = R.id.tv_kbps_desc;
      TextView tvKbpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKbpsDesc == null) {
        break missingId;
      }

      id = R.id.tv_kbps_label;
      TextView tvKbpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKbpsLabel == null) {
        break missingId;
      }

      id = R.id.tv_MBps_desc;
      TextView tvMBpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMBpsDesc == null) {
        break missingId;
      }

      id = R.id.tv_MBps_label;
      TextView tvMBpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMBpsLabel == null) {
        break missingId;
      }

      id = R.id.tv_Mbps_desc;
      TextView tvMbpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbpsDesc == null) {
        break missingId;
      }

      id = R.id.tv_Mbps_label;
      TextView tvMbpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMbpsLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDatarateUnitsBinding((ConstraintLayout) rootView, rbKBps, rbKbps, rbMBps,
          rbMbps, tvKBpsDesc, tvKBpsLabel, tvKbpsDesc, tvKbpsLabel, tvMBpsDesc, tvMBpsLabel,
          tvMbpsDesc, tvMbpsLabel);
    }
    // getResourceName keeps the case of the entry name, so the message separates, for example,
    // rb_kBps from rb_kbps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
