/*
 * Binds a layout containing a TvRecyclerView and a title text to typed fields, with the root
 * exposed through getRoot. inflate creates the views and passes the root to bind. bind checks
 * rv_children_setting first and tv_title_children_setting second, so when both are missing the
 * recycler id is the one reported.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YsttabActivityChildrenSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView rvChildrenSetting;

  @NonNull
  public final TextView tvTitleChildrenSetting;

  private YsttabActivityChildrenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView rvChildrenSetting, @NonNull TextView tvTitleChildrenSetting) {
    this.rootView = rootView;
    this.rvChildrenSetting = rvChildrenSetting;
    this.tvTitleChildrenSetting = tvTitleChildrenSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabActivityChildrenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabActivityChildrenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives root layout params from the parent but returns
    // root, not the parent. The manual addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.ysttab_activity_children_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabActivityChildrenSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes6.rv_children_setting;
      TvRecyclerView rvChildrenSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvChildrenSetting == null) {
        break missingId;
      }

      id = IdRes6.tv_title_children_setting;
      TextView tvTitleChildrenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChildrenSetting == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new YsttabActivityChildrenSettingBinding((ConstraintLayout) rootView,
          rvChildrenSetting, tvTitleChildrenSetting);
    }
    // Only a break reaches this line, so id names whichever of the two lookups returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
