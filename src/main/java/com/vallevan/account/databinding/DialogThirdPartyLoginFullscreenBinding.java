/*
 * Binds the ten child views of the fullscreen third-party login layout to final fields, with a
 * LinearLayout as root. The inflate overloads inflate that layout and pass the result to bind, and
 * bind can also be called alone on a root inflated elsewhere. Views are looked up in declaration
 * order. The first missing one ends binding with a NullPointerException that carries its resource
 * name. Unlike the dialog binding above, there is no loginPanelLl to look up.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class DialogThirdPartyLoginFullscreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so a different root type
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv1;

  @NonNull
  public final TextView descriptionTv2;

  @NonNull
  public final ImageView iconHd;

  @NonNull
  public final ImageView iconPersonalized;

  @NonNull
  public final ImageView iconSync;

  @NonNull
  public final TextView policyBtn;

  @NonNull
  public final TextView recommendTipsTv;

  @NonNull
  public final TextView secondaryLoginBtn;

  @NonNull
  public final TextView thirdLoginBtn;

  @NonNull
  public final FrameLayout thirdLoginBtnFl;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogThirdPartyLoginFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv1, @NonNull TextView descriptionTv2, @NonNull ImageView iconHd,
      @NonNull ImageView iconPersonalized, @NonNull ImageView iconSync,
      @NonNull TextView policyBtn, @NonNull TextView recommendTipsTv,
      @NonNull TextView secondaryLoginBtn, @NonNull TextView thirdLoginBtn,
      @NonNull FrameLayout thirdLoginBtnFl) {
    this.rootView = rootView;
    this.descriptionTv1 = descriptionTv1;
    this.descriptionTv2 = descriptionTv2;
    this.iconHd = iconHd;
    this.iconPersonalized = iconPersonalized;
    this.iconSync = iconSync;
    this.policyBtn = policyBtn;
    this.recommendTipsTv = recommendTipsTv;
    this.secondaryLoginBtn = secondaryLoginBtn;
    this.thirdLoginBtn = thirdLoginBtn;
    this.thirdLoginBtnFl = thirdLoginBtnFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container LayoutParams and stays detached.
   */
  @NonNull
  public static DialogThirdPartyLoginFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdPartyLoginFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams for that
    // parent. Attaching, if asked for, happens next.
    View root = inflater.inflate(LayoutResources.dialog_third_party_login_fullscreen, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before each lookup, so after a break out of the labeled block it names the view
   * that was not found. When all ten views are found, the block returns and the throw below is
   * never reached.
   */
  @NonNull
  public static DialogThirdPartyLoginFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.descriptionTv1;
      // Only views below rootView are searched, so a rootView that is not a ViewGroup yields null
      // here and binding fails on descriptionTv1.
      TextView descriptionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv1 == null) {
        break missingId;
      }

      id = ViewIds.descriptionTv2;
      TextView descriptionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv2 == null) {
        break missingId;
      }

      id = ViewIds.iconHd;
      ImageView iconHd = ViewBindings.findChildViewById(rootView, id);
      if (iconHd == null) {
        break missingId;
      }

      id = ViewIds.iconPersonalized;
      ImageView iconPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (iconPersonalized == null) {
        break missingId;
      }

      id = ViewIds.iconSync;
      ImageView iconSync = ViewBindings.findChildViewById(rootView, id);
      if (iconSync == null) {
        break missingId;
      }

      id = ViewIds.policyBtn;
      TextView policyBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyBtn == null) {
        break missingId;
      }

      id = ViewIds.recommendTipsTv;
      TextView recommendTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTipsTv == null) {
        break missingId;
      }

      id = ViewIds.secondaryLoginBtn;
      TextView secondaryLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.thirdLoginBtn;
      TextView thirdLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.thirdLoginBtnFl;
      FrameLayout thirdLoginBtnFl = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBtnFl == null) {
        break missingId;
      }

      return new DialogThirdPartyLoginFullscreenBinding((LinearLayout) rootView, descriptionTv1,
          descriptionTv2, iconHd, iconPersonalized, iconSync, policyBtn, recommendTipsTv,
          secondaryLoginBtn, thirdLoginBtn, thirdLoginBtnFl);
    }
    // Resolves the failing ID to its resource name. For example, a missing policyBtn stops binding
    // at the sixth lookup, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
