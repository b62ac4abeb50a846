/*
 * Binds the course tab item layout, whose LinearLayout root holds a tab-name TextView and a strip
 * view, and exposes both as final fields. Both inflate overloads inflate the layout and end in
 * bind. bind looks up the two children by ID and throws a NullPointerException naming the first
 * one absent; otherwise it builds the instance through the private constructor.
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

public final class SecondaryCourseTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View viewRedStrip;

  private SecondaryCourseTabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTabName, @NonNull View viewRedStrip) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.viewRedStrip = viewRedStrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryCourseTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = ViewIds.viewRedStrip;
      View viewRedStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewRedStrip == null) {
        break missingId;
      }

      // Casts the root itself, not a child, to LinearLayout, so a root of another type fails with
      // a ClassCastException.
      return new SecondaryCourseTabItemLayoutBinding((LinearLayout) rootView, tvTabName,
          viewRedStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryCourseTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryCourseTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.secondary_course_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
