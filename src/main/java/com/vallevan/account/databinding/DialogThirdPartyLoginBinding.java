/*
 * Ties the views of the third-party login dialog layout to typed final fields, so callers reach
 * them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and passes its root to bind, or they call bind directly on a root inflated elsewhere.
 * bind looks up eleven child views in a fixed order. If one cannot be found, it throws a
 * NullPointerException naming the first missing view, so any instance it returns has every field
 * set.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class DialogThirdPartyLoginBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to RelativeLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout loginPanelLl;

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
   * Private so that instances come only from bind, which passes views it has already found under
   * rootView.
   */
  private DialogThirdPartyLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTv1, @NonNull TextView descriptionTv2, @NonNull ImageView iconHd,
      @NonNull ImageView iconPersonalized, @NonNull ImageView iconSync,
      @NonNull LinearLayout loginPanelLl, @NonNull TextView policyBtn,
      @NonNull TextView recommendTipsTv, @NonNull TextView secondaryLoginBtn,
      @NonNull TextView thirdLoginBtn, @NonNull FrameLayout thirdLoginBtnFl) {
    this.rootView = rootView;
    this.descriptionTv1 = descriptionTv1;
    this.descriptionTv2 = descriptionTv2;
    this.iconHd = iconHd;
    this.iconPersonalized = iconPersonalized;
    this.iconSync = iconSync;
    this.loginPanelLl = loginPanelLl;
    this.policyBtn = policyBtn;
    this.recommendTipsTv = recommendTipsTv;
    this.secondaryLoginBtn = secondaryLoginBtn;
    this.thirdLoginBtn = thirdLoginBtn;
    this.thirdLoginBtnFl = thirdLoginBtnFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static DialogThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater still builds LayoutParams
    // suited to that parent, while attaching is done by hand below.
    View root = inflater.inflate(LayoutResources.dialog_third_party_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, and a null result breaks out of the labeled
   * block. id then still holds the ID that failed. For example, if iconSync is absent, the first
   * four lookups succeed, id is set to ViewIds.iconSync, and the break skips the constructor and
   * reaches the throw.
   */
  @NonNull
  public static DialogThirdPartyLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.descriptionTv1;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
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

      id = ViewIds.loginPanelLl;
      LinearLayout loginPanelLl = ViewBindings.findChildViewById(rootView, id);
      if (loginPanelLl == null) {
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

      // Reached only when all eleven lookups returned non-null views.
      return new DialogThirdPartyLoginBinding((RelativeLayout) rootView, descriptionTv1,
          descriptionTv2, iconHd, iconPersonalized, iconSync, loginPanelLl, policyBtn,
          recommendTipsTv, secondaryLoginBtn, thirdLoginBtn, thirdLoginBtnFl);
    }
    // The lookup order decides which ID is reported when several views are missing: only the first
    // absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
