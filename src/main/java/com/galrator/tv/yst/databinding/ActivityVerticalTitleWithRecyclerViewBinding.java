/*
 * Binds the activity_vertical_title_with_recycler_view layout and exposes its hint image, sort
 * hint text and title as fields. inflate builds the layout and hands its root to bind, which
 * resolves each id and stops with an error at the first one it cannot find. The root FrameLayout
 * doubles as loadingViewContent, so getRoot and that field return the same view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityVerticalTitleWithRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintSort;

  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TextView title;

  private ActivityVerticalTitleWithRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hintImg, @NonNull TextView hintSort,
      @NonNull FrameLayout loadingViewContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.hintImg = hintImg;
    this.hintSort = hintSort;
    this.loadingViewContent = loadingViewContent;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerticalTitleWithRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalTitleWithRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so the returned root is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_vertical_title_with_recycler_view, parent, false);
    // If attachToParent is true and the parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerticalTitleWithRecyclerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.hint_img;
      ImageView hintImg = rootView.findViewById(id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_sort;
      TextView hintSort = rootView.findViewById(id);
      if (hintSort == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused. This step cannot fail with a missing
      // id, only with ClassCastException if the root is not a FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityVerticalTitleWithRecyclerViewBinding((FrameLayout) rootView, hintImg,
          hintSort, loadingViewContent, title);
    }
    // id still holds the last id tried. For example, it is R.id.title when only the title lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
