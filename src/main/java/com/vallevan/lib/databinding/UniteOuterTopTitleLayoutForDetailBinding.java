/*
 * Binds a header layout: it inflates a layout resource whose root is a FrameLayout and resolves
 * six named child views into public final fields. Both inflate overloads end in bind. bind looks
 * up the children one at a time and either builds the binding or throws an exception naming the
 * first ID it could not find. A binding therefore exists only when every view was found, so
 * callers can read the fields without null checks or further lookups.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class UniteOuterTopTitleLayoutForDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  /**
   * This is the same object as rootView and getRoot, because bind takes it from the root view
   * itself rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout commonFirstCover;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  @NonNull
  public final ViewStub vsScore;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private UniteOuterTopTitleLayoutForDetailBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull FrameLayout commonFirstCover,
      @NonNull UniteCategoryLayout subtitle, @NonNull View vTitleBg,
      @NonNull BoldTextView videoTitle, @NonNull LinearLayout videoTitleFl,
      @NonNull ViewStub vsScore) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.commonFirstCover = commonFirstCover;
    this.subtitle = subtitle;
    this.vTitleBg = vTitleBg;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
    this.vsScore = vsScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniteOuterTopTitleLayoutForDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniteOuterTopTitleLayoutForDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies layout params, and attaching is done separately below, so the view passed to bind
    // is the inflated root and not the parent.
    View root = inflater.inflate(LayoutRes3.unite_outer_top_title_layout_for_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniteOuterTopTitleLayoutForDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID it was searching
    // for, so the code after the block can name it. Reaching the return means all five child
    // lookups succeeded.
    missingId: {
      id = IdRes3.bg_cover;
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root is cast here
      // rather than looked up. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout commonFirstCover = (FrameLayout) rootView;

      id = IdRes3.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes3.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = IdRes3.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdRes3.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      id = IdRes3.vs_score;
      ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
      if (vsScore == null) {
        break missingId;
      }

      return new UniteOuterTopTitleLayoutForDetailBinding((FrameLayout) rootView, bgCover,
          commonFirstCover, subtitle, vTitleBg, videoTitle, videoTitleFl, vsScore);
    }
    // Turns the numeric ID into its resource name, in the form package:type/entry, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
