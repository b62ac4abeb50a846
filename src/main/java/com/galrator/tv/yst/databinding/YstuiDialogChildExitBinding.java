/*
 * Binds the child-exit dialog layout: a FrameLayout root wrapping a ConstraintLayout with a header
 * background image, a mascot image, a title text and two action texts. bind resolves the six
 * children by id in a fixed sequence; a binding is created only when every one is found, otherwise
 * a NullPointerException names the first id that was absent. Both inflate overloads end in bind,
 * the one-argument form using no parent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class YstuiDialogChildExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clChildExitDialog;

  @NonNull
  public final ImageView ivChildExitHeaderBg;

  @NonNull
  public final ImageView ivChildExitMascot;

  @NonNull
  public final TextView tvChildBackToPersonal;

  @NonNull
  public final TextView tvChildExitApp;

  @NonNull
  public final TextView tvChildExitTitle;

  /**
   * Private so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private YstuiDialogChildExitBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChildExitDialog, @NonNull ImageView ivChildExitHeaderBg,
      @NonNull ImageView ivChildExitMascot, @NonNull TextView tvChildBackToPersonal,
      @NonNull TextView tvChildExitApp, @NonNull TextView tvChildExitTitle) {
    this.rootView = rootView;
    this.clChildExitDialog = clChildExitDialog;
    this.ivChildExitHeaderBg = ivChildExitHeaderBg;
    this.ivChildExitMascot = ivChildExitMascot;
    this.tvChildBackToPersonal = tvChildBackToPersonal;
    this.tvChildExitApp = tvChildExitApp;
    this.tvChildExitTitle = tvChildExitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiDialogChildExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogChildExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does, which lets the parent still provide
    // layout parameters.
    View root = inflater.inflate(R.layout.ystui_dialog_child_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiDialogChildExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id naming the view that
      // failed; for example a layout lacking iv_child_exit_mascot exits after the third lookup
      // with id equal to R.id.iv_child_exit_mascot.
      id = R.id.cl_child_exit_dialog;
      ConstraintLayout clChildExitDialog = ViewBindings.findChildViewById(rootView, id);
      if (clChildExitDialog == null) {
        break missingId;
      }

      id = R.id.iv_child_exit_header_bg;
      ImageView ivChildExitHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExitHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_child_exit_mascot;
      ImageView ivChildExitMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExitMascot == null) {
        break missingId;
      }

      id = R.id.tv_child_back_to_personal;
      TextView tvChildBackToPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvChildBackToPersonal == null) {
        break missingId;
      }

      id = R.id.tv_child_exit_app;
      TextView tvChildExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvChildExitApp == null) {
        break missingId;
      }

      id = R.id.tv_child_exit_title;
      TextView tvChildExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildExitTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException even after all six lookups succeeded.
      return new YstuiDialogChildExitBinding((FrameLayout) rootView, clChildExitDialog,
          ivChildExitHeaderBg, ivChildExitMascot, tvChildBackToPersonal, tvChildExitApp,
          tvChildExitTitle);
    }
    // Converts the failing id to its resource name, so the message carries a readable name instead
    // of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
