/*
 * Binds a layout rooted at a LinearLayout and exposes four required children: two LinearLayouts
 * and two TextViews. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then call bind. bind resolves the four ids in the order add row, delete row, add
 * text, delete text. It stops at the first missing view and throws with that view's resource name,
 * so callers either get a binding with every field set or no binding at all.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class UiAccountAddAndDeleteHolderLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this same LinearLayout, typed narrower than View for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiAddAccount;

  @NonNull
  public final LinearLayout uiDeleteAccount;

  @NonNull
  public final TextView uiTvAddAccount;

  @NonNull
  public final TextView uiTvDeleteAccount;

  private UiAccountAddAndDeleteHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiAddAccount, @NonNull LinearLayout uiDeleteAccount,
      @NonNull TextView uiTvAddAccount, @NonNull TextView uiTvDeleteAccount) {
    this.rootView = rootView;
    this.uiAddAccount = uiAddAccount;
    this.uiDeleteAccount = uiDeleteAccount;
    this.uiTvAddAccount = uiTvAddAccount;
    this.uiTvDeleteAccount = uiTvDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccountAddAndDeleteHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the inflated root has no container-specific layout params until someone adds
    // it to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountAddAndDeleteHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it; attachToRoot
    // stays false so that inflate returns the root itself rather than the parent.
    View root = inflater.inflate(LayoutResources.ui_account_add_and_delete_holder_layout, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccountAddAndDeleteHolderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of these blocks decides which id is reported when several views are absent. If
    // both ui_delete_account and ui_tv_add_account are missing, only ui_delete_account is named.
    missingId: {
      id = ViewIds.ui_add_account;
      LinearLayout uiAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (uiAddAccount == null) {
        break missingId;
      }

      id = ViewIds.ui_delete_account;
      LinearLayout uiDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccount == null) {
        break missingId;
      }

      id = ViewIds.ui_tv_add_account;
      TextView uiTvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (uiTvAddAccount == null) {
        break missingId;
      }

      id = ViewIds.ui_tv_delete_account;
      TextView uiTvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (uiTvDeleteAccount == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast assumes rootView is the layout's
      // LinearLayout root.
      return new UiAccountAddAndDeleteHolderLayoutBinding((LinearLayout) rootView, uiAddAccount,
          uiDeleteAccount, uiTvAddAccount, uiTvDeleteAccount);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
