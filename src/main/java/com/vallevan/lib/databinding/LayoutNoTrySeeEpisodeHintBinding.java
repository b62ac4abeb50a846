/*
 * Wraps layout_no_try_see_episode_hint, whose LinearLayout root is exposed both through getRoot
 * and as llNoTrySeeEpisodeHintView, next to a ProgressBar child. inflate builds the tree without
 * attaching it, adds it to parent only on request, and then hands it to bind. bind requires only
 * the progress bar child to be found by id; when it is absent, bind throws a NullPointerException
 * naming that id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutNoTrySeeEpisodeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar llNoTrySeeEpisodeHintLoading;

  /**
   * Same object as rootView, so visibility or layout changes made through this field apply to the
   * whole root.
   */
  @NonNull
  public final LinearLayout llNoTrySeeEpisodeHintView;

  private LayoutNoTrySeeEpisodeHintBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar llNoTrySeeEpisodeHintLoading,
      @NonNull LinearLayout llNoTrySeeEpisodeHintView) {
    this.rootView = rootView;
    this.llNoTrySeeEpisodeHintLoading = llNoTrySeeEpisodeHintLoading;
    this.llNoTrySeeEpisodeHintView = llNoTrySeeEpisodeHintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoTrySeeEpisodeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoTrySeeEpisodeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params that fit
    // parent; the optional add follows.
    View root = inflater.inflate(LayoutRes3.layout_no_try_see_episode_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoTrySeeEpisodeHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes3.ll_no_try_see_episode_hint_loading;
      ProgressBar llNoTrySeeEpisodeHintLoading = ViewBindings.findChildViewById(rootView, id);
      if (llNoTrySeeEpisodeHintLoading == null) {
        break missingId;
      }

      // Filled from the root itself, so no id lookup or null check is needed; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout llNoTrySeeEpisodeHintView = (LinearLayout) rootView;

      return new LayoutNoTrySeeEpisodeHintBinding((LinearLayout) rootView,
          llNoTrySeeEpisodeHintLoading, llNoTrySeeEpisodeHintView);
    }
    // Only the progress bar lookup can break to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
