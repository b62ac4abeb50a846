/*
 * Binds the timeout login dialog layout: a ConstraintLayout root plus twelve typed view fields,
 * including a CircleImageView, a login button container and four LinearLayouts. Both inflate
 * overloads end in bind, which finds eleven children by ID in a fixed order, reuses the root as
 * dialogTimeoutRoot and then calls the private constructor. The first missing child stops the
 * lookups and raises a NullPointerException naming its ID, and a child of the wrong class fails
 * with a ClassCastException at its assignment. A returned binding has every field non-null.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.CircleImageView;

public final class LibDialogTimeoutLoginBinding implements ViewBinding {
  /**
   * This is the same object as dialogTimeoutRoot and the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLoginLayout;

  /**
   * It is found under the same ID as the field of this name in the account logout binding. Lookups
   * search only below the given root, so the two bindings do not interfere.
   */
  @NonNull
  public final LinearLayout dialogLogoutIconsAndTextLayout;

  @NonNull
  public final ImageView dialogTimeOutBg;

  /**
   * Typed as CircleImageView, so bind fails with a ClassCastException if the view with this ID is
   * of another class.
   */
  @NonNull
  public final CircleImageView dialogTimeOutIcon;

  /**
   * Filled from the root itself rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout dialogTimeoutRoot;

  @NonNull
  public final TextView dialogTimeoutSubtitle;

  @NonNull
  public final TextView dialogTimeoutTitle;

  @NonNull
  public final LinearLayout iconTextLayout1;

  @NonNull
  public final LinearLayout iconTextLayout2;

  @NonNull
  public final LinearLayout iconTextLayout3;

  @NonNull
  public final LinearLayout iconTextLayout4;

  @NonNull
  public final TextView tvLoginText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LibDialogTimeoutLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLoginLayout,
      @NonNull LinearLayout dialogLogoutIconsAndTextLayout, @NonNull ImageView dialogTimeOutBg,
      @NonNull CircleImageView dialogTimeOutIcon, @NonNull ConstraintLayout dialogTimeoutRoot,
      @NonNull TextView dialogTimeoutSubtitle, @NonNull TextView dialogTimeoutTitle,
      @NonNull LinearLayout iconTextLayout1, @NonNull LinearLayout iconTextLayout2,
      @NonNull LinearLayout iconTextLayout3, @NonNull LinearLayout iconTextLayout4,
      @NonNull TextView tvLoginText) {
    this.rootView = rootView;
    this.btnLoginLayout = btnLoginLayout;
    this.dialogLogoutIconsAndTextLayout = dialogLogoutIconsAndTextLayout;
    this.dialogTimeOutBg = dialogTimeOutBg;
    this.dialogTimeOutIcon = dialogTimeOutIcon;
    this.dialogTimeoutRoot = dialogTimeoutRoot;
    this.dialogTimeoutSubtitle = dialogTimeoutSubtitle;
    this.dialogTimeoutTitle = dialogTimeoutTitle;
    this.iconTextLayout1 = iconTextLayout1;
    this.iconTextLayout2 = iconTextLayout2;
    this.iconTextLayout3 = iconTextLayout3;
    this.iconTextLayout4 = iconTextLayout4;
    this.tvLoginText = tvLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogTimeoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogTimeoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, and the explicit add below runs only when requested.
    // attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.lib_dialog_timeout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogTimeoutLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the error path below, with id still holding the ID that failed.
    missingId: {
      id = IdRes3.btn_login_layout;
      ConstraintLayout btnLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginLayout == null) {
        break missingId;
      }

      id = IdRes3.dialog_logout_icons_and_text_layout;
      LinearLayout dialogLogoutIconsAndTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutIconsAndTextLayout == null) {
        break missingId;
      }

      id = IdRes3.dialog_time_out_bg;
      ImageView dialogTimeOutBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeOutBg == null) {
        break missingId;
      }

      id = IdRes3.dialog_time_out_icon;
      CircleImageView dialogTimeOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeOutIcon == null) {
        break missingId;
      }

      // The root is not looked up, so id keeps the previous ID, and a cast failure here is a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout dialogTimeoutRoot = (ConstraintLayout) rootView;

      id = IdRes3.dialog_timeout_subtitle;
      TextView dialogTimeoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeoutSubtitle == null) {
        break missingId;
      }

      id = IdRes3.dialog_timeout_title;
      TextView dialogTimeoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeoutTitle == null) {
        break missingId;
      }

      // These four IDs are the same ones the account logout binding uses for its iconTextLayout
      // fields.
      id = IdRes3.icon_text_layout1;
      LinearLayout iconTextLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextLayout1 == null) {
        break missingId;
      }

      id = IdRes3.icon_text_layout2;
      LinearLayout iconTextLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextLayout2 == null) {
        break missingId;
      }

      id = IdRes3.icon_text_layout3;
      LinearLayout iconTextLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextLayout3 == null) {
        break missingId;
      }

      id = IdRes3.icon_text_layout4;
      LinearLayout iconTextLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextLayout4 == null) {
        break missingId;
      }

      id = IdRes3.tv_login_text;
      TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      // This cast repeats the one that already succeeded for dialogTimeoutRoot, so it cannot fail.
      return new LibDialogTimeoutLoginBinding((ConstraintLayout) rootView, btnLoginLayout,
          dialogLogoutIconsAndTextLayout, dialogTimeOutBg, dialogTimeOutIcon, dialogTimeoutRoot,
          dialogTimeoutSubtitle, dialogTimeoutTitle, iconTextLayout1, iconTextLayout2,
          iconTextLayout3, iconTextLayout4, tvLoginText);
    }
    // For example, if the view for tv_login_text is absent, this line is reached with id set to
    // IdRes3.tv_login_text, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
