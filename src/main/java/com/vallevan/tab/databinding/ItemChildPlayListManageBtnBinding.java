/*
 * Gives typed access to the item_child_play_list_manage_btn layout: a FrameLayout root holding a
 * delete-mode hint label and a manage button label. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the two TextViews by id and returns an instance, or throws
 * with the resource name of the first id that was not found.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ItemChildPlayListManageBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeleteModeHint;

  @NonNull
  public final TextView tvManageBtn;

  private ItemChildPlayListManageBtnBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDeleteModeHint, @NonNull TextView tvManageBtn) {
    this.rootView = rootView;
    this.tvDeleteModeHint = tvDeleteModeHint;
    this.tvManageBtn = tvManageBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPlayListManageBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPlayListManageBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the FrameLayout root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_child_play_list_manage_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPlayListManageBtnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The hint is looked up before the button, so if both are absent only tv_delete_mode_hint
      // appears in the message.
      id = ViewIds.tv_delete_mode_hint;
      TextView tvDeleteModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteModeHint == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_btn;
      // Any TextView subclass is accepted under this id; another view class throws
      // ClassCastException on this assignment.
      TextView tvManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemChildPlayListManageBtnBinding((FrameLayout) rootView, tvDeleteModeHint,
          tvManageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
