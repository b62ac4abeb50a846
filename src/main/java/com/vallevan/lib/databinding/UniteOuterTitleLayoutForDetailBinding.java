/*
 * Binds the views of a FrameLayout-rooted title layout used for detail display: background cover,
 * ad group icon and mark, category subtitle, a title background view, the bold title with its
 * LinearLayout container and a score ViewStub. The one-argument inflate delegates to the
 * three-argument one with no parent; that version inflates detached, adds the root to parent only
 * when asked and passes it to bind. bind checks eight children in order and throws naming the
 * first id it cannot find, so a returned binding has every field set.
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

public final class UniteOuterTitleLayoutForDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  /**
   * Not a separate child: bind fills it with the root cast to FrameLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout commonFirstCover;

  @NonNull
  public final BiliImageView ivAdGroupIcon;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final BoldTextView tvAdGroupMark;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  @NonNull
  public final ViewStub vsScore;

  private UniteOuterTitleLayoutForDetailBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull FrameLayout commonFirstCover,
      @NonNull BiliImageView ivAdGroupIcon, @NonNull UniteCategoryLayout subtitle,
      @NonNull BoldTextView tvAdGroupMark, @NonNull View vTitleBg,
      @NonNull BoldTextView videoTitle, @NonNull LinearLayout videoTitleFl,
      @NonNull ViewStub vsScore) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.commonFirstCover = commonFirstCover;
    this.ivAdGroupIcon = ivAdGroupIcon;
    this.subtitle = subtitle;
    this.tvAdGroupMark = tvAdGroupMark;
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
  public static UniteOuterTitleLayoutForDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniteOuterTitleLayoutForDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type decide the root's layout
    // params while leaving attachment to the addView below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutRes3.unite_outer_title_layout_for_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniteOuterTitleLayoutForDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes3.bg_cover;
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only visits descendants;
      // a root that is not a FrameLayout makes this throw ClassCastException before any later
      // lookup.
      FrameLayout commonFirstCover = (FrameLayout) rootView;

      id = IdRes3.iv_ad_group_icon;
      BiliImageView ivAdGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdGroupIcon == null) {
        break missingId;
      }

      id = IdRes3.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes3.tv_ad_group_mark;
      BoldTextView tvAdGroupMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdGroupMark == null) {
        break missingId;
      }

      // vTitleBg is typed as plain View, so any view type carrying v_title_bg satisfies this
      // lookup, unlike the typed ones around it.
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

      return new UniteOuterTitleLayoutForDetailBinding((FrameLayout) rootView, bgCover,
          commonFirstCover, ivAdGroupIcon, subtitle, tvAdGroupMark, vTitleBg, videoTitle,
          videoTitleFl, vsScore);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a layout
    // lacking only vs_score passes seven checks and reports vs_score here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
