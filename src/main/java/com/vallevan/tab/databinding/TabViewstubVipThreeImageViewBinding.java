/*
 * Binds a layout to twelve typed child views, named in first, second and third sets of tag image,
 * right image, nested ConstraintLayout and title, plus the root. inflate creates the view tree and
 * passes its root to bind. bind resolves all twelve ids one after another and builds the binding
 * only after every lookup succeeds; otherwise it throws with the resource name of the first id not
 * found. Fields, constructor parameters and lookup steps follow the same order, so adding a view
 * means touching all three.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabViewstubVipThreeImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivTagFirst;

  @NonNull
  public final BiliImageView bivTagSecond;

  @NonNull
  public final BiliImageView bivTagThird;

  @NonNull
  public final BiliImageView bivVipRightViewFirstImage;

  @NonNull
  public final BiliImageView bivVipRightViewSecondImage;

  @NonNull
  public final BiliImageView bivVipRightViewThirdImage;

  /**
   * One of three ConstraintLayouts looked up by id beneath the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clFirstConstraintLayout;

  @NonNull
  public final ConstraintLayout clSecondConstraintLayout;

  @NonNull
  public final ConstraintLayout clThirdConstraintLayout;

  @NonNull
  public final TextView tvFirstImageTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvThirdTitle;

  private TabViewstubVipThreeImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivTagFirst, @NonNull BiliImageView bivTagSecond,
      @NonNull BiliImageView bivTagThird, @NonNull BiliImageView bivVipRightViewFirstImage,
      @NonNull BiliImageView bivVipRightViewSecondImage,
      @NonNull BiliImageView bivVipRightViewThirdImage,
      @NonNull ConstraintLayout clFirstConstraintLayout,
      @NonNull ConstraintLayout clSecondConstraintLayout,
      @NonNull ConstraintLayout clThirdConstraintLayout, @NonNull TextView tvFirstImageTitle,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.bivTagFirst = bivTagFirst;
    this.bivTagSecond = bivTagSecond;
    this.bivTagThird = bivTagThird;
    this.bivVipRightViewFirstImage = bivVipRightViewFirstImage;
    this.bivVipRightViewSecondImage = bivVipRightViewSecondImage;
    this.bivVipRightViewThirdImage = bivVipRightViewThirdImage;
    this.clFirstConstraintLayout = clFirstConstraintLayout;
    this.clSecondConstraintLayout = clSecondConstraintLayout;
    this.clThirdConstraintLayout = clThirdConstraintLayout;
    this.tvFirstImageTitle = tvFirstImageTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvThirdTitle = tvThirdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewstubVipThreeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewstubVipThreeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can supply layout params for root. The false flag keeps
    // inflate returning root rather than the parent, and attaching is then done on the next lines.
    View root = inflater.inflate(LayoutIds.tab_viewstub_vip_three_image_view, parent, false);
    // parent must be non-null here, since addView is called on it whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewstubVipThreeImageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes6.biv_tag_first;
      // findChildViewById returns a generic view type, so this assignment casts the found view to
      // the declared type. A view of another class with this id throws ClassCastException rather
      // than reaching the missing-view path.
      BiliImageView bivTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (bivTagFirst == null) {
        break missingId;
      }

      id = IdRes6.biv_tag_second;
      BiliImageView bivTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (bivTagSecond == null) {
        break missingId;
      }

      id = IdRes6.biv_tag_third;
      BiliImageView bivTagThird = ViewBindings.findChildViewById(rootView, id);
      if (bivTagThird == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_right_view_first_image;
      BiliImageView bivVipRightViewFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipRightViewFirstImage == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_right_view_second_image;
      BiliImageView bivVipRightViewSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipRightViewSecondImage == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_right_view_third_image;
      BiliImageView bivVipRightViewThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipRightViewThirdImage == null) {
        break missingId;
      }

      id = IdRes6.cl_first_constraint_layout;
      ConstraintLayout clFirstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clFirstConstraintLayout == null) {
        break missingId;
      }

      id = IdRes6.cl_second_constraint_layout;
      ConstraintLayout clSecondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSecondConstraintLayout == null) {
        break missingId;
      }

      id = IdRes6.cl_third_constraint_layout;
      ConstraintLayout clThirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clThirdConstraintLayout == null) {
        break missingId;
      }

      id = IdRes6.tv_first_image_title;
      TextView tvFirstImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstImageTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_third_title;
      TextView tvThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // The root itself is cast here, so a root of another class fails with ClassCastException
      // instead of the NullPointerException below. Arguments must stay in constructor order,
      // because several share a type and a swap would still compile.
      return new TabViewstubVipThreeImageViewBinding((ConstraintLayout) rootView, bivTagFirst,
          bivTagSecond, bivTagThird, bivVipRightViewFirstImage, bivVipRightViewSecondImage,
          bivVipRightViewThirdImage, clFirstConstraintLayout, clSecondConstraintLayout,
          clThirdConstraintLayout, tvFirstImageTitle, tvSecondTitle, tvThirdTitle);
    }
    // Only reached by a break, so id is the first id whose lookup returned null. For example, if
    // tv_second_title is absent, the ten lookups before it succeed and the block breaks with id
    // set to IdRes6.tv_second_title. getResourceName then gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
