/*
 * Wraps the recycler_view_item_my_info_video_history_footer layout, exposing only its FrameLayout
 * root. inflate creates the view and hands it to bind, which checks and casts the root without
 * searching for children.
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

public final class RecyclerViewItemMyInfoVideoHistoryFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private RecyclerViewItemMyInfoVideoHistoryFooterBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemMyInfoVideoHistoryFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMyInfoVideoHistoryFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Adding to parent happens only when attachToParent is true, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.recycler_view_item_my_info_video_history_footer, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMyInfoVideoHistoryFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and content receive the same cast object. A root that is not a FrameLayout makes
    // this line throw ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new RecyclerViewItemMyInfoVideoHistoryFooterBinding((FrameLayout) rootView, content);
  }
}
