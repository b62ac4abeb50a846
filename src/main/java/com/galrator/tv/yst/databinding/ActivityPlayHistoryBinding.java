/*
 * Binds the play-history screen layout to typed, non-null view references. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order, throws on the first one that is absent, and otherwise hands all of them to the
 * private constructor. The binding holds only these references and no other state, so callers read
 * the public fields and place getRoot in a window or parent themselves.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.NoAnimViewPager;
import com.galrator.tv.yst.widget.component.LeftSideOptionComponent;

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

  /**
   * This is the same object as the root. bind does not look it up by id but casts the root view,
   * so this field and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout loadingViewContent;

  @NonNull
  public final TextView playHistoryButton;

  @NonNull
  public final LinearLayout playHistoryLogin;

  @NonNull
  public final NoAnimViewPager viewpager;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument is non-null.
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
    // Inflates without a parent, so the layout parameters declared on the XML root are not
    // resolved against any container; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the inflated root itself rather than the
    // parent, while a non-null parent still yields matching layout parameters. The attach step is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_play_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true raises a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path. id always holds the
    // last id tried, so the message names exactly the missing view. For example, a tree without
    // history_manager finds fake_view and history_hint, then fails with id still set to
    // history_manager.
    missingId: {
      id = R.id.fake_view;
      View fakeView = rootView.findViewById(id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.history_hint;
      TextView historyHint = (TextView) rootView.findViewById(id);
      if (historyHint == null) {
        break missingId;
      }

      id = R.id.history_manager;
      TextView historyManager = (TextView) rootView.findViewById(id);
      if (historyManager == null) {
        break missingId;
      }

      id = R.id.left_side_component;
      LeftSideOptionComponent leftSideComponent = (LeftSideOptionComponent) rootView.findViewById(id);
      if (leftSideComponent == null) {
        break missingId;
      }

      ConstraintLayout loadingViewContent = (ConstraintLayout) rootView;

      id = R.id.play_history_button;
      TextView playHistoryButton = (TextView) rootView.findViewById(id);
      if (playHistoryButton == null) {
        break missingId;
      }

      id = R.id.play_history_login;
      LinearLayout playHistoryLogin = (LinearLayout) rootView.findViewById(id);
      if (playHistoryLogin == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoAnimViewPager viewpager = (NoAnimViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityPlayHistoryBinding((ConstraintLayout) rootView, fakeView, historyHint,
          historyManager, leftSideComponent, loadingViewContent, playHistoryButton,
          playHistoryLogin, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
