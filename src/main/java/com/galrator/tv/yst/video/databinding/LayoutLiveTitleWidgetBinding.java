/*
 * Binds the layout LayoutRes10.layout_live_title_widget, a FrameLayout root with nine required
 * descendants, to typed final fields. Either inflate overload inflates without attaching,
 * optionally adds the root to a parent and delegates to bind. bind looks up each id in declaration
 * order, breaks out to a single throw at the first absent view, and otherwise builds the binding.
 * Because every field is checked before construction, consumers can use the fields without their
 * own null checks.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class LayoutLiveTitleWidgetBinding implements ViewBinding {
  /**
   * Only bind fills this field, by casting the view it was given, so getRoot exposes it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  @NonNull
  public final ImageView liveAlias;

  /**
   * liveHotDivider and vTitleBg are typed as plain View, so only View methods are available on
   * them without a further cast.
   */
  @NonNull
  public final View liveHotDivider;

  @NonNull
  public final BiliImageView liveJumpImg;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final AppCompatTextView tvLiveHot;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  private LayoutLiveTitleWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull ImageView liveAlias, @NonNull View liveHotDivider,
      @NonNull BiliImageView liveJumpImg, @NonNull UniteCategoryLayout subtitle,
      @NonNull AppCompatTextView tvLiveHot, @NonNull View vTitleBg,
      @NonNull BoldTextView videoTitle, @NonNull LinearLayout videoTitleFl) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.liveAlias = liveAlias;
    this.liveHotDivider = liveHotDivider;
    this.liveJumpImg = liveJumpImg;
    this.subtitle = subtitle;
    this.tvLiveHot = tvLiveHot;
    this.vTitleBg = vTitleBg;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTitleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTitleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that inflate returns the FrameLayout root rather than the parent;
    // attaching happens below, and it needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.layout_live_title_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTitleWidgetBinding bind(@NonNull View rootView) {
    // Always assigned before any break, so the throw at the end reports the id of the lookup that
    // failed.
    int id;
    // Any failed lookup jumps past the return to the throw; only when all nine are found does
    // execution reach the constructor.
    missingId: {
      id = IdRes9.bg_cover;
      // findChildViewById searches only descendants of rootView. For example, if bg_cover exists
      // but live_alias does not, the second check breaks and the message names live_alias's
      // resource.
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = IdRes9.live_alias;
      ImageView liveAlias = ViewBindings.findChildViewById(rootView, id);
      if (liveAlias == null) {
        break missingId;
      }

      id = IdRes9.liveHotDivider;
      View liveHotDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveHotDivider == null) {
        break missingId;
      }

      id = IdRes9.liveJumpImg;
      BiliImageView liveJumpImg = ViewBindings.findChildViewById(rootView, id);
      if (liveJumpImg == null) {
        break missingId;
      }

      id = IdRes9.subtitle;
      // The generic result is cast to UniteCategoryLayout on assignment, so a view with this id
      // but of a different class throws ClassCastException here instead of breaking to the
      // missing-id path.
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes9.tvLiveHot;
      AppCompatTextView tvLiveHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHot == null) {
        break missingId;
      }

      id = IdRes9.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = IdRes9.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdRes9.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups have passed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutLiveTitleWidgetBinding((FrameLayout) rootView, bgCover, liveAlias,
          liveHotDivider, liveJumpImg, subtitle, tvLiveHot, vTitleBg, videoTitle, videoTitleFl);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
