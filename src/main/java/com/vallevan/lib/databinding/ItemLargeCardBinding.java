/*
 * Binds the item_large_card layout, rooted at a ConstraintLayout, to nineteen typed child views:
 * cover image, text lines, badge, progress bar, layout helpers, a view-more group and a ViewStub.
 * inflate() builds the tree and hands it to bind(). bind() looks each child up in field order and
 * stops at the first one absent, throwing with its id; otherwise it passes every view to the
 * private constructor. The binding holds only final references, so it reflects the tree as bound
 * and never queries it again.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemLargeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field is set once by the constructor and is never null, since bind() throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final BadgeView badge;

  /**
   * Barrier and the two Space fields draw nothing themselves, but bind() still requires them, so
   * removing one from the layout makes every bind() of this card throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cardBg;

  @NonNull
  public final SimpleDraweeView ivCover;

  /**
   * ivMarker is a ScalableImageView here but a SimpleDraweeView in ItemMyTabCardBinding, so code
   * shared between the two cards cannot treat this field as one type.
   */
  @NonNull
  public final ScalableImageView ivMarker;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewMore and its image, subtitle and title views are what this card has beyond
   * ItemMyTabCardBinding; bind() requires all four.
   */
  @NonNull
  public final LinearLayoutCompat viewMore;

  @NonNull
  public final AppCompatImageView viewMoreImg;

  @NonNull
  public final AppCompatTextView viewMoreSubtitle;

  @NonNull
  public final AppCompatTextView viewMoreTitle;

  /**
   * A ViewStub leaves the hierarchy once inflated. This field keeps pointing at the stub, and
   * binding a tree where it was already inflated reports this id missing unless the inflated view
   * reuses it.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  /**
   * Private, so bind() is the only way to create an instance, and every reference passed here has
   * already been checked for null.
   */
  private ItemLargeCardBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badge,
      @NonNull Barrier barrier, @NonNull ConstraintLayout cardBg,
      @NonNull SimpleDraweeView ivCover, @NonNull ScalableImageView ivMarker,
      @NonNull CircleImageView ivPortrait, @NonNull ProgressBar pbHistory, @NonNull Space space,
      @NonNull Space spaceInfo, @NonNull TextView tvDuration, @NonNull TextView tvInfo,
      @NonNull TextView tvLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull LinearLayoutCompat viewMore, @NonNull AppCompatImageView viewMoreImg,
      @NonNull AppCompatTextView viewMoreSubtitle, @NonNull AppCompatTextView viewMoreTitle,
      @NonNull ViewStub vsLottieCornerMark) {
    this.rootView = rootView;
    this.badge = badge;
    this.barrier = barrier;
    this.cardBg = cardBg;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.ivPortrait = ivPortrait;
    this.pbHistory = pbHistory;
    this.space = space;
    this.spaceInfo = spaceInfo;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewMore = viewMore;
    this.viewMoreImg = viewMoreImg;
    this.viewMoreSubtitle = viewMoreSubtitle;
    this.viewMoreTitle = viewMoreTitle;
    this.vsLottieCornerMark = vsLottieCornerMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by the addView below, which
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutRes3.item_large_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeCardBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several children are absent the error names the
      // earliest. With badge present and barrier and card_bg both absent, id is IdRes3.barrier at
      // the break and card_bg is never searched.
      id = IdRes3.badge;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = IdRes3.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = IdRes3.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = IdRes3.iv_cover;
      // Assigning to a typed local throws ClassCastException if the view under this id has a
      // different class, before the null check runs.
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes3.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes3.iv_portrait;
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = IdRes3.pb_history;
      ProgressBar pbHistory = ViewBindings.findChildViewById(rootView, id);
      if (pbHistory == null) {
        break missingId;
      }

      id = IdRes3.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = IdRes3.space_info;
      Space spaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo == null) {
        break missingId;
      }

      id = IdRes3.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = IdRes3.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = IdRes3.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // ItemFooterBinding also uses the tv_subtitle and tv_title ids. Each lookup is confined to
      // this rootView's tree, so the same id in another layout does not interfere.
      id = IdRes3.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes3.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes3.view_more;
      LinearLayoutCompat viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = IdRes3.view_more_img;
      AppCompatImageView viewMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreImg == null) {
        break missingId;
      }

      id = IdRes3.view_more_subtitle;
      AppCompatTextView viewMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreSubtitle == null) {
        break missingId;
      }

      id = IdRes3.view_more_title;
      AppCompatTextView viewMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTitle == null) {
        break missingId;
      }

      id = IdRes3.vs_lottie_corner_mark;
      ViewStub vsLottieCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (vsLottieCornerMark == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemLargeCardBinding((ConstraintLayout) rootView, badge, barrier, cardBg, ivCover,
          ivMarker, ivPortrait, pbHistory, space, spaceInfo, tvDuration, tvInfo, tvLabel, tvSubtitle,
          tvTitle, viewMore, viewMoreImg, viewMoreSubtitle, viewMoreTitle, vsLottieCornerMark);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
