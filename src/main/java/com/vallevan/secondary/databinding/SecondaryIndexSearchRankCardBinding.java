/*
 * Binds a rank card layout whose ConstraintLayout root holds an icon image view and a title text.
 * inflate hands the root to bind. bind finds the icon first and then the title, and it throws an
 * exception naming whichever id is absent first. It returns the binding only when both are
 * present.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.bilibili.lib.image2.view.BiliImageView;

public final class SecondaryIndexSearchRankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's assignment casts to this image view subclass, so a plain ImageView under iv_index_icon
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BiliImageView ivIndexIcon;

  @NonNull
  public final TextView tvIndexTitle;

  private SecondaryIndexSearchRankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivIndexIcon, @NonNull TextView tvIndexTitle) {
    this.rootView = rootView;
    this.ivIndexIcon = ivIndexIcon;
    this.tvIndexTitle = tvIndexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryIndexSearchRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryIndexSearchRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attach is passed as false; a true
    // attachToParent then relies on addView and needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.secondary_index_search_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryIndexSearchRankCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The icon is checked first, so when both views are absent the error names iv_index_icon.
      id = IdRes5.iv_index_icon;
      BiliImageView ivIndexIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexIcon == null) {
        break missingId;
      }

      id = IdRes5.tv_index_title;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new SecondaryIndexSearchRankCardBinding((ConstraintLayout) rootView, ivIndexIcon,
          tvIndexTitle);
    }
    // The id left in the variable is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
