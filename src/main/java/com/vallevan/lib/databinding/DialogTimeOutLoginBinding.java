/*
 * Binds the views of a layout whose root is a ConstraintLayout: five ImageViews, a
 * CircleImageView, two TextViews and the root itself. Both inflate overloads create the tree from
 * one layout resource and pass it to bind. bind resolves the children by id in a fixed order and
 * leaves a labeled block at the first one not found, so a single exception names it. On success
 * every reference is stored in final fields, so the holder's views never change after
 * construction.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.CircleImageView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class DialogTimeOutLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogTimeOutBangumiIcon;

  @NonNull
  public final ImageView dialogTimeOutBg;

  @NonNull
  public final ImageView dialogTimeOutCollectIcon;

  @NonNull
  public final ImageView dialogTimeOutContentIcon;

  @NonNull
  public final ImageView dialogTimeOutHistoryIcon;

  @NonNull
  public final CircleImageView dialogTimeOutIcon;

  @NonNull
  public final TextView dialogTimeOutLoginButton;

  /**
   * This is the same object as rootView, because bind assigns the cast root rather than looking it
   * up; both getRoot and this field return it.
   */
  @NonNull
  public final ConstraintLayout dialogTimeOutRoot;

  @NonNull
  public final TextView dialogTimeOutTitle;

  private DialogTimeOutLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogTimeOutBangumiIcon, @NonNull ImageView dialogTimeOutBg,
      @NonNull ImageView dialogTimeOutCollectIcon, @NonNull ImageView dialogTimeOutContentIcon,
      @NonNull ImageView dialogTimeOutHistoryIcon, @NonNull CircleImageView dialogTimeOutIcon,
      @NonNull TextView dialogTimeOutLoginButton, @NonNull ConstraintLayout dialogTimeOutRoot,
      @NonNull TextView dialogTimeOutTitle) {
    this.rootView = rootView;
    this.dialogTimeOutBangumiIcon = dialogTimeOutBangumiIcon;
    this.dialogTimeOutBg = dialogTimeOutBg;
    this.dialogTimeOutCollectIcon = dialogTimeOutCollectIcon;
    this.dialogTimeOutContentIcon = dialogTimeOutContentIcon;
    this.dialogTimeOutHistoryIcon = dialogTimeOutHistoryIcon;
    this.dialogTimeOutIcon = dialogTimeOutIcon;
    this.dialogTimeOutLoginButton = dialogTimeOutLoginButton;
    this.dialogTimeOutRoot = dialogTimeOutRoot;
    this.dialogTimeOutTitle = dialogTimeOutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeOutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeOutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater. The parent passed
    // here only shapes layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_time_out_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeOutLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so on a break it holds the resource id of the
    // missing child. For example, if the login button is absent, the title is never searched and
    // the message names the login button id.
    missingId: {
      id = ViewIds.dialog_time_out_bangumi_icon;
      ImageView dialogTimeOutBangumiIcon = rootView.findViewById(id);
      if (dialogTimeOutBangumiIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_bg;
      ImageView dialogTimeOutBg = rootView.findViewById(id);
      if (dialogTimeOutBg == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_collect_icon;
      ImageView dialogTimeOutCollectIcon = rootView.findViewById(id);
      if (dialogTimeOutCollectIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_content_icon;
      ImageView dialogTimeOutContentIcon = rootView.findViewById(id);
      if (dialogTimeOutContentIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_history_icon;
      ImageView dialogTimeOutHistoryIcon = rootView.findViewById(id);
      if (dialogTimeOutHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_icon;
      CircleImageView dialogTimeOutIcon = rootView.findViewById(id);
      if (dialogTimeOutIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_time_out_login_button;
      TextView dialogTimeOutLoginButton = rootView.findViewById(id);
      if (dialogTimeOutLoginButton == null) {
        break missingId;
      }

      // There is no lookup and no id change here, so the root can never be reported missing. A
      // root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout dialogTimeOutRoot = (ConstraintLayout) rootView;

      id = ViewIds.dialog_time_out_title;
      TextView dialogTimeOutTitle = rootView.findViewById(id);
      if (dialogTimeOutTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as dialogTimeOutRoot.
      return new DialogTimeOutLoginBinding((ConstraintLayout) rootView, dialogTimeOutBangumiIcon,
          dialogTimeOutBg, dialogTimeOutCollectIcon, dialogTimeOutContentIcon,
          dialogTimeOutHistoryIcon, dialogTimeOutIcon, dialogTimeOutLoginButton, dialogTimeOutRoot,
          dialogTimeOutTitle);
    }
    // getResourceName gives the package:type/name string of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
