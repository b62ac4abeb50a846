/*
 * Binds a list item's views to typed fields: an ImageView, a RelativeLayout, a CircleImageView and
 * two TextViews. bind searches for every view by ID under the given root, stops at the first one
 * absent and throws a NullPointerException naming its resource, then casts the root to
 * LinearLayout. The inflate overloads create the item's tree, optionally add it to a parent and
 * pass the new root to bind, so the binding holds the inflated root, not the parent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.CircleImageView;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class RecyclerViewItemMineUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final CircleImageView sdvPortrait;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  private RecyclerViewItemMineUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecommend, @NonNull RelativeLayout rlPortrait,
      @NonNull CircleImageView sdvPortrait, @NonNull TextView tvName,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ivRecommend = ivRecommend;
    this.rlPortrait = rlPortrait;
    this.sdvPortrait = sdvPortrait;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMineUpBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id left on the view that was not found, and later IDs
    // are not searched.
    missingId: {
      id = ViewIds.iv_recommend;
      ImageView ivRecommend = (ImageView) rootView.findViewById(id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = ViewIds.rl_portrait;
      RelativeLayout rlPortrait = (RelativeLayout) rootView.findViewById(id);
      if (rlPortrait == null) {
        break missingId;
      }

      id = ViewIds.sdv_portrait;
      CircleImageView sdvPortrait = (CircleImageView) rootView.findViewById(id);
      if (sdvPortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend;
      TextView tvRecommend = (TextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new RecyclerViewItemMineUpBinding((LinearLayout) rootView, ivRecommend, rlPortrait,
          sdvPortrait, tvName, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerViewItemMineUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout parameters
    // while the call returns the root itself. Attaching is then done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_mine_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
