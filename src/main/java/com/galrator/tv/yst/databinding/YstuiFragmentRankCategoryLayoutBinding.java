/*
 * Gives typed access to the views of the ystui_fragment_rank_category_layout layout, whose root is
 * a ConstraintLayout. The inflate overloads create the tree and delegate to bind. bind resolves
 * seven child views by id in the order the fields are declared, including a Placeholder, a
 * FlexboxLayout and a BaseRecyclerView, and builds the binding only when none is missing. The
 * first absent id aborts the whole binding with a NullPointerException carrying its resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class YstuiFragmentRankCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblTagLayout;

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
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching
    // happens below, and only if requested.
    View root = inflater.inflate(R.layout.ystui_fragment_rank_category_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentRankCategoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id variable is reassigned before each lookup so that, after a break, it still holds
      // the id that failed. For example, if tvLargeTitle is absent, id equals R.id.tvLargeTitle
      // and the message names it, even if tvRankRoleDesc is missing as well, since that lookup is
      // never reached.
      id = R.id.fblTagLayout;
      FlexboxLayout fblTagLayout = (FlexboxLayout) rootView.findViewById(id);
      if (fblTagLayout == null) {
        break missingId;
      }

      id = R.id.holderBottomRecyclerViewBarrie;
      // The cast requires this id to refer to a constraint Placeholder; a view of another type
      // raises ClassCastException, not the missing-view error.
      Placeholder holderBottomRecyclerViewBarrie = (Placeholder) rootView.findViewById(id);
      if (holderBottomRecyclerViewBarrie == null) {
        break missingId;
      }

      id = R.id.ivRankTopCover;
      SimpleDraweeView ivRankTopCover = (SimpleDraweeView) rootView.findViewById(id);
      if (ivRankTopCover == null) {
        break missingId;
      }

      id = R.id.rvRankList;
      BaseRecyclerView rvRankList = (BaseRecyclerView) rootView.findViewById(id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.tvLargeBannerRankTitle;
      TextView tvLargeBannerRankTitle = (TextView) rootView.findViewById(id);
      if (tvLargeBannerRankTitle == null) {
        break missingId;
      }

      id = R.id.tvLargeTitle;
      TextView tvLargeTitle = (TextView) rootView.findViewById(id);
      if (tvLargeTitle == null) {
        break missingId;
      }

      id = R.id.tvRankRoleDesc;
      TextView tvRankRoleDesc = (TextView) rootView.findViewById(id);
      if (tvRankRoleDesc == null) {
        break missingId;
      }

      // All seven references are non-null here, matching the @NonNull on the fields; the root must
      // be a ConstraintLayout for the cast.
      return new YstuiFragmentRankCategoryLayoutBinding((ConstraintLayout) rootView, fblTagLayout,
          holderBottomRecyclerViewBarrie, ivRankTopCover, rvRankList, tvLargeBannerRankTitle,
          tvLargeTitle, tvRankRoleDesc);
    }
    // getResourceName converts the numeric id to a name of the form package:id/entry so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
