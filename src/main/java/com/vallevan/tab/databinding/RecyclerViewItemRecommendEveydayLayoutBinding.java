/*
 * Gives typed access to the views of an inflated list item whose root is a LinearLayout. The
 * inflate overloads create the view tree from its layout resource and hand the root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up eleven required children by
 * id, one after another, and builds the binding through the private constructor only when all of
 * them are present. The first missing child ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemRecommendEveydayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSeeEveryday;

  @NonNull
  public final FrameLayout flSeeEverydayMore;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final ScalableImageView ivSeeEveryday;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final BoldTextView subtitleLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoreSubtitle;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final BoldTextView tvSubtitle;

  /**
   * Reached only from bind once all eleven lookups have succeeded, so every public field is
   * non-null for the life of the binding.
   */
  private RecyclerViewItemRecommendEveydayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSeeEveryday, @NonNull FrameLayout flSeeEverydayMore,
      @NonNull ImageView img, @NonNull CircleImageView ivPortrait,
      @NonNull ScalableImageView ivSeeEveryday, @NonNull LinearLayout llSubtitle,
      @NonNull BoldTextView subtitleLabel, @NonNull TextView title,
      @NonNull TextView tvMoreSubtitle, @NonNull TextView tvMoreTitle,
      @NonNull BoldTextView tvSubtitle) {
    this.rootView = rootView;
    this.flSeeEveryday = flSeeEveryday;
    this.flSeeEverydayMore = flSeeEverydayMore;
    this.img = img;
    this.ivPortrait = ivPortrait;
    this.ivSeeEveryday = ivSeeEveryday;
    this.llSubtitle = llSubtitle;
    this.subtitleLabel = subtitleLabel;
    this.title = title;
    this.tvMoreSubtitle = tvMoreSubtitle;
    this.tvMoreTitle = tvMoreTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemRecommendEveydayLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ attributes and leaves the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemRecommendEveydayLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to generate layout
    // params for the root; the attach is done by hand below.
    View root = inflater.inflate(LayoutIds.recycler_view_item_recommend_eveyday_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemRecommendEveydayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // Order matters: if both title and tvSubtitle are missing, only title is reported.
    missingId: {
      id = IdRes6.fl_see_everyday;
      FrameLayout flSeeEveryday = ViewBindings.findChildViewById(rootView, id);
      if (flSeeEveryday == null) {
        break missingId;
      }

      id = IdRes6.fl_see_everyday_more;
      FrameLayout flSeeEverydayMore = ViewBindings.findChildViewById(rootView, id);
      if (flSeeEverydayMore == null) {
        break missingId;
      }

      id = IdRes6.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.iv_portrait;
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = IdRes6.iv_see_everyday;
      ScalableImageView ivSeeEveryday = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeEveryday == null) {
        break missingId;
      }

      id = IdRes6.ll_subtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = IdRes6.subtitle_label;
      BoldTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = IdRes6.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes6.tv_more_subtitle;
      TextView tvMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      BoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new RecyclerViewItemRecommendEveydayLayoutBinding((LinearLayout) rootView,
          flSeeEveryday, flSeeEverydayMore, img, ivPortrait, ivSeeEveryday, llSubtitle,
          subtitleLabel, title, tvMoreSubtitle, tvMoreTitle, tvSubtitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message, for
    // example ending in ll_subtitle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
