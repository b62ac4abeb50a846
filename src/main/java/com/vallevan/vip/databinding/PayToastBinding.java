/*
 * Binds the toast layout, a FrameLayout root holding one prompt TextView. inflate builds the tree
 * and bind finds the prompt by ID, throwing when it is missing.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

public final class PayToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPrompt;

  private PayToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.pay_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayToastBinding bind(@NonNull View rootView) {
    // With only one view to find, the missing-ID check is inline rather than a labeled block. A
    // tree without ViewIds2.tv_prompt yields a NullPointerException naming that ID's resource.
    int id = ViewIds2.tv_prompt;
    TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
    if (tvPrompt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout, else ClassCastException.
    return new PayToastBinding((FrameLayout) rootView, tvPrompt);
  }
}
