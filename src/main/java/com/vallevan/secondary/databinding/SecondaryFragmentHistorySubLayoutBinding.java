/*
 * Holds typed references to the views of a history layout whose root is a ConstraintLayout, so
 * callers reach each child without their own lookups. Both inflate overloads inflate the layout
 * resource and pass the root to bind, which can also wrap a view inflated elsewhere. bind looks up
 * eight children by id in a fixed order and builds the object only when all are found. Otherwise
 * it throws an exception naming the first absent id.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.vallevan.lib.tab.texttab.TextTabLayout;

public final class SecondaryFragmentHistorySubLayoutBinding implements ViewBinding {
  /**
   * The layout's top view. Every other field is a descendant of it found by id, and getRoot
   * returns it as the view to place on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout includeFilter;

  @NonNull
  public final LinearLayout llPlayHistoryLogin;

  /**
   * The assignment in bind casts the lookup result to this tab class, so a different view class
   * under rv_left_tab fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextTabLayout rvLeftTab;

  @NonNull
  public final TextView tvHistoryHint;

  @NonNull
  public final TextView tvHistoryManager;

  @NonNull
  public final TextView tvPlayHistoryButton;

  @NonNull
  public final ViewPager2 vpRightPage;

  private SecondaryFragmentHistorySubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeView, @NonNull FrameLayout includeFilter,
      @NonNull LinearLayout llPlayHistoryLogin, @NonNull TextTabLayout rvLeftTab,
      @NonNull TextView tvHistoryHint, @NonNull TextView tvHistoryManager,
      @NonNull TextView tvPlayHistoryButton, @NonNull ViewPager2 vpRightPage) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.includeFilter = includeFilter;
    this.llPlayHistoryLogin = llPlayHistoryLogin;
    this.rvLeftTab = rvLeftTab;
    this.tvHistoryHint = tvHistoryHint;
    this.tvHistoryManager = tvHistoryManager;
    this.tvPlayHistoryButton = tvPlayHistoryButton;
    this.vpRightPage = vpRightPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentHistorySubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentHistorySubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attach is always
    // false here, so the inflater returns the inflated root rather than the parent; attaching
    // happens only through addView below.
    View root = inflater.inflate(LayoutRes6.secondary_fragment_history_sub_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryFragmentHistorySubLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break the id variable holds exactly
      // the id that was not found. For example, if tv_history_hint is absent, the first four
      // lookups succeed and the error names tv_history_hint.
      id = IdRes5.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes5.include_filter;
      FrameLayout includeFilter = ViewBindings.findChildViewById(rootView, id);
      if (includeFilter == null) {
        break missingId;
      }

      id = IdRes5.ll_play_history_login;
      LinearLayout llPlayHistoryLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPlayHistoryLogin == null) {
        break missingId;
      }

      id = IdRes5.rv_left_tab;
      TextTabLayout rvLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTab == null) {
        break missingId;
      }

      id = IdRes5.tv_history_hint;
      TextView tvHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHint == null) {
        break missingId;
      }

      id = IdRes5.tv_history_manager;
      TextView tvHistoryManager = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryManager == null) {
        break missingId;
      }

      id = IdRes5.tv_play_history_button;
      TextView tvPlayHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayHistoryButton == null) {
        break missingId;
      }

      id = IdRes5.vp_right_page;
      ViewPager2 vpRightPage = ViewBindings.findChildViewById(rootView, id);
      if (vpRightPage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new SecondaryFragmentHistorySubLayoutBinding((ConstraintLayout) rootView, fakeView,
          includeFilter, llPlayHistoryLogin, rvLeftTab, tvHistoryHint, tvHistoryManager,
          tvPlayHistoryButton, vpRightPage);
    }
    // getResourceName returns the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
