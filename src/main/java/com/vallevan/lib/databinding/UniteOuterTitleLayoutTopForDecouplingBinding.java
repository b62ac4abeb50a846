/*
 * Binds the views of a FrameLayout-rooted title layout that pairs the outer title set with live
 * and paid pieces but has no ad group icon or mark: background cover, live alias icon, category
 * subtitle, VIP prompt text, title background, bold title and its container, plus live pay guide
 * and score ViewStubs. Either inflate overload ends in bind, or callers can call bind on a root
 * they already inflated. bind runs nine child lookups in a fixed order and throws at the first
 * missing id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class UniteOuterTitleLayoutTopForDecouplingBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot can return this narrower type through a covariant override of
   * ViewBinding's View-returning method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  /**
   * Always the root itself, taken by cast in bind, never a child.
   */
  @NonNull
  public final FrameLayout commonFirstCover;

  @NonNull
  public final ImageView liveAlias;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  /**
   * The stub captured at bind time; after it is inflated, ViewStub detaches it and this field does
   * not follow to the inflated view, so callers must keep the view returned by the stub's inflate.
   */
  @NonNull
  public final ViewStub vsLivePayGuide;

  @NonNull
  public final ViewStub vsScore;

  private UniteOuterTitleLayoutTopForDecouplingBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull FrameLayout commonFirstCover,
      @NonNull ImageView liveAlias, @NonNull UniteCategoryLayout subtitle,
      @NonNull TextView tvVipPrompt, @NonNull View vTitleBg, @NonNull BoldTextView videoTitle,
      @NonNull LinearLayout videoTitleFl, @NonNull ViewStub vsLivePayGuide,
      @NonNull ViewStub vsScore) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.commonFirstCover = commonFirstCover;
    this.liveAlias = liveAlias;
    this.subtitle = subtitle;
    this.tvVipPrompt = tvVipPrompt;
    this.vTitleBg = vTitleBg;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
    this.vsLivePayGuide = vsLivePayGuide;
    this.vsScore = vsScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniteOuterTitleLayoutTopForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is created standalone, and its XML layout attributes
    // are not applied because no parent generates layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniteOuterTitleLayoutTopForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutRes3.unite_outer_title_layout_top_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniteOuterTitleLayoutTopForDecouplingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes3.bg_cover;
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      // Cast instead of lookup since findChildViewById checks only descendants; a root of any
      // other type fails here with ClassCastException.
      FrameLayout commonFirstCover = (FrameLayout) rootView;

      id = IdRes3.live_alias;
      ImageView liveAlias = ViewBindings.findChildViewById(rootView, id);
      if (liveAlias == null) {
        break missingId;
      }

      id = IdRes3.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes3.tv_vip_prompt;
      TextView tvVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrompt == null) {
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

      id = IdRes3.vs_live_pay_guide;
      ViewStub vsLivePayGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsLivePayGuide == null) {
        break missingId;
      }

      id = IdRes3.vs_score;
      ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
      if (vsScore == null) {
        break missingId;
      }

      return new UniteOuterTitleLayoutTopForDecouplingBinding((FrameLayout) rootView, bgCover,
          commonFirstCover, liveAlias, subtitle, tvVipPrompt, vTitleBg, videoTitle, videoTitleFl,
          vsLivePayGuide, vsScore);
    }
    // Example: a root containing every child except tv_vip_prompt passes bg_cover, live_alias and
    // subtitle, breaks at the fourth check, and this line names tv_vip_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
