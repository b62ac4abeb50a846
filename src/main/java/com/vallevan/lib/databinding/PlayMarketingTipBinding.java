/*
 * Wraps one inflated tip layout and keeps typed references to a close row, a guide image and the
 * root, which is held under a second name as well. A caller gets an instance either from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a tree it already has.
 * Only bind calls the private constructor, so each field is fixed once the binding exists.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class PlayMarketingTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backCloseTip;

  @NonNull
  public final SimpleDraweeView bgGuide;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by a child lookup,
   * so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout newGuide;

  private PlayMarketingTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backCloseTip, @NonNull SimpleDraweeView bgGuide,
      @NonNull ConstraintLayout newGuide) {
    this.rootView = rootView;
    this.backCloseTip = backCloseTip;
    this.bgGuide = bgGuide;
    this.newGuide = newGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMarketingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root can take layout params from it;
   * attaching is done by the addView below and only on request, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static PlayMarketingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.play_marketing_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMarketingTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.back_close_tip;
      LinearLayout backCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (backCloseTip == null) {
        break missingId;
      }

      id = IdRes3.bg_guide;
      SimpleDraweeView bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
        break missingId;
      }

      // The guide container is the root itself, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups have already succeeded.
      ConstraintLayout newGuide = (ConstraintLayout) rootView;

      return new PlayMarketingTipBinding((ConstraintLayout) rootView, backCloseTip, bgGuide,
          newGuide);
    }
    // Turns the numeric id of the first absent child into its resource name, in the form
    // package:id/name, so a missing bg_guide is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
