/*
 * Binds the password-verify layout: inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up five required children by id and wraps them, with the
 * root, in a holder of public final fields. Callers use those fields to reach the password box,
 * keyboard list, title and forget-password text, and add getRoot() to the screen. If a required
 * child is absent, bind throws with the resource name of the first id it failed to find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2.PasswordBox;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class TabActivityPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by an id lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PasswordBox pbEdit;

  @NonNull
  public final BaseRecyclerView rvKeyboard;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final BoldTextView tvTitle;

  private TabActivityPasswordVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LinearLayout llRoot, @NonNull PasswordBox pbEdit,
      @NonNull BaseRecyclerView rvKeyboard, @NonNull TextView tvForgetPassword,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llRoot = llRoot;
    this.pbEdit = pbEdit;
    this.rvKeyboard = rvKeyboard;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabActivityPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabActivityPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false, so the parent only supplies layout params.
    // The addView call below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_activity_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabActivityPasswordVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // view that was not found. Lookups stop at the first miss, so only that one id is reported.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = IdRes6.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = IdRes6.pb_edit;
      PasswordBox pbEdit = ViewBindings.findChildViewById(rootView, id);
      if (pbEdit == null) {
        break missingId;
      }

      id = IdRes6.rv_keyboard;
      BaseRecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = IdRes6.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TabActivityPasswordVerifyBinding((FrameLayout) rootView, flRoot, llRoot, pbEdit,
          rvKeyboard, tvForgetPassword, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
