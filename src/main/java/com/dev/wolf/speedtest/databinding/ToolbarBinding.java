/*
 * Binds the toolbar layout, whose root must be a Toolbar, and holds its subtitle view. Both
 * inflate forms funnel into bind, which looks the subtitle up by id.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarSubtitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarSubtitle) {
    this.rootView = rootView;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching, so the parent's layout params apply, and is then added
   * by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle);
    // A layout without toolbar_subtitle fails here with the missing id's resource name; a root
    // that isn't a Toolbar fails at the cast below.
    if (toolbarSubtitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.toolbar_subtitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding((Toolbar) rootView, toolbarSubtitle);
  }
}
