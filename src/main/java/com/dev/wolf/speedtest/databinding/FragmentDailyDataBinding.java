/*
 * Gives typed access to the views of the fragment_daily_data layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up all eleven required children by id, in a fixed order, and then calls the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object. The
 * result only stores references and adds no behaviour of its own.
 */
package com.dev.wolf.speedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.wolf.speedtest.R;

/**
 * Every public field is final and non-null once an instance exists, because bind stops at the
 * first missing view.
 */
public final class FragmentDailyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A list found under the id cardList; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ConstraintLayout idTitlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvSubdate;

  @NonNull
  public final TextView tvSubdownload;

  @NonNull
  public final TextView tvSubping;

  @NonNull
  public final TextView tvSubupload;

  @NonNull
  public final TextView tvUpload;

  /**
   * An empty FrameLayout slot found by id v_ad_unified; this binding puts nothing into it.
   */
  @NonNull
  public final FrameLayout vAdUnified;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentDailyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardList, @NonNull ConstraintLayout idTitlebar,
      @NonNull TextView tvDate, @NonNull TextView tvDownload, @NonNull TextView tvPing,
      @NonNull TextView tvSubdate, @NonNull TextView tvSubdownload, @NonNull TextView tvSubping,
      @NonNull TextView tvSubupload, @NonNull TextView tvUpload, @NonNull FrameLayout vAdUnified) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.idTitlebar = idTitlebar;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvPing = tvPing;
    this.tvSubdate = tvSubdate;
    this.tvSubdownload = tvSubdownload;
    this.tvSubping = tvSubping;
    this.tvSubupload = tvSubupload;
    this.tvUpload = tvUpload;
    this.vAdUnified = vAdUnified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the top of the tree that callers attach or
    // return as the screen content.
    return rootView;
  }

  @NonNull
  public static FragmentDailyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root, not the parent; when
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_daily_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardList;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException.
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.id_titlebar;
      ConstraintLayout idTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (idTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_subdate;
      TextView tvSubdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdate == null) {
        break missingId;
      }

      id = R.id.tv_subdownload;
      TextView tvSubdownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdownload == null) {
        break missingId;
      }

      id = R.id.tv_subping;
      TextView tvSubping = ViewBindings.findChildViewById(rootView, id);
      if (tvSubping == null) {
        break missingId;
      }

      id = R.id.tv_subupload;
      TextView tvSubupload = ViewBindings.findChildViewById(rootView, id);
      if (tvSubupload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.v_ad_unified;
      // The last lookup; only after it succeeds does control reach the return, so a missing
      // v_ad_unified still leaves every earlier view checked.
      FrameLayout vAdUnified = ViewBindings.findChildViewById(rootView, id);
      if (vAdUnified == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another root type
      // throws ClassCastException.
      return new FragmentDailyDataBinding((ConstraintLayout) rootView, cardList, idTitlebar, tvDate,
          tvDownload, tvPing, tvSubdate, tvSubdownload, tvSubping, tvSubupload, tvUpload,
          vAdUnified);
    }
    // Maps the id recorded before the break to its resource name, e.g. a missing upload view is
    // reported by its tv_upload entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
