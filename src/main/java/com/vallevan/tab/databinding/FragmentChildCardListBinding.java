/*
 * Binds the fragment_child_card_list layout. Its FrameLayout root doubles as the history container
 * and holds an empty-page ConstraintLayout with its image and star list, the main TvRecyclerView
 * and a plain View. inflate builds the tree and bind collects the children, failing with a
 * NullPointerException that names the first missing id. Because flChildHistoryContainer and the
 * root are the same object, changes made through one are seen through the other.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentChildCardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clChildEmptyPage;

  /**
   * Same object as rootView, so its layout parameters, visibility and children are those of the
   * whole layout.
   */
  @NonNull
  public final FrameLayout flChildHistoryContainer;

  @NonNull
  public final BiliImageView ivChildEmpty;

  @NonNull
  public final TvRecyclerView recyclerViewChild;

  @NonNull
  public final TvRecyclerView rvChildEmptyStars;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vFake;

  private FragmentChildCardListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChildEmptyPage,
      @NonNull FrameLayout flChildHistoryContainer, @NonNull BiliImageView ivChildEmpty,
      @NonNull TvRecyclerView recyclerViewChild, @NonNull TvRecyclerView rvChildEmptyStars,
      @NonNull View vFake) {
    this.rootView = rootView;
    this.clChildEmptyPage = clChildEmptyPage;
    this.flChildHistoryContainer = flChildHistoryContainer;
    this.ivChildEmpty = ivChildEmpty;
    this.recyclerViewChild = recyclerViewChild;
    this.rvChildEmptyStars = rvChildEmptyStars;
    this.vFake = vFake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_child_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildCardListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checked before the root cast, so a missing empty page is reported by name even when the
      // root is the wrong type.
      id = IdRes6.cl_child_empty_page;
      ConstraintLayout clChildEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (clChildEmptyPage == null) {
        break missingId;
      }

      // The history container is the root view itself.
      FrameLayout flChildHistoryContainer = (FrameLayout) rootView;

      // Reached only after the root cast succeeded; ViewBindings.findChildViewById searches below
      // the root and never matches the root itself, which is why the container above comes from
      // the cast rather than a lookup by id.
      id = IdRes6.iv_child_empty;
      BiliImageView ivChildEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivChildEmpty == null) {
        break missingId;
      }

      id = IdRes6.recycler_view_child;
      TvRecyclerView recyclerViewChild = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChild == null) {
        break missingId;
      }

      id = IdRes6.rv_child_empty_stars;
      TvRecyclerView rvChildEmptyStars = ViewBindings.findChildViewById(rootView, id);
      if (rvChildEmptyStars == null) {
        break missingId;
      }

      id = IdRes6.v_fake;
      View vFake = ViewBindings.findChildViewById(rootView, id);
      if (vFake == null) {
        break missingId;
      }

      return new FragmentChildCardListBinding((FrameLayout) rootView, clChildEmptyPage,
          flChildHistoryContainer, ivChildEmpty, recyclerViewChild, rvChildEmptyStars, vFake);
    }
    // id here is whichever lookup failed, for example v_fake when only that child is absent; the
    // root cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
