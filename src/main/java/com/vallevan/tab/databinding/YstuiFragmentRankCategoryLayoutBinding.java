/*
 * Binds the rank category fragment layout, a ConstraintLayout holding a FlexboxLayout, a
 * Placeholder, a SimpleDraweeView, a BaseRecyclerView and three TextViews. inflate creates the
 * tree from the layout resource and passes it to bind. bind finds all seven children by ID in a
 * fixed order and constructs the binding only when every one is present. If any is absent, a
 * NullPointerException names the first missing ID, so code that holds a binding can use every
 * field without null checks.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class YstuiFragmentRankCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblTagLayout;

  /**
   * The Placeholder is looked up and required like any other child, and bind throws if it is
   * absent.
   */
  @NonNull
  public final Placeholder holderBottomRecyclerViewBarrie;

  @NonNull
  public final SimpleDraweeView ivRankTopCover;

  @NonNull
  public final BaseRecyclerView rvRankList;

  @NonNull
  public final TextView tvLargeBannerRankTitle;

  @NonNull
  public final TextView tvLargeTitle;

  @NonNull
  public final TextView tvRankRoleDesc;

  private YstuiFragmentRankCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fblTagLayout, @NonNull Placeholder holderBottomRecyclerViewBarrie,
      @NonNull SimpleDraweeView ivRankTopCover, @NonNull BaseRecyclerView rvRankList,
      @NonNull TextView tvLargeBannerRankTitle, @NonNull TextView tvLargeTitle,
      @NonNull TextView tvRankRoleDesc) {
    this.rootView = rootView;
    this.fblTagLayout = fblTagLayout;
    this.holderBottomRecyclerViewBarrie = holderBottomRecyclerViewBarrie;
    this.ivRankTopCover = ivRankTopCover;
    this.rvRankList = rvRankList;
    this.tvLargeBannerRankTitle = tvLargeBannerRankTitle;
    this.tvLargeTitle = tvLargeTitle;
    this.tvRankRoleDesc = tvRankRoleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentRankCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentRankCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching waits for the check below, so the view is
    // added at most once, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.ystui_fragment_rank_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentRankCategoryLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. With fblTagLayout and holderBottomRecyclerViewBarrie found
    // but ivRankTopCover missing, the break leaves id equal to IdRes6.ivRankTopCover, and that
    // name appears in the message.
    int id;
    missingId: {
      id = IdRes6.fblTagLayout;
      FlexboxLayout fblTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (fblTagLayout == null) {
        break missingId;
      }

      id = IdRes6.holderBottomRecyclerViewBarrie;
      Placeholder holderBottomRecyclerViewBarrie = ViewBindings.findChildViewById(rootView, id);
      if (holderBottomRecyclerViewBarrie == null) {
        break missingId;
      }

      id = IdRes6.ivRankTopCover;
      SimpleDraweeView ivRankTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTopCover == null) {
        break missingId;
      }

      id = IdRes6.rvRankList;
      // The generic result of findChildViewById is cast to BaseRecyclerView on assignment. A child
      // with this ID of a different class therefore fails with ClassCastException rather than
      // taking the missing-ID path.
      BaseRecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = IdRes6.tvLargeBannerRankTitle;
      TextView tvLargeBannerRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeBannerRankTitle == null) {
        break missingId;
      }

      id = IdRes6.tvLargeTitle;
      TextView tvLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeTitle == null) {
        break missingId;
      }

      id = IdRes6.tvRankRoleDesc;
      TextView tvRankRoleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRoleDesc == null) {
        break missingId;
      }

      // Constructed only after all seven lookups pass. The ConstraintLayout cast is the last check
      // and throws if the root has another type.
      return new YstuiFragmentRankCategoryLayoutBinding((ConstraintLayout) rootView, fblTagLayout,
          holderBottomRecyclerViewBarrie, ivRankTopCover, rvRankList, tvLargeBannerRankTitle,
          tvLargeTitle, tvRankRoleDesc);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
