/*
 * Binds the play history screen: a ConstraintLayout root holding a LeftSideOptionComponent, a
 * NoAnimViewPager, three TextViews, a LinearLayout and a plain View. The inflate overloads build
 * the tree and pass its root to bind. bind looks up seven children by id in declaration order and
 * reuses the root itself as loadingViewContent. The first absent id aborts the lookups and is
 * reported in a NullPointerException, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.base.LeftSideOptionComponent;
import com.galrator.tv.yst.base.component.NoAnimViewPager;

public final class ActivityPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final TextView historyHint;

  @NonNull
  public final TextView historyManager;

  @NonNull
  public final LeftSideOptionComponent leftSideComponent;

  @NonNull
  public final ConstraintLayout loadingViewContent;

  @NonNull
  public final TextView playHistoryButton;

  @NonNull
  public final LinearLayout playHistoryLogin;

  @NonNull
  public final NoAnimViewPager viewpager;

  /**
   * Private constructor taking nine references; bind passes them in the same order as the field
   * declarations.
   */
  private ActivityPlayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeView,
      @NonNull TextView historyHint, @NonNull TextView historyManager,
      @NonNull LeftSideOptionComponent leftSideComponent,
      @NonNull ConstraintLayout loadingViewContent, @NonNull TextView playHistoryButton,
      @NonNull LinearLayout playHistoryLogin, @NonNull NoAnimViewPager viewpager) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.historyHint = historyHint;
    this.historyManager = historyManager;
    this.leftSideComponent = leftSideComponent;
    this.loadingViewContent = loadingViewContent;
    this.playHistoryButton = playHistoryButton;
    this.playHistoryLogin = playHistoryLogin;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching is done below.
    View root = inflater.inflate(LayoutRes6.activity_play_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // fake_view is looked up first, so a layout missing several ids reports this one before the
      // rest.
      id = IdRes5.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes5.history_hint;
      TextView historyHint = ViewBindings.findChildViewById(rootView, id);
      if (historyHint == null) {
        break missingId;
      }

      id = IdRes5.history_manager;
      TextView historyManager = ViewBindings.findChildViewById(rootView, id);
      if (historyManager == null) {
        break missingId;
      }

      id = IdRes5.left_side_component;
      LeftSideOptionComponent leftSideComponent = ViewBindings.findChildViewById(rootView, id);
      if (leftSideComponent == null) {
        break missingId;
      }

      // loadingViewContent is the root cast to ConstraintLayout, with no lookup. id keeps
      // left_side_component until the next assignment, and nothing between can fail.
      ConstraintLayout loadingViewContent = (ConstraintLayout) rootView;

      id = IdRes5.play_history_button;
      TextView playHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryButton == null) {
        break missingId;
      }

      id = IdRes5.play_history_login;
      LinearLayout playHistoryLogin = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryLogin == null) {
        break missingId;
      }

      id = IdRes5.viewpager;
      NoAnimViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and loadingViewContent are passed the same ConstraintLayout instance.
      return new ActivityPlayHistoryBinding((ConstraintLayout) rootView, fakeView, historyHint,
          historyManager, leftSideComponent, loadingViewContent, playHistoryButton,
          playHistoryLogin, viewpager);
    }
    // For example, with the first six lookups passing and viewpager absent, the message ends in
    // the resource name of viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
