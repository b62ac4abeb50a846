/*
 * Holds typed references into the recycler_view_item_part_word_episode layout: a MenuBadgeView, a
 * FrameLayout play area, a LottieAnimationView and a SelectedBoldTextView. inflate builds the
 * layout and hands its root to bind. bind resolves the four children by id in a fixed sequence,
 * returns the holder when all are present, and otherwise throws naming the first absent one.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.MenuBadgeView;
import com.galrator.tv.yst.widget.SelectedBoldTextView;

public final class RecyclerViewItemPartWordEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuBadgeView uiBv;

  @NonNull
  public final FrameLayout uiFlPlay;

  @NonNull
  public final LottieAnimationView uiLv;

  @NonNull
  public final SelectedBoldTextView uiTvName;

  private RecyclerViewItemPartWordEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull MenuBadgeView uiBv, @NonNull FrameLayout uiFlPlay, @NonNull LottieAnimationView uiLv,
      @NonNull SelectedBoldTextView uiTvName) {
    this.rootView = rootView;
    this.uiBv = uiBv;
    this.uiFlPlay = uiFlPlay;
    this.uiLv = uiLv;
    this.uiTvName = uiTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPartWordEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPartWordEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so the root itself comes back. Attaching then depends on
    // attachToParent, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_view_item_part_word_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPartWordEpisodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are resolved in the order ui_bv, ui_fl_play, ui_lv, ui_tv_name. Because id is
      // updated before each search, a break leaves it on the failing one.
      id = R.id.ui_bv;
      MenuBadgeView uiBv = rootView.findViewById(id);
      if (uiBv == null) {
        break missingId;
      }
      id = R.id.ui_fl_play;
      FrameLayout uiFlPlay = rootView.findViewById(id);
      if (uiFlPlay == null) {
        break missingId;
      }
      id = R.id.ui_lv;
      LottieAnimationView uiLv = rootView.findViewById(id);
      if (uiLv == null) {
        break missingId;
      }
      id = R.id.ui_tv_name;
      SelectedBoldTextView uiTvName = rootView.findViewById(id);
      if (uiTvName == null) {
        break missingId;
      }
      // All four children are non-null here. The root is cast to FrameLayout only now, after the
      // lookups, so a wrong root type is reported last.
      return new RecyclerViewItemPartWordEpisodeBinding((FrameLayout) rootView, uiBv, uiFlPlay, uiLv,
          uiTvName);
    }
    // Example: if ui_bv is missing, the first check breaks at once and the message names ui_bv,
    // even if the other three are absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
