/*
 * Wraps the spotlight section layout. Its ConstraintLayout root holds background and title images,
 * an info container, a video FrameLayout, four LinearLayout rows, a card list, a top mask view and
 * four text views. Both inflate overloads end in bind, which resolves all fourteen children by id
 * in a fixed order and builds the binding only when every lookup succeeds. Callers then reach each
 * child through a final public field instead of searching the tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class TabItemOgvSubzoneSpotlightBinding implements ViewBinding {
  @NonNull
   private final ConstraintLayout rootView;

  @NonNull
   public final BiliImageView bivBackground;

  @NonNull
   public final BiliImageView bivTitleImage;

  /**
   * clInfoContainer is a ConstraintLayout found below the root ConstraintLayout; the two are
   * distinct views even though they share a type.
   */
  @NonNull
   public final ConstraintLayout clInfoContainer;

  @NonNull
   public final FrameLayout flVideoContainer;

  @NonNull
   public final LinearLayout llBadgeRow;

  @NonNull
   public final LinearLayout llCornermarks;

  @NonNull
   public final LinearLayout llInfoMask;

  @NonNull
   public final LinearLayout llLabels;

  @NonNull
   public final TvRecyclerView rvCards;

  @NonNull
   public final View topMask;

  @NonNull
   public final TextView tvCategory;

  @NonNull
   public final TextView tvDesc;

  @NonNull
   public final TextView tvTag;

  @NonNull
   public final TextView tvTitle;

   /**
    * All arguments are stored unchanged, and their order must match the call in bind. Several
    * adjacent parameters share a type, so swapping two LinearLayouts or TextViews would still
    * compile but bind the wrong views.
    */
   private TabItemOgvSubzoneSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivBackground, @NonNull BiliImageView bivTitleImage,
      @NonNull ConstraintLayout clInfoContainer, @NonNull FrameLayout flVideoContainer,
      @NonNull LinearLayout llBadgeRow, @NonNull LinearLayout llCornermarks,
      @NonNull LinearLayout llInfoMask, @NonNull LinearLayout llLabels,
      @NonNull TvRecyclerView rvCards, @NonNull View topMask, @NonNull TextView tvCategory,
      @NonNull TextView tvDesc, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivBackground = bivBackground;
    this.bivTitleImage = bivTitleImage;
    this.clInfoContainer = clInfoContainer;
    this.flVideoContainer = flVideoContainer;
    this.llBadgeRow = llBadgeRow;
    this.llCornermarks = llCornermarks;
    this.llInfoMask = llInfoMask;
    this.llLabels = llLabels;
    this.rvCards = rvCards;
    this.topMask = topMask;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout params. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.tab_item_ogv_subzone_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The fourteen lookups run in field order, with id updated before each. A break at any point
      // leaves id naming the first absent child, for example llInfoMask if the first six were
      // found.
      id = ViewIds.bivBackground;
      BiliImageView bivBackground = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
      if (bivBackground == null) {
        break missingId;
      }

      id = ViewIds.bivTitleImage;
      BiliImageView bivTitleImage = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
      if (bivTitleImage == null) {
        break missingId;
      }

      id = ViewIds.clInfoContainer;
      // This cast, like the root cast below, expects a ConstraintLayout; a different container
      // type under either id throws ClassCastException rather than the missing-view error.
      ConstraintLayout clInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.flVideoContainer;
      FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.llBadgeRow;
      LinearLayout llBadgeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBadgeRow == null) {
        break missingId;
      }

      id = ViewIds.llCornermarks;
      LinearLayout llCornermarks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCornermarks == null) {
        break missingId;
      }

      id = ViewIds.llInfoMask;
      LinearLayout llInfoMask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfoMask == null) {
        break missingId;
      }

      id = ViewIds.llLabels;
      LinearLayout llLabels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = ViewIds.rvCards;
      TvRecyclerView rvCards = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = ViewIds.topMask;
      // topMask is a plain View with no cast, so a view of any type is accepted.
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = ViewIds.tvCategory;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tvTag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of the wrong type is
      // therefore reported as a cast failure, not as a missing id.
      return new TabItemOgvSubzoneSpotlightBinding((ConstraintLayout) rootView, bivBackground,
          bivTitleImage, clInfoContainer, flVideoContainer, llBadgeRow, llCornermarks, llInfoMask,
          llLabels, rvCards, topMask, tvCategory, tvDesc, tvTag, tvTitle);
    }
    // Only a break reaches this line; the name from getResourceName lets the message identify the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
