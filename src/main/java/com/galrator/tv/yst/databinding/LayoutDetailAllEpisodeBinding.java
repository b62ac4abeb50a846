/*
 * Binds the layout_detail_all_episode layout by inflating it into a caller-supplied parent and
 * binding that parent as the root. bind requires the flEpisode frame and the llPartTitle row and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutDetailAllEpisodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flEpisode;

  @NonNull
  public final LinearLayout llPartTitle;

  private LayoutDetailAllEpisodeBinding(@NonNull View rootView, @NonNull FrameLayout flEpisode,
      @NonNull LinearLayout llPartTitle) {
    this.rootView = rootView;
    this.flEpisode = flEpisode;
    this.llPartTitle = llPartTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailAllEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because parent is both where the layout is inflated and the view that is
    // searched afterward.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_detail_all_episode, parent);
    // Because the inflated views now sit inside parent, bind searches from parent, and getRoot
    // returns it as a plain View.
    return bind(parent);
  }

  @NonNull
  public static LayoutDetailAllEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // fl_episode is checked before ll_part_title, so if both are absent the message names
    // fl_episode.
    missingId: {
      id = R.id.fl_episode;
      FrameLayout flEpisode = rootView.findViewById(id);
      if (flEpisode == null) {
        break missingId;
      }

      id = R.id.ll_part_title;
      LinearLayout llPartTitle = rootView.findViewById(id);
      if (llPartTitle == null) {
        break missingId;
      }

      return new LayoutDetailAllEpisodeBinding(rootView, flEpisode, llPartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
