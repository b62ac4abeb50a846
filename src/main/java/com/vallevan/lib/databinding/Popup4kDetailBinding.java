/*
 * Inflates a popup layout with a ConstraintLayout root and resolves five children: a background
 * view, a cover image, two text views and an arrow view. Both inflate overloads end in bind. bind
 * looks up each id in a set order and stops at the first missing one with a NullPointerException
 * carrying its resource name.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class Popup4kDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, but callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final BiliImageView ystVideoGuideIvCover;

  @NonNull
  public final TextView ystVideoGuideTvDesc;

  @NonNull
  public final TextView ystVideoGuideTvTitle;

  @NonNull
  public final View ystVideoGuideViewArrow;

  private Popup4kDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBg,
      @NonNull BiliImageView ystVideoGuideIvCover, @NonNull TextView ystVideoGuideTvDesc,
      @NonNull TextView ystVideoGuideTvTitle, @NonNull View ystVideoGuideViewArrow) {
    this.rootView = rootView;
    this.viewBg = viewBg;
    this.ystVideoGuideIvCover = ystVideoGuideIvCover;
    this.ystVideoGuideTvDesc = ystVideoGuideTvDesc;
    this.ystVideoGuideTvTitle = ystVideoGuideTvTitle;
    this.ystVideoGuideViewArrow = ystVideoGuideViewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Popup4kDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Popup4kDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.POPUP_4K_DETAIL, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Popup4kDetailBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the error names the first missing child; if the title text is
    // absent after the description was found, it is IdRes2.ystVideoGuideTvTitle.
    int id;
    // Any missing view breaks out to the error below.
    missingId: {
      id = IdRes2.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = IdRes2.ystVideoGuideIvCover;
      BiliImageView ystVideoGuideIvCover = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideIvCover == null) {
        break missingId;
      }

      id = IdRes2.ystVideoGuideTvDesc;
      TextView ystVideoGuideTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideTvDesc == null) {
        break missingId;
      }

      id = IdRes2.ystVideoGuideTvTitle;
      TextView ystVideoGuideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideTvTitle == null) {
        break missingId;
      }

      id = IdRes2.ystVideoGuideViewArrow;
      View ystVideoGuideViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideViewArrow == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root other than a ConstraintLayout throws a
      // ClassCastException here.
      return new Popup4kDetailBinding((ConstraintLayout) rootView, viewBg, ystVideoGuideIvCover,
          ystVideoGuideTvDesc, ystVideoGuideTvTitle, ystVideoGuideViewArrow);
    }
    // The resource name of the missing id forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
