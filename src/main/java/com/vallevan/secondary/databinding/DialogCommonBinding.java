/*
 * Gives typed access to the four text views of a common dialog layout: cancel, content, sure and
 * title. Inflation passes the optional parent only for layout params and attaches the root
 * separately. bind then finds each view by id in a fixed order. It throws with the first missing
 * id's resource name, or returns a holder whose fields never change.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogCommonCancel;

  @NonNull
  public final TextView dialogCommonContent;

  @NonNull
  public final TextView dialogCommonSure;

  @NonNull
  public final TextView dialogCommonTitle;

  private DialogCommonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogCommonCancel, @NonNull TextView dialogCommonContent,
      @NonNull TextView dialogCommonSure, @NonNull TextView dialogCommonTitle) {
    this.rootView = rootView;
    this.dialogCommonCancel = dialogCommonCancel;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonSure = dialogCommonSure;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached dialog view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the generated layout params; attachToRoot stays false so attachment is
    // decided by the flag below.
    View root = inflater.inflate(Layouts.dialog_common, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only normal way out of this block is the return at its end, so code after it runs only
    // when a lookup failed.
    missingId: {
      id = Ids.dialog_common_cancel;
      // The generic lookup casts on assignment, so a non-TextView with this id throws
      // ClassCastException.
      TextView dialogCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonCancel == null) {
        break missingId;
      }

      id = Ids.dialog_common_content;
      TextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = Ids.dialog_common_sure;
      TextView dialogCommonSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonSure == null) {
        break missingId;
      }

      id = Ids.dialog_common_title;
      TextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a ViewGroup root that is not a FrameLayout
      // passes every check and then throws ClassCastException here.
      return new DialogCommonBinding((FrameLayout) rootView, dialogCommonCancel, dialogCommonContent,
          dialogCommonSure, dialogCommonTitle);
    }
    // If cancel, content and sure are found but the title is not, id equals
    // Ids.dialog_common_title and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
