/*
 * Binds an entrance layout whose LinearLayout root is also the entrance button, holding an image
 * and a name TextView. The two-step flow matches the other bindings: inflate detached, optionally
 * add to parent, then bind. bind casts the root up front, then resolves the image and the name in
 * that order, and throws naming the first id that is not found.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutTopGroupEntranceOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEntrance;

  @NonNull
  public final BiliImageView ivEntranceIcon;

  @NonNull
  public final TextView tvEntranceName;

  private LayoutTopGroupEntranceOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEntrance, @NonNull BiliImageView ivEntranceIcon,
      @NonNull TextView tvEntranceName) {
    this.rootView = rootView;
    this.btnEntrance = btnEntrance;
    this.ivEntranceIcon = ivEntranceIcon;
    this.tvEntranceName = tvEntranceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGroupEntranceOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutParams from the root's XML are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGroupEntranceOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the new LinearLayout rather than parent. That matters
    // because bind below casts root to LinearLayout.
    View root = inflater.inflate(LayoutRes10.layout_top_group_entrance_online, parent, false);
    if (attachToParent) {
      // Adds the view only on request. parent must then be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGroupEntranceOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is the button. The cast runs before either lookup, so a non-LinearLayout root
      // fails with ClassCastException even when both children are present.
      LinearLayout btnEntrance = (LinearLayout) rootView;

      id = IdRes9.ivEntranceIcon;
      BiliImageView ivEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found. If the name is missing, id now holds tvEntranceName
      // and that is the id reported.
      id = IdRes9.tvEntranceName;
      TextView tvEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntranceName == null) {
        break missingId;
      }

      // rootView and btnEntrance are one object stored under two fields.
      return new LayoutTopGroupEntranceOnlineBinding((LinearLayout) rootView, btnEntrance,
          ivEntranceIcon, tvEntranceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
