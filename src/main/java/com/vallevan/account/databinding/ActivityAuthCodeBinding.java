/*
 * Binds the auth code activity layout, a LinearLayout root with four required children, into typed
 * fields. inflate inflates without attaching, attaches by hand if asked, then hands off to bind.
 * bind looks up the children in field order and stops at the first one that is missing. That id's
 * resource name goes into the NullPointerException, so a missing tip view is reported under its
 * full name, a package followed by :id/tv_tip.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class ActivityAuthCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final RecyclerView rvKeyPad;

  @NonNull
  public final TextView tvTip;

  private ActivityAuthCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btGetCode,
      @NonNull LinearLayout llAuthCode, @NonNull RecyclerView rvKeyPad, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.llAuthCode = llAuthCode;
    this.rvKeyPad = rvKeyPad;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attachment happens only in the
    // addView below. That call needs a non-null parent.
    View root = inflater.inflate(LayoutResources.activity_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.bt_get_code;
      // Each lookup casts directly, so a child with the right id but another view type throws
      // ClassCastException instead of the missing-view error.
      TextView btGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = ViewIds.ll_auth_code;
      LinearLayout llAuthCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAuthCode == null) {
        break missingId;
      }

      id = ViewIds.rv_key_pad;
      RecyclerView rvKeyPad = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKeyPad == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Every child reference is
      // non-null by this point.
      return new ActivityAuthCodeBinding((LinearLayout) rootView, btGetCode, llAuthCode, rvKeyPad,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
