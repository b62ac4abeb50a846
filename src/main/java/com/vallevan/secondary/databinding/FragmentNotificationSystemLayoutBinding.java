/*
 * Inflates or wraps the fragment_notification_system_layout layout, a LinearLayout root holding a
 * TvRecyclerView (rvNotificationList) and a TextView (tvReadAll). Both inflate overloads defer to
 * bind. bind requires both children by ID and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentNotificationSystemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView rvNotificationList;

  @NonNull
  public final TextView tvReadAll;

  private FragmentNotificationSystemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNotificationSystemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSystemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is done separately, and attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_notification_system_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSystemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rvNotificationList is checked before tvReadAll, so if both are absent the message names
    // rvNotificationList.
    missingId: {
      id = ViewIds.rvNotificationList;
      TvRecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = ViewIds.tvReadAll;
      TextView tvReadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAll == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after both lookups succeed. A differently
      // typed root throws ClassCastException here.
      return new FragmentNotificationSystemLayoutBinding((LinearLayout) rootView,
          rvNotificationList, tvReadAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
