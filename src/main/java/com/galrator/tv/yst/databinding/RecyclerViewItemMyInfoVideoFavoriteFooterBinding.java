/*
 * Wraps the recycler_view_item_my_info_video_favorite_footer layout, whose root is its only bound
 * view. inflate builds the layout and passes the root to bind, which does no child lookups.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemMyInfoVideoFavoriteFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private RecyclerViewItemMyInfoVideoFavoriteFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMyInfoVideoFavoriteFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMyInfoVideoFavoriteFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent afterwards only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_view_item_my_info_video_favorite_footer, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMyInfoVideoFavoriteFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same FrameLayout is stored as both rootView and content. A root of any other type throws
    // ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new RecyclerViewItemMyInfoVideoFavoriteFooterBinding((FrameLayout) rootView, content);
  }
}
