/*
 * Binds the ui_account_add_and_delete_holder_layout layout to typed fields. inflate loads the
 * layout and hands its root to bind. bind looks up two LinearLayouts and two TextViews by id and
 * builds the binding through the private constructor. The binding only holds view references and
 * sets no view state; callers reach the root through getRoot.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

/**
 * Instances come only from bind, which builds one only after every lookup succeeds, so each field
 * is non-null once constructed.
 */
public final class UiAccountAddAndDeleteHolderLayoutBinding implements ViewBinding {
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
  public static UiAccountAddAndDeleteHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountAddAndDeleteHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // happens separately below, which makes inflate return the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.ui_account_add_and_delete_holder_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccountAddAndDeleteHolderLayoutBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ui_add_account;
      LinearLayout uiAddAccount = (LinearLayout) rootView.findViewById(id);
      if (uiAddAccount == null) {
        break missingId;
      }

      id = R.id.ui_delete_account;
      LinearLayout uiDeleteAccount = (LinearLayout) rootView.findViewById(id);
      if (uiDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ui_tv_add_account;
      TextView uiTvAddAccount = (TextView) rootView.findViewById(id);
      if (uiTvAddAccount == null) {
        break missingId;
      }

      id = R.id.ui_tv_delete_account;
      TextView uiTvDeleteAccount = (TextView) rootView.findViewById(id);
      if (uiTvDeleteAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new UiAccountAddAndDeleteHolderLayoutBinding((LinearLayout) rootView, uiAddAccount,
          uiDeleteAccount, uiTvAddAccount, uiTvDeleteAccount);
    }
    // This is reached only through a break, and id still holds the failed lookup. For example, a
    // layout without ui_delete_account passes the first check, stops at the second, and reports
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
