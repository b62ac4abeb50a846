/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of repeating id lookups. Callers enter through either inflate overload, which inflates
 * the layout named by LayoutIds and hands its root to bind, or call bind directly on a view tree
 * inflated elsewhere. bind looks up each required child by its ViewIds constant in a fixed order.
 * It stops at the first id it cannot find and throws with that id's resource name; otherwise it
 * passes every found view to the private constructor. The resulting object never changes, since
 * every field is final and set once, and the root must be a SubContentConstraintLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.SubContentConstraintLayout;
import com.galrator.tv.yst.widget.VipHeaderView;

/**
 * The only member required by ViewBinding is getRoot. An instance keeps no state besides its final
 * view references, so it stays tied to the one tree it was bound from.
 */
public final class RecyclerViewItemVipHeaderBinding implements ViewBinding {
  /**
   * This is the same object as mainRecommendHeader, because bind casts the root view once for that
   * field and again for this one.
   */
  @NonNull
  private final SubContentConstraintLayout rootView;

  /**
   * The frame, image, marker, animated marker, title frame, title and badge fields each form a
   * group of seven: one member with no number or with Big, plus members numbered 1 to 6. Adding or
   * dropping a slot in the layout means touching the field, the constructor parameter and the bind
   * lookup for it, all three in matching positions.
   */
  @NonNull
  public final FrameLayout imageBigLayout;

  @NonNull
  public final FrameLayout imageLayout1;

  @NonNull
  public final FrameLayout imageLayout2;

  @NonNull
  public final FrameLayout imageLayout3;

  @NonNull
  public final FrameLayout imageLayout4;

  @NonNull
  public final FrameLayout imageLayout5;

  @NonNull
  public final FrameLayout imageLayout6;

  /**
   * The six numbered images are paired with ivImgBig further down, which is the seventh member of
   * this group.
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
  public final ScalableImageView ivImgBig;

  /**
   * These are the static markers, one unnumbered and six numbered. Each is looked up and required
   * exactly like the images.
   */
  @NonNull
  public final ScalableImageView ivMarker;

  @NonNull
  public final ScalableImageView ivMarker1;

  @NonNull
  public final ScalableImageView ivMarker2;

  @NonNull
  public final ScalableImageView ivMarker3;

  @NonNull
  public final ScalableImageView ivMarker4;

  @NonNull
  public final ScalableImageView ivMarker5;

  @NonNull
  public final ScalableImageView ivMarker6;

  /**
   * These are LottieAnimationView instances found by id like the other views. bind neither starts
   * nor configures any animation; it only stores the references.
   */
  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic1;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic2;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic3;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic4;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic5;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic6;

  /**
   * These title frames share the numbering of the title and badge fields, so index n in each group
   * comes from the same slot number.
   */
  @NonNull
  public final FrameLayout layoutTitle1;

  @NonNull
  public final FrameLayout layoutTitle2;

  @NonNull
  public final FrameLayout layoutTitle3;

  @NonNull
  public final FrameLayout layoutTitle4;

  @NonNull
  public final FrameLayout layoutTitle5;

  @NonNull
  public final FrameLayout layoutTitle6;

  @NonNull
  public final FrameLayout layoutTitleBig;

  /**
   * This view is not looked up by id. bind assigns the root itself here, because
   * ViewBindings.findChildViewById searches only the root's descendants and never returns the
   * root.
   */
  @NonNull
  public final SubContentConstraintLayout mainRecommendHeader;

  /**
   * The text views are required like every other child, and a layout without one of them fails in
   * bind.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView titleBig;

  /**
   * The badges are the last numbered group checked in bind, after the titles and before vipHeader
   * and the stubs.
   */
  @NonNull
  public final BadgeView tvBadge1;

  @NonNull
  public final BadgeView tvBadge2;

  @NonNull
  public final BadgeView tvBadge3;

  @NonNull
  public final BadgeView tvBadge4;

  @NonNull
  public final BadgeView tvBadge5;

  @NonNull
  public final BadgeView tvBadge6;

  @NonNull
  public final BadgeView tvBadgeBig;

  /**
   * This is the only view of its type in the binding, found by id and required like the rest.
   */
  @NonNull
  public final VipHeaderView vipHeader;

  /**
   * These fields hold the ViewStub objects found at bind time. Inflating a ViewStub replaces it in
   * its parent, so after inflation these fields still point at the detached stub. Calling bind
   * again on the same tree would no longer find a ViewStub under this id, and bind would fail.
   */
  @NonNull
  public final ViewStub vsMarkDynamic;

  @NonNull
  public final ViewStub vsMarkDynamic1;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null. The constructor does no checks of its own and copies references by position, so
   * its parameter order must match the argument list at the end of bind.
   */
  private RecyclerViewItemVipHeaderBinding(@NonNull SubContentConstraintLayout rootView,
      @NonNull FrameLayout imageBigLayout, @NonNull FrameLayout imageLayout1,
      @NonNull FrameLayout imageLayout2, @NonNull FrameLayout imageLayout3,
      @NonNull FrameLayout imageLayout4, @NonNull FrameLayout imageLayout5,
      @NonNull FrameLayout imageLayout6, @NonNull ScalableImageView img1,
      @NonNull ScalableImageView img2, @NonNull ScalableImageView img3,
      @NonNull ScalableImageView img4, @NonNull ScalableImageView img5,
      @NonNull ScalableImageView img6, @NonNull ScalableImageView ivImgBig,
      @NonNull ScalableImageView ivMarker, @NonNull ScalableImageView ivMarker1,
      @NonNull ScalableImageView ivMarker2, @NonNull ScalableImageView ivMarker3,
      @NonNull ScalableImageView ivMarker4, @NonNull ScalableImageView ivMarker5,
      @NonNull ScalableImageView ivMarker6, @NonNull LottieAnimationView ivMarkerDynamic,
      @NonNull LottieAnimationView ivMarkerDynamic1, @NonNull LottieAnimationView ivMarkerDynamic2,
      @NonNull LottieAnimationView ivMarkerDynamic3, @NonNull LottieAnimationView ivMarkerDynamic4,
      @NonNull LottieAnimationView ivMarkerDynamic5, @NonNull LottieAnimationView ivMarkerDynamic6,
      @NonNull FrameLayout layoutTitle1, @NonNull FrameLayout layoutTitle2,
      @NonNull FrameLayout layoutTitle3, @NonNull FrameLayout layoutTitle4,
      @NonNull FrameLayout layoutTitle5, @NonNull FrameLayout layoutTitle6,
      @NonNull FrameLayout layoutTitleBig, @NonNull SubContentConstraintLayout mainRecommendHeader,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView title6,
      @NonNull TextView titleBig, @NonNull BadgeView tvBadge1, @NonNull BadgeView tvBadge2,
      @NonNull BadgeView tvBadge3, @NonNull BadgeView tvBadge4, @NonNull BadgeView tvBadge5,
      @NonNull BadgeView tvBadge6, @NonNull BadgeView tvBadgeBig, @NonNull VipHeaderView vipHeader,
      @NonNull ViewStub vsMarkDynamic, @NonNull ViewStub vsMarkDynamic1) {
    this.rootView = rootView;
    this.imageBigLayout = imageBigLayout;
    this.imageLayout1 = imageLayout1;
    this.imageLayout2 = imageLayout2;
    this.imageLayout3 = imageLayout3;
    this.imageLayout4 = imageLayout4;
    this.imageLayout5 = imageLayout5;
    this.imageLayout6 = imageLayout6;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.ivImgBig = ivImgBig;
    this.ivMarker = ivMarker;
    this.ivMarker1 = ivMarker1;
    this.ivMarker2 = ivMarker2;
    this.ivMarker3 = ivMarker3;
    this.ivMarker4 = ivMarker4;
    this.ivMarker5 = ivMarker5;
    this.ivMarker6 = ivMarker6;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.ivMarkerDynamic1 = ivMarkerDynamic1;
    this.ivMarkerDynamic2 = ivMarkerDynamic2;
    this.ivMarkerDynamic3 = ivMarkerDynamic3;
    this.ivMarkerDynamic4 = ivMarkerDynamic4;
    this.ivMarkerDynamic5 = ivMarkerDynamic5;
    this.ivMarkerDynamic6 = ivMarkerDynamic6;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitle2 = layoutTitle2;
    this.layoutTitle3 = layoutTitle3;
    this.layoutTitle4 = layoutTitle4;
    this.layoutTitle5 = layoutTitle5;
    this.layoutTitle6 = layoutTitle6;
    this.layoutTitleBig = layoutTitleBig;
    this.mainRecommendHeader = mainRecommendHeader;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.titleBig = titleBig;
    this.tvBadge1 = tvBadge1;
    this.tvBadge2 = tvBadge2;
    this.tvBadge3 = tvBadge3;
    this.tvBadge4 = tvBadge4;
    this.tvBadge5 = tvBadge5;
    this.tvBadge6 = tvBadge6;
    this.tvBadgeBig = tvBadgeBig;
    this.vipHeader = vipHeader;
    this.vsMarkDynamic = vsMarkDynamic;
    this.vsMarkDynamic1 = vsMarkDynamic1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to the layout's actual root class, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public SubContentConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no ViewGroup to build LayoutParams from, so
   * the root's layout_ attributes from the XML are not turned into params here.
   */
  @NonNull
  public static RecyclerViewItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent, and
    // bind needs the root. A non-null parent is still used, so the root gets LayoutParams built
    // from its layout_ attributes.
    View root = inflater.inflate(LayoutIds.recycler_view_item_vip_header, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing view therefore throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemVipHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so after a break it still holds the id of the lookup
    // that failed. The message below turns that id into a name.
    int id;
    // Each lookup sets id first and then breaks out of this block on null. Control reaches the
    // code after the block only when a view is missing, because the success path returns from
    // inside. For example, if the layout lacked img3, the checks pass image_big_layout through
    // img2, set id to ViewIds.img3, get null, and the thrown message names the img3 resource. When
    // several views are missing, the first one in this order is the one reported.
    missingId: {
      id = ViewIds.image_big_layout;
      // findChildViewById returns a generic type, so this assignment casts the result to
      // FrameLayout. A view of another class under this id throws ClassCastException here rather
      // than the missing-view exception.
      FrameLayout imageBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageBigLayout == null) {
        break missingId;
      }

      id = ViewIds.image_layout1;
      FrameLayout imageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout1 == null) {
        break missingId;
      }

      id = ViewIds.image_layout2;
      FrameLayout imageLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout2 == null) {
        break missingId;
      }

      id = ViewIds.image_layout3;
      FrameLayout imageLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout3 == null) {
        break missingId;
      }

      id = ViewIds.image_layout4;
      FrameLayout imageLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout4 == null) {
        break missingId;
      }

      id = ViewIds.image_layout5;
      FrameLayout imageLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout5 == null) {
        break missingId;
      }

      id = ViewIds.image_layout6;
      FrameLayout imageLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout6 == null) {
        break missingId;
      }

      id = ViewIds.img1;
      ScalableImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = ViewIds.img2;
      ScalableImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = ViewIds.img3;
      ScalableImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = ViewIds.img4;
      ScalableImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = ViewIds.img5;
      ScalableImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = ViewIds.img6;
      ScalableImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = ViewIds.iv_img_big;
      ScalableImageView ivImgBig = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBig == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = ViewIds.iv_marker1;
      ScalableImageView ivMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker1 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker2;
      ScalableImageView ivMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker2 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker3;
      ScalableImageView ivMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker3 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker4;
      ScalableImageView ivMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker4 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker5;
      ScalableImageView ivMarker5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker5 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker6;
      ScalableImageView ivMarker6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker6 == null) {
        break missingId;
      }

      // The animated markers are found the same way as the static ones, and all seven must be
      // present for bind to succeed.
      id = ViewIds.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic1;
      LottieAnimationView ivMarkerDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic1 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic2;
      LottieAnimationView ivMarkerDynamic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic2 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic3;
      LottieAnimationView ivMarkerDynamic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic3 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic4;
      LottieAnimationView ivMarkerDynamic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic4 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic5;
      LottieAnimationView ivMarkerDynamic5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic5 == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic6;
      LottieAnimationView ivMarkerDynamic6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic6 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_1;
      FrameLayout layoutTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle1 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_2;
      FrameLayout layoutTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle2 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_3;
      FrameLayout layoutTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_4;
      FrameLayout layoutTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle4 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_5;
      FrameLayout layoutTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle5 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_6;
      FrameLayout layoutTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle6 == null) {
        break missingId;
      }

      id = ViewIds.layout_title_big;
      FrameLayout layoutTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBig == null) {
        break missingId;
      }

      // The root is cast here inside the block and again at the return. If rootView is not a
      // SubContentConstraintLayout, this throws ClassCastException after the earlier lookups have
      // succeeded, not the missing-view exception.
      SubContentConstraintLayout mainRecommendHeader = (SubContentConstraintLayout) rootView;

      id = ViewIds.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = ViewIds.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = ViewIds.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = ViewIds.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = ViewIds.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = ViewIds.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = ViewIds.title_big;
      TextView titleBig = ViewBindings.findChildViewById(rootView, id);
      if (titleBig == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_1;
      BadgeView tvBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge1 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_2;
      BadgeView tvBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge2 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_3;
      BadgeView tvBadge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge3 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_4;
      BadgeView tvBadge4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge4 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_5;
      BadgeView tvBadge5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge5 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_6;
      BadgeView tvBadge6 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge6 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge_big;
      BadgeView tvBadgeBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBig == null) {
        break missingId;
      }

      id = ViewIds.vip_header;
      VipHeaderView vipHeader = ViewBindings.findChildViewById(rootView, id);
      if (vipHeader == null) {
        break missingId;
      }

      // Both stubs must still be in the tree as ViewStubs when bind runs, which means bind has to
      // run before either stub is inflated.
      id = ViewIds.vsMarkDynamic;
      ViewStub vsMarkDynamic = ViewBindings.findChildViewById(rootView, id);
      if (vsMarkDynamic == null) {
        break missingId;
      }

      id = ViewIds.vsMarkDynamic1;
      ViewStub vsMarkDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (vsMarkDynamic1 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The argument order must match the
      // constructor's parameter order. Many neighbouring arguments share a type, so a swapped pair
      // would still compile while storing the wrong views in the fields.
      return new RecyclerViewItemVipHeaderBinding((SubContentConstraintLayout) rootView,
          imageBigLayout, imageLayout1, imageLayout2, imageLayout3, imageLayout4, imageLayout5,
          imageLayout6, img1, img2, img3, img4, img5, img6, ivImgBig, ivMarker, ivMarker1,
          ivMarker2, ivMarker3, ivMarker4, ivMarker5, ivMarker6, ivMarkerDynamic, ivMarkerDynamic1,
          ivMarkerDynamic2, ivMarkerDynamic3, ivMarkerDynamic4, ivMarkerDynamic5, ivMarkerDynamic6,
          layoutTitle1, layoutTitle2, layoutTitle3, layoutTitle4, layoutTitle5, layoutTitle6,
          layoutTitleBig, mainRecommendHeader, title1, title2, title3, title4, title5, title6,
          titleBig, tvBadge1, tvBadge2, tvBadge3, tvBadge4, tvBadge5, tvBadge6, tvBadgeBig,
          vipHeader, vsMarkDynamic, vsMarkDynamic1);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is not a resource known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name, such as the img3 name from the trace above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
