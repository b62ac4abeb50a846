/*
 * Holds typed references into the recycler_view_item_part_episode layout: a MenuBadgeView, a
 * LottieAnimationView and a TextView. inflate creates the layout and delegates to bind. bind
 * resolves the three children by id in a fixed order and stops at the first one that is absent,
 * raising an error named after that id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.MenuBadgeView;

public final class RecyclerViewItemPartEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuBadgeView uiBv;

  @NonNull
  public final LottieAnimationView uiLv;

  @NonNull
  public final TextView uiTvName;

  private RecyclerViewItemPartEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull MenuBadgeView uiBv, @NonNull LottieAnimationView uiLv, @NonNull TextView uiTvName) {
    this.rootView = rootView;
    this.uiBv = uiBv;
    this.uiLv = uiLv;
    this.uiTvName = uiTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPartEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPartEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the inflated root is always what bind
    // receives. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_part_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPartEpisodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order ui_bv, ui_lv, ui_tv_name. Each one sets id first, so a break
      // reports exactly the view that was not found.
      id = R.id.ui_bv;
      MenuBadgeView uiBv = rootView.findViewById(id);
      if (uiBv == null) {
        break missingId;
      }
      id = R.id.ui_lv;
      LottieAnimationView uiLv = rootView.findViewById(id);
      if (uiLv == null) {
        break missingId;
      }
      id = R.id.ui_tv_name;
      TextView uiTvName = rootView.findViewById(id);
      if (uiTvName == null) {
        break missingId;
      }
      // The FrameLayout cast happens only after every lookup succeeds. A root of the wrong type
      // therefore throws ClassCastException only when all three children exist.
      return new RecyclerViewItemPartEpisodeBinding((FrameLayout) rootView, uiBv, uiLv, uiTvName);
    }
    // Thrown with the resource name of the first missing child. If ui_bv and ui_lv resolve but
    // ui_tv_name does not, ui_tv_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
