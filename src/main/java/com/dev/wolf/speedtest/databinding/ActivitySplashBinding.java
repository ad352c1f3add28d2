/*
 * Binds the splash layout's icon image, loading progress bar and two text views to typed final
 * fields. inflate builds the tree from activity_splash and passes it to bind. bind checks the four
 * children in a fixed order and throws on the first one missing, so every field of a returned
 * binding is non-null. getRoot returns the ConstraintLayout at the top of that tree.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppicon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAppdesc;

  @NonNull
  public final TextView tvAppname;

  /**
   * Private, so bind is the only way to create an instance, and only after all four lookups have
   * succeeded.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppicon,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvAppdesc, @NonNull TextView tvAppname) {
    this.rootView = rootView;
    this.ivAppicon = ivAppicon;
    this.pbLoading = pbLoading;
    this.tvAppdesc = tvAppdesc;
    this.tvAppname = tvAppname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true flag with a null parent throws on addView, so callers who attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order iv_appicon, pb_loading, tv_appdesc, tv_appname. If pb_loading and
    // tv_appname are both absent, id holds pb_loading when the block is left, so only that name
    // reaches the error.
    missingId: {
      id = R.id.iv_appicon;
      ImageView ivAppicon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppicon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_appdesc;
      TextView tvAppdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppdesc == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivAppicon, pbLoading,
          tvAppdesc, tvAppname);
    }
    // getResourceName turns the integer id into a full package:id/name string, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
