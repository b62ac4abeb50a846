/*
 * Binds the fragment_child_my_tab layout: a ConstraintLayout root, also exposed as clBase, that
 * holds rvLeft as a RecyclerView, vpRightContent as a ViewPager2 and fakeView as a plain View.
 * inflate builds the tree and bind collects the three looked-up children, throwing a
 * NullPointerException that names the first one missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class FragmentChildMyTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; getRoot and clBase return one view.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final View fakeView;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final ViewPager2 vpRightContent;

  private FragmentChildMyTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull View fakeView, @NonNull RecyclerView rvLeft,
      @NonNull ViewPager2 vpRightContent) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.fakeView = fakeView;
    this.rvLeft = rvLeft;
    this.vpRightContent = vpRightContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildMyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildMyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_child_my_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildMyTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The root cast comes first here, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child is searched and before id is ever read.
    missingId: {
      // The base layout is the root view itself.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      // findChildViewById searches only the root's descendants, which is why clBase cannot be
      // found this way and is cast from the root instead.
      id = IdRes6.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes6.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = IdRes6.vp_right_content;
      ViewPager2 vpRightContent = ViewBindings.findChildViewById(rootView, id);
      if (vpRightContent == null) {
        break missingId;
      }

      return new FragmentChildMyTabBinding((ConstraintLayout) rootView, clBase, fakeView, rvLeft,
          vpRightContent);
    }
    // Reached only after a failed lookup, so id always holds fake_view, rv_left or
    // vp_right_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
