/*
 * Binds the system notification fragment layout, a LinearLayout root holding a TvRecyclerView list
 * and a read-all TextView, to typed fields. The inflate overloads create the view tree and pass
 * its root to bind, which finds both children by id and returns a binding only when both exist. A
 * missing child stops the work with a NullPointerException naming its resource id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YstuiFragmentNotificationSystemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView rvNotificationList;

  @NonNull
  public final TextView tvReadAll;

  /**
   * Only bind calls this, once both children have been found non-null.
   */
  private YstuiFragmentNotificationSystemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvNotificationList, @NonNull TextView tvReadAll) {
    this.rootView = rootView;
    this.rvNotificationList = rvNotificationList;
    this.tvReadAll = tvReadAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentNotificationSystemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentNotificationSystemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only; false makes the inflater return the fragment
    // root that bind expects.
    View root = inflater.inflate(R.layout.ystui_fragment_notification_system_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentNotificationSystemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The list is checked before the read-all text, so the list is named if both are missing.
      id = R.id.rvNotificationList;
      TvRecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = R.id.tvReadAll;
      TextView tvReadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout.
      return new YstuiFragmentNotificationSystemLayoutBinding((LinearLayout) rootView,
          rvNotificationList, tvReadAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
