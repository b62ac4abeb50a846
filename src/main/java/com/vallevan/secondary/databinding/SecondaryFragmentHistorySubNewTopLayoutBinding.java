/*
 * Binds the views of a second history layout with a ConstraintLayout root. It differs from the
 * plain history binding in two ways: its filter area is exposed as a nested binding, and its left
 * tab is a RecyclerView. inflate hands the inflated root to bind. bind checks the children in a
 * fixed order and either returns the binding or throws an exception that names the first id it
 * could not find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.vallevan.lib.databinding.LayoutContentFilterBtnBinding;

public final class SecondaryFragmentHistorySubNewTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  /**
   * A nested binding over the included filter layout; that layout's own children are reached
   * through it, not through fields on this class.
   */
  @NonNull
  public final LayoutContentFilterBtnBinding includeFilter;

  @NonNull
  public final LinearLayout llPlayHistoryLogin;

  /**
   * bind's assignment casts to RecyclerView, so any RecyclerView subclass placed under rv_left_tab
   * is accepted.
   */
  @NonNull
  public final RecyclerView rvLeftTab;

  @NonNull
  public final TextView tvHistoryHint;

  @NonNull
  public final TextView tvHistoryManager;

  @NonNull
  public final TextView tvPlayHistoryButton;

  @NonNull
  public final ViewPager2 vpRightPage;

  private SecondaryFragmentHistorySubNewTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeView, @NonNull LayoutContentFilterBtnBinding includeFilter,
      @NonNull LinearLayout llPlayHistoryLogin, @NonNull RecyclerView rvLeftTab,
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
  public static SecondaryFragmentHistorySubNewTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentHistorySubNewTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the inflated root itself; the parent
    // only supplies layout params, and attaching happens through addView.
    View root = inflater.inflate(LayoutRes6.secondary_fragment_history_sub_new_top_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryFragmentHistorySubNewTopLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = IdRes5.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes5.include_filter;
      // Kept as a plain View because only its root is needed, to hand to the nested binding's
      // bind.
      View includeFilter = ViewBindings.findChildViewById(rootView, id);
      if (includeFilter == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included layout and throws its own error
      // if something there is absent. It runs before the remaining lookups, so a view absent
      // inside the filter is reported ahead of, say, an absent tv_history_hint.
      LayoutContentFilterBtnBinding binding_includeFilter = LayoutContentFilterBtnBinding.bind(includeFilter);

      id = IdRes5.ll_play_history_login;
      LinearLayout llPlayHistoryLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPlayHistoryLogin == null) {
        break missingId;
      }

      id = IdRes5.rv_left_tab;
      RecyclerView rvLeftTab = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires a ConstraintLayout root, and the nested binding is stored in place of
      // the raw include view.
      return new SecondaryFragmentHistorySubNewTopLayoutBinding((ConstraintLayout) rootView, fakeView,
          binding_includeFilter, llPlayHistoryLogin, rvLeftTab, tvHistoryHint, tvHistoryManager,
          tvPlayHistoryButton, vpRightPage);
    }
    // The id variable holds the last id assigned before the break, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
