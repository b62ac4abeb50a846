/*
 * Binds a FrameLayout-rooted layout to typed fields for thirteen views: image and text views, a
 * ConstraintLayout group, a RecyclerView, a ViewPager2, two plain views, and the root itself under
 * a second name. An instance comes from inflate, which creates the layout and delegates to bind,
 * or from bind on an existing root. bind looks up twelve children by ID in a fixed order and stops
 * at the first absent one. It then throws a NullPointerException naming that ID, so every field of
 * a returned binding is non-null.
 */
package com.vallevan.tab.databinding;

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

import bl.IdRes;
import bl.LayoutRes2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentSearchResultBinding implements ViewBinding {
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
  public final SimpleDraweeView ivBg;

  @NonNull
  public final SimpleDraweeView ivOperate;

  @NonNull
  public final SimpleDraweeView ivSearchToken;

  @NonNull
  public final ConstraintLayout operateContent;

  /**
   * Refers to the same FrameLayout as rootView. bind assigns the root here instead of searching
   * for a child, so this field never causes a missing-ID failure.
   */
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

  private FragmentSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView adImg, @NonNull TextView adText, @NonNull TextView btnOperateLeft,
      @NonNull TextView btnOperateRight, @NonNull SimpleDraweeView ivBg,
      @NonNull SimpleDraweeView ivOperate, @NonNull SimpleDraweeView ivSearchToken,
      @NonNull ConstraintLayout operateContent, @NonNull FrameLayout searchHostContainer,
      @NonNull RecyclerView tabLayout, @NonNull View viewBottomCover, @NonNull View viewLeftCover,
      @NonNull ViewPager2 viewpagerContent) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.adText = adText;
    this.btnOperateLeft = btnOperateLeft;
    this.btnOperateRight = btnOperateRight;
    this.ivBg = ivBg;
    this.ivOperate = ivOperate;
    this.ivSearchToken = ivSearchToken;
    this.operateContent = operateContent;
    this.searchHostContainer = searchHostContainer;
    this.tabLayout = tabLayout;
    this.viewBottomCover = viewBottomCover;
    this.viewLeftCover = viewLeftCover;
    this.viewpagerContent = viewpagerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so it starts detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent rather than the new
    // FrameLayout that bind must receive. Attaching, when requested, is done by addView
    // afterwards.
    View root = inflater.inflate(LayoutRes2.fragmentSearchResult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the view that failed. For example, if
    // btnOperateRight is absent, adImg, adText and btnOperateLeft are found first, id is left as
    // IdRes.btnOperateRight, and ivBg and the views after it are never checked.
    missingId: {
      id = IdRes.adImg;
      BiliImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = IdRes.adText;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = IdRes.btnOperateLeft;
      TextView btnOperateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateLeft == null) {
        break missingId;
      }

      id = IdRes.btnOperateRight;
      TextView btnOperateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateRight == null) {
        break missingId;
      }

      id = IdRes.ivBg;
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = IdRes.ivOperate;
      SimpleDraweeView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = IdRes.ivSearchToken;
      SimpleDraweeView ivSearchToken = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchToken == null) {
        break missingId;
      }

      id = IdRes.operateContent;
      ConstraintLayout operateContent = ViewBindings.findChildViewById(rootView, id);
      if (operateContent == null) {
        break missingId;
      }

      // Taken from the root, so no lookup or null check is needed. The cast runs before the
      // tabLayout lookup, so a root that is not a FrameLayout throws ClassCastException before the
      // remaining children are searched.
      FrameLayout searchHostContainer = (FrameLayout) rootView;

      id = IdRes.tabLayout;
      RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = IdRes.viewBottomCover;
      View viewBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCover == null) {
        break missingId;
      }

      id = IdRes.viewLeftCover;
      View viewLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftCover == null) {
        break missingId;
      }

      id = IdRes.viewpagerContent;
      ViewPager2 viewpagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (three SimpleDraweeViews, two operate TextViews, two Views), so swapping them would still
      // compile but bind the wrong views.
      return new FragmentSearchResultBinding((FrameLayout) rootView, adImg, adText, btnOperateLeft,
          btnOperateRight, ivBg, ivOperate, ivSearchToken, operateContent, searchHostContainer,
          tabLayout, viewBottomCover, viewLeftCover, viewpagerContent);
    }
    // Reached only through a break. getResourceName converts the integer ID left in id into a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
