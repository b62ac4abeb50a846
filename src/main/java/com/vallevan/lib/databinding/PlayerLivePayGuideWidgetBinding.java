/*
 * Gives typed access to a widget whose RelativeLayout root holds a divider, an icon and four text
 * views. inflate builds the view tree from the layout resource and passes its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind checks the six children one
 * after another and builds the binding only when all are found, so every public field is non-null
 * once an instance exists.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class PlayerLivePayGuideWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSuperIcon;

  @NonNull
  public final TextView mPayGuideBtn;

  @NonNull
  public final TextView mPayGuideContent;

  @NonNull
  public final TextView mPayGuideSubtitle;

  @NonNull
  public final TextView mPayGuideTitle;

  private PlayerLivePayGuideWidgetBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSuperIcon, @NonNull TextView mPayGuideBtn,
      @NonNull TextView mPayGuideContent, @NonNull TextView mPayGuideSubtitle,
      @NonNull TextView mPayGuideTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSuperIcon = ivSuperIcon;
    this.mPayGuideBtn = mPayGuideBtn;
    this.mPayGuideContent = mPayGuideContent;
    this.mPayGuideSubtitle = mPayGuideSubtitle;
    this.mPayGuideTitle = mPayGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLivePayGuideWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; the view is attached separately
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PlayerLivePayGuideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.player_live_pay_guide_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLivePayGuideWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes3.ivSuperIcon;
      ImageView ivSuperIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperIcon == null) {
        break missingId;
      }

      id = IdRes3.mPayGuideBtn;
      TextView mPayGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (mPayGuideBtn == null) {
        break missingId;
      }

      id = IdRes3.mPayGuideContent;
      TextView mPayGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (mPayGuideContent == null) {
        break missingId;
      }

      id = IdRes3.mPayGuideSubtitle;
      TextView mPayGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayGuideSubtitle == null) {
        break missingId;
      }

      id = IdRes3.mPayGuideTitle;
      TextView mPayGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayGuideTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even after all six children were found.
      return new PlayerLivePayGuideWidgetBinding((RelativeLayout) rootView, divider, ivSuperIcon,
          mPayGuideBtn, mPayGuideContent, mPayGuideSubtitle, mPayGuideTitle);
    }
    // Reached only through a break, with id still holding the first child that was missing; the
    // children after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
