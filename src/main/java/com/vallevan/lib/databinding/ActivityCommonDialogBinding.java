/*
 * Gives typed access to three TextViews in the activity_common_dialog layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the cancel, sure and title views in that order. It throws NullPointerException naming the first
 * one it cannot find, and otherwise stores all three through the private constructor.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class ActivityCommonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityDialogCommonCancel;

  @NonNull
  public final TextView activityDialogCommonSure;

  @NonNull
  public final TextView activityDialogCommonTitle;

  private ActivityCommonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityDialogCommonCancel, @NonNull TextView activityDialogCommonSure,
      @NonNull TextView activityDialogCommonTitle) {
    this.rootView = rootView;
    this.activityDialogCommonCancel = activityDialogCommonCancel;
    this.activityDialogCommonSure = activityDialogCommonSure;
    this.activityDialogCommonTitle = activityDialogCommonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching happens through addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the absent view.
    int id;
    // If both cancel and title are missing, the first break happens at cancel, so only that id is
    // reported.
    missingId: {
      id = ViewIds.activity_dialog_common_cancel;
      TextView activityDialogCommonCancel = rootView.findViewById(id);
      if (activityDialogCommonCancel == null) {
        break missingId;
      }

      id = ViewIds.activity_dialog_common_sure;
      TextView activityDialogCommonSure = rootView.findViewById(id);
      if (activityDialogCommonSure == null) {
        break missingId;
      }

      id = ViewIds.activity_dialog_common_title;
      TextView activityDialogCommonTitle = rootView.findViewById(id);
      if (activityDialogCommonTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed. A root of another type
      // throws ClassCastException only when no view is missing.
      return new ActivityCommonDialogBinding((FrameLayout) rootView, activityDialogCommonCancel,
          activityDialogCommonSure, activityDialogCommonTitle);
    }
    // Only reached through a break from the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
