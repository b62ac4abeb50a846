/*
 * Binds the account logout dialog layout: a ConstraintLayout root plus seventeen typed view fields
 * covering button containers, a background image, LinearLayouts, a divider and text views. Both
 * inflate overloads feed bind, which finds sixteen children by ID, uses the root itself as the
 * seventeenth field and builds the binding through the private constructor. Each lookup is typed
 * by the variable it is assigned to. A child of the wrong class fails with a ClassCastException,
 * while a missing one ends the lookups and raises a NullPointerException naming its ID. Callers
 * get either a binding with every field set or an exception, never a partial binding.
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

public final class LibDialogAccountLogoutBinding implements ViewBinding {
  /**
   * This is the same object as dialogLogoutRoot; both are the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLogoutCancelLayout;

  @NonNull
  public final ConstraintLayout btnLogoutSureLayout;

  @NonNull
  public final ConstraintLayout btnQuickLoginLayout;

  @NonNull
  public final ImageView dialogLogoutBg;

  @NonNull
  public final LinearLayout dialogLogoutIconsAndTextLayout;

  /**
   * This view is not found by ID. bind fills it with the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogLogoutRoot;

  @NonNull
  public final TextView dialogLogoutSubtitle;

  @NonNull
  public final TextView dialogLogoutTitle;

  @NonNull
  public final LinearLayout iconTextLayout1;

  @NonNull
  public final LinearLayout iconTextLayout2;

  @NonNull
  public final LinearLayout iconTextLayout3;

  @NonNull
  public final LinearLayout iconTextLayout4;

  /**
   * Unlike the other children, this one is kept as a plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View logoutDivider;

  @NonNull
  public final TextView tvLogoutCancelText;

  @NonNull
  public final TextView tvLogoutSureText;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvSaveAccountText;

  /**
   * Private, so instances come only from bind after all sixteen lookups have succeeded.
   */
  private LibDialogAccountLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLogoutCancelLayout,
      @NonNull ConstraintLayout btnLogoutSureLayout, @NonNull ConstraintLayout btnQuickLoginLayout,
      @NonNull ImageView dialogLogoutBg, @NonNull LinearLayout dialogLogoutIconsAndTextLayout,
      @NonNull ConstraintLayout dialogLogoutRoot, @NonNull TextView dialogLogoutSubtitle,
      @NonNull TextView dialogLogoutTitle, @NonNull LinearLayout iconTextLayout1,
      @NonNull LinearLayout iconTextLayout2, @NonNull LinearLayout iconTextLayout3,
      @NonNull LinearLayout iconTextLayout4, @NonNull View logoutDivider,
      @NonNull TextView tvLogoutCancelText, @NonNull TextView tvLogoutSureText,
      @NonNull TextView tvQuickLogin, @NonNull TextView tvSaveAccountText) {
    this.rootView = rootView;
    this.btnLogoutCancelLayout = btnLogoutCancelLayout;
    this.btnLogoutSureLayout = btnLogoutSureLayout;
    this.btnQuickLoginLayout = btnQuickLoginLayout;
    this.dialogLogoutBg = dialogLogoutBg;
    this.dialogLogoutIconsAndTextLayout = dialogLogoutIconsAndTextLayout;
    this.dialogLogoutRoot = dialogLogoutRoot;
    this.dialogLogoutSubtitle = dialogLogoutSubtitle;
    this.dialogLogoutTitle = dialogLogoutTitle;
    this.iconTextLayout1 = iconTextLayout1;
    this.iconTextLayout2 = iconTextLayout2;
    this.iconTextLayout3 = iconTextLayout3;
    this.iconTextLayout4 = iconTextLayout4;
    this.logoutDivider = logoutDivider;
    this.tvLogoutCancelText = tvLogoutCancelText;
    this.tvLogoutSureText = tvLogoutSureText;
    this.tvQuickLogin = tvQuickLogin;
    this.tvSaveAccountText = tvSaveAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters, because attachment is false here. The
    // explicit add below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutRes3.lib_dialog_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws for a missing child, a root that was just attached stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LibDialogAccountLogoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the single error path, with id still set to
    // the ID that failed.
    missingId: {
      id = IdRes3.btn_logout_cancel_layout;
      // The declared type of the variable sets what findChildViewById returns. So if the view with
      // this ID is not a ConstraintLayout, the assignment throws a ClassCastException rather than
      // taking the missing-ID path.
      ConstraintLayout btnLogoutCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutCancelLayout == null) {
        break missingId;
      }

      id = IdRes3.btn_logout_sure_layout;
      ConstraintLayout btnLogoutSureLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutSureLayout == null) {
        break missingId;
      }

      id = IdRes3.btn_quick_login_layout;
      ConstraintLayout btnQuickLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickLoginLayout == null) {
        break missingId;
      }

      id = IdRes3.dialog_logout_bg;
      ImageView dialogLogoutBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutBg == null) {
        break missingId;
      }

      id = IdRes3.dialog_logout_icons_and_text_layout;
      LinearLayout dialogLogoutIconsAndTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutIconsAndTextLayout == null) {
        break missingId;
      }

      // The root is taken as it is, with no lookup, so id is not updated here. A failed cast gives
      // a ClassCastException, not the missing-view message.
      ConstraintLayout dialogLogoutRoot = (ConstraintLayout) rootView;

      id = IdRes3.dialog_logout_subtitle;
      TextView dialogLogoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutSubtitle == null) {
        break missingId;
      }

      id = IdRes3.dialog_logout_title;
      TextView dialogLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutTitle == null) {
        break missingId;
      }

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

      // This is the only lookup assigned to a plain View, so any view class with this ID is
      // accepted.
      id = IdRes3.logout_divider;
      View logoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoutDivider == null) {
        break missingId;
      }

      id = IdRes3.tv_logout_cancel_text;
      TextView tvLogoutCancelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutCancelText == null) {
        break missingId;
      }

      id = IdRes3.tv_logout_sure_text;
      TextView tvLogoutSureText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutSureText == null) {
        break missingId;
      }

      id = IdRes3.tv_quick_login;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = IdRes3.tv_save_account_text;
      TextView tvSaveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAccountText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The same cast already succeeded for
      // dialogLogoutRoot, so this one cannot fail.
      return new LibDialogAccountLogoutBinding((ConstraintLayout) rootView,
          btnLogoutCancelLayout, btnLogoutSureLayout, btnQuickLoginLayout, dialogLogoutBg,
          dialogLogoutIconsAndTextLayout, dialogLogoutRoot, dialogLogoutSubtitle, dialogLogoutTitle,
          iconTextLayout1, iconTextLayout2, iconTextLayout3, iconTextLayout4, logoutDivider,
          tvLogoutCancelText, tvLogoutSureText, tvQuickLogin, tvSaveAccountText);
    }
    // For example, if the tv_quick_login view is absent, id still holds IdRes3.tv_quick_login at
    // the break, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
