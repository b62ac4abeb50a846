/*
 * Binds the time table screen layout, whose root is a ConstraintLayout, to typed fields through
 * inflate or bind. bind looks up three children by id and stops at the first one missing with a
 * NullPointerException naming it. It stores the root twice, as rootView and as timeTableRoot.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityTimeTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TvRecyclerView rcvType;

  @NonNull
  public final ConstraintLayout timeTableRoot;

  @NonNull
  public final TextView tvTitle;

  private ActivityTimeTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TvRecyclerView rcvType,
      @NonNull ConstraintLayout timeTableRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rcvType = rcvType;
    this.timeTableRoot = timeTableRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated layout root and not parent. addView
    // then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(Layouts.activity_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = Ids.rcv_type;
      TvRecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }
      // The root is not searched by id but cast directly, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout timeTableRoot = (ConstraintLayout) rootView;
      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // timeTableRoot fills both the root and the timeTableRoot field, so getRoot() and
      // timeTableRoot return the same object.
      return new ActivityTimeTableBinding(timeTableRoot, fragmentContainer, rcvType,
          timeTableRoot, tvTitle);
    }
    // id still holds the lookup that failed, because each id is assigned before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
