/*
 * Gives typed access to the login text, login button container, login icon, subtitle and
 * background of the item_scheme_card_for_login layout, rooted in a ConstraintLayout. Unlike the
 * other scheme card bindings in this package it has no tv_title field. In its place are a bold
 * login label and a LinearLayout holding the button content. The inflate overloads pass the new
 * root to bind. bind checks five ids in order and returns an instance only when all are found.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSchemeCardForLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView btvLoginText;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout for the
   * lookup to yield a usable reference.
   */
  @NonNull
  public final LinearLayout myLoginButton;

  @NonNull
  public final BiliImageView myLoginIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView btvLoginText, @NonNull LinearLayout myLoginButton,
      @NonNull BiliImageView myLoginIcon, @NonNull TextView tvSubtitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btvLoginText = btvLoginText;
    this.myLoginButton = myLoginButton;
    this.myLoginIcon = myLoginIcon;
    this.tvSubtitle = tvSubtitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeCardForLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.btv_login_text;
      BoldTextView btvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (btvLoginText == null) {
        break missingId;
      }

      id = IdRes6.my_login_button;
      LinearLayout myLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (myLoginButton == null) {
        break missingId;
      }

      id = IdRes6.my_login_icon;
      BiliImageView myLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (myLoginIcon == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. A root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ItemSchemeCardForLoginBinding((ConstraintLayout) rootView, btvLoginText,
          myLoginButton, myLoginIcon, tvSubtitle, viewBg);
    }
    // Example: if btv_login_text and my_login_button are found but my_login_icon is not, id holds
    // my_login_icon and tv_subtitle and view_bg are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
