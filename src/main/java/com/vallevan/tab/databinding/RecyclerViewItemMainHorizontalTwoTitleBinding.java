/*
 * Binds a list-item layout with a FrameLayout root, exposing six child views and the root, which
 * is also reachable as mainItemContainer. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id and either returns a complete holder or throws, naming the first
 * missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.lib.component.CornerMarkView;

public final class RecyclerViewItemMainHorizontalTwoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final BiliImageView ivCover;

  /**
   * The id layout_title_3 is bound as a LinearLayout here but as a FrameLayout in the horizontal
   * item's binding. Each binding casts to the class found in its own layout.
   */
  @NonNull
  public final LinearLayout layoutTitle3;

  /**
   * This is the same object as rootView, returned by getRoot as well.
   */
  @NonNull
  public final FrameLayout mainItemContainer;

  @NonNull
  public final BoldTextView tvSubTitle;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Instances come only from bind. tvSubTitle and tvTitle share a type, so swapping them in the
   * call would compile and bind each text to the other view.
   */
  private RecyclerViewItemMainHorizontalTwoTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull CornerMarkView cmvTag,
      @NonNull BiliImageView ivCover, @NonNull LinearLayout layoutTitle3,
      @NonNull FrameLayout mainItemContainer, @NonNull BoldTextView tvSubTitle,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.cmvTag = cmvTag;
    this.ivCover = ivCover;
    this.layoutTitle3 = layoutTitle3;
    this.mainItemContainer = mainItemContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalTwoTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalTwoTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_horizontal_two_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalTwoTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure path can report which view is missing.
    int id;
    // Any null lookup breaks out with id naming that view. For example, a missing cmv_tag stops
    // the lookups before iv_cover is searched.
    missingId: {
      id = IdRes6.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes6.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes6.layout_title_3;
      LinearLayout layoutTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      // Taken by cast, because the root is not among the descendants that findChildViewById
      // searches. A non-FrameLayout root throws ClassCastException here.
      FrameLayout mainItemContainer = (FrameLayout) rootView;

      id = IdRes6.tv_sub_title;
      BoldTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecyclerViewItemMainHorizontalTwoTitleBinding((FrameLayout) rootView, background,
          cmvTag, ivCover, layoutTitle3, mainItemContainer, tvSubTitle, tvTitle);
    }
    // Only the first missing id is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
