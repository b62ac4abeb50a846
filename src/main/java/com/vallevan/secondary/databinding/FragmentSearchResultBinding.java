/*
 * Wraps the search result screen's layout in typed references to its 15 child views. Callers
 * either inflate the layout through inflate, or pass an already-inflated root to bind. bind looks
 * up 14 views by ID in a fixed order and also reuses the root itself as searchHostContainer. An
 * instance exists only if every lookup succeeds; otherwise bind throws an exception naming the
 * first ID it could not find. After that, the fields never change.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * Holds the layout's root view, which is the same object as searchHostContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView adImg;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView btnOperateLeft;

  @NonNull
  public final TextView btnOperateRight;

  @NonNull
  public final FrameLayout flSearchResultContainer;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final SimpleDraweeView ivOperate;

  @NonNull
  public final SimpleDraweeView ivSearchToken;

  @NonNull
  public final ConstraintLayout operateContent;

  @NonNull
  public final RecyclerView rvTopChartContainer;

  @NonNull
  public final FrameLayout searchHostContainer;

  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final View viewBottomCover;

  @NonNull
  public final View viewLeftCover;

  @NonNull
  public final ViewPager2 viewpagerContent;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * set from a lookup that has already passed its null check.
   */
  private FragmentSearchResultBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView adImg,
      @NonNull TextView adText, @NonNull TextView btnOperateLeft,
      @NonNull TextView btnOperateRight, @NonNull FrameLayout flSearchResultContainer,
      @NonNull SimpleDraweeView ivBg, @NonNull SimpleDraweeView ivOperate,
      @NonNull SimpleDraweeView ivSearchToken, @NonNull ConstraintLayout operateContent,
      @NonNull RecyclerView rvTopChartContainer, @NonNull FrameLayout searchHostContainer,
      @NonNull RecyclerView tabLayout, @NonNull View viewBottomCover, @NonNull View viewLeftCover,
      @NonNull ViewPager2 viewpagerContent) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.adText = adText;
    this.btnOperateLeft = btnOperateLeft;
    this.btnOperateRight = btnOperateRight;
    this.flSearchResultContainer = flSearchResultContainer;
    this.ivBg = ivBg;
    this.ivOperate = ivOperate;
    this.ivSearchToken = ivSearchToken;
    this.operateContent = operateContent;
    this.rvTopChartContainer = rvTopChartContainer;
    this.searchHostContainer = searchHostContainer;
    this.tabLayout = tabLayout;
    this.viewBottomCover = viewBottomCover;
    this.viewLeftCover = viewLeftCover;
    this.viewpagerContent = viewpagerContent;
  }

  /**
   * Returns the exact FrameLayout given to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. Inflating with true
    // would return the parent rather than the layout root, and bind needs the layout root. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.fragment_search_result, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that
    // failed, so the error after the block can name it.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = ViewIds.ad_img;
      BiliImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = ViewIds.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = ViewIds.btn_operate_left;
      TextView btnOperateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateLeft == null) {
        break missingId;
      }

      id = ViewIds.btn_operate_right;
      TextView btnOperateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateRight == null) {
        break missingId;
      }

      id = ViewIds.fl_search_result_container;
      FrameLayout flSearchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchResultContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_operate;
      SimpleDraweeView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = ViewIds.iv_search_token;
      SimpleDraweeView ivSearchToken = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchToken == null) {
        break missingId;
      }

      id = ViewIds.operate_content;
      ConstraintLayout operateContent = ViewBindings.findChildViewById(rootView, id);
      if (operateContent == null) {
        break missingId;
      }

      id = ViewIds.rv_top_chart_container;
      RecyclerView rvTopChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvTopChartContainer == null) {
        break missingId;
      }

      // searchHostContainer is taken from the root by a cast, not a lookup, so it can never be the
      // missing ID. A root of any type other than FrameLayout throws a ClassCastException here
      // instead.
      FrameLayout searchHostContainer = (FrameLayout) rootView;

      id = ViewIds.tab_layout;
      RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_cover;
      View viewBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCover == null) {
        break missingId;
      }

      id = ViewIds.view_left_cover;
      View viewLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftCover == null) {
        break missingId;
      }

      id = ViewIds.viewpager_content;
      ViewPager2 viewpagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContent == null) {
        break missingId;
      }

      // This line is reached only after all 14 lookups have returned non-null views.
      return new FragmentSearchResultBinding((FrameLayout) rootView, adImg, adText, btnOperateLeft,
          btnOperateRight, flSearchResultContainer, ivBg, ivOperate, ivSearchToken, operateContent,
          rvTopChartContainer, searchHostContainer, tabLayout, viewBottomCover, viewLeftCover,
          viewpagerContent);
    }
    // For example, if ad_img is found but ad_text is not, id still equals ViewIds.ad_text here,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises a NullPointerException with a message, rather than returning a binding
    // that has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
