/*
 * Gives typed access to the content row layout, a FrameLayout root holding a background image, a
 * ScrollRecyclerView and a bold title. The inflate overloads build the layout and delegate to
 * bind, which resolves the three children in order. The first missing child produces a
 * NullPointerException naming its id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScrollRecyclerView;

public final class VipRecyclerViewItemContentRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivBg;

  /**
   * This is resolved by id like the other children. Its adapter and layout manager are not set
   * here, so the caller must configure it after binding.
   */
  @NonNull
  public final ScrollRecyclerView subContent;

  @NonNull
  public final BoldTextView tvTitle;

  private VipRecyclerViewItemContentRvBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivBg, @NonNull ScrollRecyclerView subContent,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.subContent = subContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecyclerViewItemContentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerViewItemContentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Adding to the parent is done below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.vip_recycler_view_item_content_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRecyclerViewItemContentRvBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_bg, then sub_content, then tv_title. For example, if sub_content and
    // tv_title are both missing, the message names sub_content.
    missingId: {
      id = ViewIds2.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds2.sub_content;
      ScrollRecyclerView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = ViewIds2.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups are non-null. The root must be a FrameLayout,
      // or the cast throws ClassCastException.
      return new VipRecyclerViewItemContentRvBinding((FrameLayout) rootView, ivBg, subContent,
          tvTitle);
    }
    // The id variable still holds the failed lookup's id, and it is turned into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
