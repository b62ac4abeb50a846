/*
 * Binds the vertical title-with-list screen. An image hint, a sort hint text and a title are found
 * under the FrameLayout root, while the loading content container is the root itself. inflate
 * creates the root and passes it to bind, which returns a binding only when all three looked-up
 * views exist.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ActivityVerticalTitleWithRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintSort;

  /**
   * Refers to the same object as the root view, not to a child.
   */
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
    // Inflated with attach set to false, so the parent only supplies layout params; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_vertical_title_with_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerticalTitleWithRecyclerViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = ViewIds.hint_sort;
      TextView hintSort = ViewBindings.findChildViewById(rootView, id);
      if (hintSort == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so this step can never report a missing view;
      // it fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityVerticalTitleWithRecyclerViewBinding((FrameLayout) rootView, hintImg,
          hintSort, loadingViewContent, title);
    }
    // id still holds the lookup that failed. For example, it is ViewIds.title when both hints were
    // found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
