/*
 * Maps the views of the layout LayoutIds.ysttab_layout_premium_cover_title_component onto typed
 * final fields, so callers reach each child without their own lookups. Both inflate overloads end
 * in bind, and bind can also take a root that was inflated elsewhere. bind looks up all eleven
 * child ids in a fixed order, stops at the first one it cannot find and throws with that id's
 * resource name. A binding is built only when every field can be filled, so none of them is null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabLayoutPremiumCoverTitleComponentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the FrameLayout that bind cast
   * it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrieGroupTitleArea;

  @NonNull
  public final BiliImageView bivArrowDown;

  @NonNull
  public final BiliImageView bivBannerCover;

  @NonNull
  public final BiliImageView bivGroupIcon;

  @NonNull
  public final BiliImageView bivVideoLabel;

  @NonNull
  public final ConstraintLayout clTitleArea;

  @NonNull
  public final LinearLayout llKeyDownGuide;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvKeyDownGuide;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvVideoDesc;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private YsttabLayoutPremiumCoverTitleComponentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrieGroupTitleArea, @NonNull BiliImageView bivArrowDown,
      @NonNull BiliImageView bivBannerCover, @NonNull BiliImageView bivGroupIcon,
      @NonNull BiliImageView bivVideoLabel, @NonNull ConstraintLayout clTitleArea,
      @NonNull LinearLayout llKeyDownGuide, @NonNull TextView tvGroupTitle,
      @NonNull TextView tvKeyDownGuide, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvVideoDesc) {
    this.rootView = rootView;
    this.barrieGroupTitleArea = barrieGroupTitleArea;
    this.bivArrowDown = bivArrowDown;
    this.bivBannerCover = bivBannerCover;
    this.bivGroupIcon = bivGroupIcon;
    this.bivVideoLabel = bivVideoLabel;
    this.clTitleArea = clTitleArea;
    this.llKeyDownGuide = llKeyDownGuide;
    this.tvGroupTitle = tvGroupTitle;
    this.tvKeyDownGuide = tvKeyDownGuide;
    this.tvTitle = tvTitle;
    this.tvVideoDesc = tvVideoDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabLayoutPremiumCoverTitleComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabLayoutPremiumCoverTitleComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false so that inflate returns the layout's own root rather than
    // the parent; the parent still supplies layout params, and attaching is left to the step
    // below.
    View root = inflater.inflate(LayoutIds.ysttab_layout_premium_cover_title_component, parent, false);
    // When attachToParent is true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabLayoutPremiumCoverTitleComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are absent the error names the first;
      // with bivBannerCover and tvTitle both missing, only bivBannerCover's id reaches the
      // message.
      id = ViewIds.barrieGroupTitleArea;
      Barrier barrieGroupTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (barrieGroupTitleArea == null) {
        break missingId;
      }

      id = ViewIds.bivArrowDown;
      BiliImageView bivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (bivArrowDown == null) {
        break missingId;
      }

      id = ViewIds.bivBannerCover;
      BiliImageView bivBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (bivBannerCover == null) {
        break missingId;
      }

      id = ViewIds.bivGroupIcon;
      BiliImageView bivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivGroupIcon == null) {
        break missingId;
      }

      id = ViewIds.bivVideoLabel;
      BiliImageView bivVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (bivVideoLabel == null) {
        break missingId;
      }

      id = ViewIds.clTitleArea;
      ConstraintLayout clTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (clTitleArea == null) {
        break missingId;
      }

      id = ViewIds.llKeyDownGuide;
      LinearLayout llKeyDownGuide = ViewBindings.findChildViewById(rootView, id);
      if (llKeyDownGuide == null) {
        break missingId;
      }

      id = ViewIds.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.tvKeyDownGuide;
      TextView tvKeyDownGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyDownGuide == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException, after all children were found.
      return new YsttabLayoutPremiumCoverTitleComponentBinding((FrameLayout) rootView,
          barrieGroupTitleArea, bivArrowDown, bivBannerCover, bivGroupIcon, bivVideoLabel,
          clTitleArea, llKeyDownGuide, tvGroupTitle, tvKeyDownGuide, tvTitle, tvVideoDesc);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
