/*
 * Wraps one inflated list-item layout and hands out typed references to thirty-three child views
 * plus the root. inflate builds the view tree from the layout resource and passes it to bind. bind
 * looks up every child by id in a fixed order. It then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. Callers get either a fully
 * populated instance or an exception, never a partly bound one, and because the fields are final
 * they point at the same views for the holder's whole life.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.AdLabelView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

/**
 * Implementing ViewBinding lets code that knows nothing of this layout still reach its root
 * through getRoot.
 */
public final class RecyclerViewItemMainContentTopicV2Binding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to RelativeLayout, so a layout whose root has
   * another class fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null because bind calls the constructor only after all lookups
   * succeed. Adding or removing a view means changing the field, the constructor parameter, the
   * constructor call and the lookup in bind together.
   */
  @NonNull
  public final ScalableImageView img1;

  @NonNull
  public final ScalableImageView img2;

  @NonNull
  public final ScalableImageView img3;

  @NonNull
  public final ScalableImageView img4;

  @NonNull
  public final ScalableImageView img5;

  @NonNull
  public final ScalableImageView img6;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final TextView item1Title;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final TextView item2Title;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final TextView item3Title;

  @NonNull
  public final FrameLayout itemInside1;

  @NonNull
  public final FrameLayout itemInside2;

  @NonNull
  public final FrameLayout itemInside3;

  @NonNull
  public final ScalableImageView ivMarker1;

  @NonNull
  public final ScalableImageView ivMarker2;

  @NonNull
  public final ScalableImageView ivMarker3;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic1;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic2;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic3;

  @NonNull
  public final LinearLayout layoutMulti;

  @NonNull
  public final LinearLayout layoutTitle1;

  @NonNull
  public final LinearLayout layoutTitle2;

  @NonNull
  public final LinearLayout layoutTitle3;

  /**
   * This is the very same object as rootView, bound by a cast rather than by a lookup, so changes
   * made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout subContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final AdLabelView tvAdLabel1;

  @NonNull
  public final AdLabelView tvAdLabel2;

  @NonNull
  public final AdLabelView tvAdLabel3;

  @NonNull
  public final BadgeView tvBadgeBig1;

  @NonNull
  public final BadgeView tvBadgeBig2;

  @NonNull
  public final BadgeView tvBadgeBig3;

  /**
   * Declared as plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View viewSpace;

  /**
   * The constructor is private, so instances come only from bind. It stores the references as
   * given and checks nothing, relying on bind to have rejected nulls. Many parameters share a
   * type, such as the six ScalableImageView images, so swapping two arguments in the call would
   * compile and silently bind the wrong views.
   */
  private RecyclerViewItemMainContentTopicV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ScalableImageView img1, @NonNull ScalableImageView img2,
      @NonNull ScalableImageView img3, @NonNull ScalableImageView img4,
      @NonNull ScalableImageView img5, @NonNull ScalableImageView img6,
      @NonNull FrameLayout item1, @NonNull TextView item1Title, @NonNull FrameLayout item2,
      @NonNull TextView item2Title, @NonNull FrameLayout item3, @NonNull TextView item3Title,
      @NonNull FrameLayout itemInside1, @NonNull FrameLayout itemInside2,
      @NonNull FrameLayout itemInside3, @NonNull ScalableImageView ivMarker1,
      @NonNull ScalableImageView ivMarker2, @NonNull ScalableImageView ivMarker3,
      @NonNull LottieAnimationView ivMarkerDynamic1,
      @NonNull LottieAnimationView ivMarkerDynamic2,
      @NonNull LottieAnimationView ivMarkerDynamic3, @NonNull LinearLayout layoutMulti,
      @NonNull LinearLayout layoutTitle1, @NonNull LinearLayout layoutTitle2,
      @NonNull LinearLayout layoutTitle3, @NonNull RelativeLayout subContent,
      @NonNull TextView title, @NonNull AdLabelView tvAdLabel1, @NonNull AdLabelView tvAdLabel2,
      @NonNull AdLabelView tvAdLabel3, @NonNull BadgeView tvBadgeBig1,
      @NonNull BadgeView tvBadgeBig2, @NonNull BadgeView tvBadgeBig3, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.item1 = item1;
    this.item1Title = item1Title;
    this.item2 = item2;
    this.item2Title = item2Title;
    this.item3 = item3;
    this.item3Title = item3Title;
    this.itemInside1 = itemInside1;
    this.itemInside2 = itemInside2;
    this.itemInside3 = itemInside3;
    this.ivMarker1 = ivMarker1;
    this.ivMarker2 = ivMarker2;
    this.ivMarker3 = ivMarker3;
    this.ivMarkerDynamic1 = ivMarkerDynamic1;
    this.ivMarkerDynamic2 = ivMarkerDynamic2;
    this.ivMarkerDynamic3 = ivMarkerDynamic3;
    this.layoutMulti = layoutMulti;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitle2 = layoutTitle2;
    this.layoutTitle3 = layoutTitle3;
    this.subContent = subContent;
    this.title = title;
    this.tvAdLabel1 = tvAdLabel1;
    this.tvAdLabel2 = tvAdLabel2;
    this.tvAdLabel3 = tvAdLabel3;
    this.tvBadgeBig1 = tvBadgeBig1;
    this.tvBadgeBig2 = tvBadgeBig2;
    this.tvBadgeBig3 = tvBadgeBig3;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that is exposed as subContent.
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams,
    // so the root comes back without parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the parent only supplies LayoutParams for the
    // root. When the caller asks to attach, that is done separately with addView below.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_content_topic_v2, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself. It
   * returns null when nothing matches, and also when the root is not a ViewGroup, in which case
   * the very first lookup fails. The block ends in a return, so leaving it by a break is the only
   * route to the throw.
   */
  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure path can report which view is missing.
    int id;
    // On a break, id holds the first id that was not found. For example, if img1 and img2 exist
    // but img3 does not, id is IdRes6.img3 and none of the later ids are checked.
    missingId: {
      id = IdRes6.img1;
      // The generic result is assigned to the declared type. A view of another class under this id
      // therefore raises ClassCastException here, not the missing-view error.
      ScalableImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = IdRes6.img2;
      ScalableImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = IdRes6.img3;
      ScalableImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = IdRes6.img4;
      ScalableImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = IdRes6.img5;
      ScalableImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = IdRes6.img6;
      ScalableImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      // The constants follow the layout's id spellings, such as item_1 and item1_title, not the
      // Java field names, so they must match the resource entries exactly.
      id = IdRes6.item_1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = IdRes6.item1_title;
      TextView item1Title = ViewBindings.findChildViewById(rootView, id);
      if (item1Title == null) {
        break missingId;
      }

      id = IdRes6.item_2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = IdRes6.item2_title;
      TextView item2Title = ViewBindings.findChildViewById(rootView, id);
      if (item2Title == null) {
        break missingId;
      }

      id = IdRes6.item_3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = IdRes6.item3_title;
      TextView item3Title = ViewBindings.findChildViewById(rootView, id);
      if (item3Title == null) {
        break missingId;
      }

      id = IdRes6.item_inside_1;
      FrameLayout itemInside1 = ViewBindings.findChildViewById(rootView, id);
      if (itemInside1 == null) {
        break missingId;
      }

      id = IdRes6.item_inside_2;
      FrameLayout itemInside2 = ViewBindings.findChildViewById(rootView, id);
      if (itemInside2 == null) {
        break missingId;
      }

      id = IdRes6.item_inside_3;
      FrameLayout itemInside3 = ViewBindings.findChildViewById(rootView, id);
      if (itemInside3 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker1;
      ScalableImageView ivMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker1 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker2;
      ScalableImageView ivMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker2 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker3;
      ScalableImageView ivMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker3 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker_dynamic1;
      LottieAnimationView ivMarkerDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic1 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker_dynamic2;
      LottieAnimationView ivMarkerDynamic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic2 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker_dynamic3;
      LottieAnimationView ivMarkerDynamic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic3 == null) {
        break missingId;
      }

      id = IdRes6.layout_multi;
      LinearLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = IdRes6.layout_title_1;
      LinearLayout layoutTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle1 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_2;
      LinearLayout layoutTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle2 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_3;
      LinearLayout layoutTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      // The root is reused instead of searched, since findChildViewById never matches the root. id
      // is left unchanged here, so it still names layout_title_3 until the next assignment.
      RelativeLayout subContent = (RelativeLayout) rootView;

      id = IdRes6.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes6.tv_ad_label_1;
      AdLabelView tvAdLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel1 == null) {
        break missingId;
      }

      id = IdRes6.tv_ad_label_2;
      AdLabelView tvAdLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel2 == null) {
        break missingId;
      }

      id = IdRes6.tv_ad_label_3;
      AdLabelView tvAdLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel3 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_big_1;
      BadgeView tvBadgeBig1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBig1 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_big_2;
      BadgeView tvBadgeBig2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBig2 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_big_3;
      BadgeView tvBadgeBig3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBig3 == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, every local is non-null and
      // construction follows.
      id = IdRes6.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The second cast of rootView
      // cannot fail once the subContent cast has succeeded.
      return new RecyclerViewItemMainContentTopicV2Binding((RelativeLayout) rootView, img1, img2,
          img3, img4, img5, img6, item1, item1Title, item2, item2Title, item3, item3Title,
          itemInside1, itemInside2, itemInside3, ivMarker1, ivMarker2, ivMarker3, ivMarkerDynamic1,
          ivMarkerDynamic2, ivMarkerDynamic3, layoutMulti, layoutTitle1, layoutTitle2, layoutTitle3,
          subContent, title, tvAdLabel1, tvAdLabel2, tvAdLabel3, tvBadgeBig1, tvBadgeBig2,
          tvBadgeBig3, viewSpace);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
