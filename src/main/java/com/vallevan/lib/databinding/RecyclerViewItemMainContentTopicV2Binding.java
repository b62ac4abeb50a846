/*
 * Binds the views of the recycler_view_item_main_content_topic_v2 layout to typed fields, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each required child by ID, stops at the first one that is
 * absent, and hands the whole set to the private constructor. An instance holds only final
 * references into one inflated tree, and getRoot returns the RelativeLayout at its top.
 */
package com.vallevan.lib.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.R;

public final class RecyclerViewItemMainContentTopicV2Binding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reached through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * subContent is the same object as the root, not a child: bind fills it by casting rootView, so
   * anything done to it acts on the whole item.
   */
  @NonNull
  public final RelativeLayout subContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadgeBig1;

  @NonNull
  public final BadgeView tvBadgeBig2;

  @NonNull
  public final BadgeView tvBadgeBig3;

  @NonNull
  public final View viewSpace;

  /**
   * Only bind calls this, and it stores each reference as given. Adding a view therefore needs a
   * new field, a new parameter here and a matching argument in bind's final call, all kept in the
   * same order.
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
      @NonNull LottieAnimationView ivMarkerDynamic1, @NonNull LottieAnimationView ivMarkerDynamic2,
      @NonNull LottieAnimationView ivMarkerDynamic3, @NonNull LinearLayout layoutMulti,
      @NonNull LinearLayout layoutTitle1, @NonNull LinearLayout layoutTitle2,
      @NonNull LinearLayout layoutTitle3, @NonNull RelativeLayout subContent,
      @NonNull TextView title, @NonNull BadgeView tvBadgeBig1, @NonNull BadgeView tvBadgeBig2,
      @NonNull BadgeView tvBadgeBig3, @NonNull View viewSpace) {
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
    this.tvBadgeBig1 = tvBadgeBig1;
    this.tvBadgeBig2 = tvBadgeBig2;
    this.tvBadgeBig3 = tvBadgeBig3;
    this.viewSpace = viewSpace;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached,
   * so the caller must add it somewhere later.
   */
  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build layout params suited to
    // that parent while leaving the view detached, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_view_item_main_content_topic_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, including one inflated elsewhere. The
   * root must be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the missing view. For
    // example, if img1 to img5 resolve and img6 does not, the message carries img6's resource
    // name.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error code below. The
    // return inside the block runs only when every lookup succeeds. Lookups run in a fixed order,
    // so when several views are missing only the earliest one is reported.
    missingId: {
      id = R.id.img1;
      ScalableImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ScalableImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ScalableImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ScalableImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ScalableImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ScalableImageView img6 = rootView.findViewById(id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.item_1;
      FrameLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1_title;
      TextView item1Title = rootView.findViewById(id);
      if (item1Title == null) {
        break missingId;
      }

      id = R.id.item_2;
      FrameLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2_title;
      TextView item2Title = rootView.findViewById(id);
      if (item2Title == null) {
        break missingId;
      }

      id = R.id.item_3;
      FrameLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3_title;
      TextView item3Title = rootView.findViewById(id);
      if (item3Title == null) {
        break missingId;
      }

      id = R.id.item_inside_1;
      FrameLayout itemInside1 = rootView.findViewById(id);
      if (itemInside1 == null) {
        break missingId;
      }

      id = R.id.item_inside_2;
      FrameLayout itemInside2 = rootView.findViewById(id);
      if (itemInside2 == null) {
        break missingId;
      }

      id = R.id.item_inside_3;
      FrameLayout itemInside3 = rootView.findViewById(id);
      if (itemInside3 == null) {
        break missingId;
      }

      id = R.id.iv_marker1;
      ScalableImageView ivMarker1 = rootView.findViewById(id);
      if (ivMarker1 == null) {
        break missingId;
      }

      id = R.id.iv_marker2;
      ScalableImageView ivMarker2 = rootView.findViewById(id);
      if (ivMarker2 == null) {
        break missingId;
      }

      id = R.id.iv_marker3;
      ScalableImageView ivMarker3 = rootView.findViewById(id);
      if (ivMarker3 == null) {
        break missingId;
      }

      id = R.id.iv_marker_dynamic1;
      LottieAnimationView ivMarkerDynamic1 = rootView.findViewById(id);
      if (ivMarkerDynamic1 == null) {
        break missingId;
      }

      id = R.id.iv_marker_dynamic2;
      LottieAnimationView ivMarkerDynamic2 = rootView.findViewById(id);
      if (ivMarkerDynamic2 == null) {
        break missingId;
      }

      id = R.id.iv_marker_dynamic3;
      LottieAnimationView ivMarkerDynamic3 = rootView.findViewById(id);
      if (ivMarkerDynamic3 == null) {
        break missingId;
      }

      id = R.id.layout_multi;
      LinearLayout layoutMulti = rootView.findViewById(id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = R.id.layout_title_1;
      LinearLayout layoutTitle1 = rootView.findViewById(id);
      if (layoutTitle1 == null) {
        break missingId;
      }

      id = R.id.layout_title_2;
      LinearLayout layoutTitle2 = rootView.findViewById(id);
      if (layoutTitle2 == null) {
        break missingId;
      }

      id = R.id.layout_title_3;
      LinearLayout layoutTitle3 = rootView.findViewById(id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      // No lookup happens here. subContent is the root cast to RelativeLayout, so it cannot be
      // missing, and id keeps the value from layout_title_3.
      RelativeLayout subContent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge_big_1;
      BadgeView tvBadgeBig1 = rootView.findViewById(id);
      if (tvBadgeBig1 == null) {
        break missingId;
      }

      id = R.id.tv_badge_big_2;
      BadgeView tvBadgeBig2 = rootView.findViewById(id);
      if (tvBadgeBig2 == null) {
        break missingId;
      }

      id = R.id.tv_badge_big_3;
      BadgeView tvBadgeBig3 = rootView.findViewById(id);
      if (tvBadgeBig3 == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, which makes rootView and subContent refer
      // to the same object.
      return new RecyclerViewItemMainContentTopicV2Binding((RelativeLayout) rootView, img1, img2,
          img3, img4, img5, img6, item1, item1Title, item2, item2Title, item3, item3Title,
          itemInside1, itemInside2, itemInside3, ivMarker1, ivMarker2, ivMarker3, ivMarkerDynamic1,
          ivMarkerDynamic2, ivMarkerDynamic3, layoutMulti, layoutTitle1, layoutTitle2, layoutTitle3,
          subContent, title, tvBadgeBig1, tvBadgeBig2, tvBadgeBig3, viewSpace);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name means a layout that lacks a required ID fails at bind
    // time, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
