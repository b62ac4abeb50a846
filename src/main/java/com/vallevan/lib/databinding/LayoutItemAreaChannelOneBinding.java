/*
 * Binds a layout with a FrameLayout root containing a plain View hintImg, an ImageView iconPlaying
 * and a TextView name. inflate builds the tree and calls bind. bind resolves the three children by
 * id in that order and either returns an immutable holder or throws with the name of the first
 * child not found.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutItemAreaChannelOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View hintImg;

  @NonNull
  public final ImageView iconPlaying;

  @NonNull
  public final TextView name;

  private LayoutItemAreaChannelOneBinding(@NonNull FrameLayout rootView, @NonNull View hintImg,
      @NonNull ImageView iconPlaying, @NonNull TextView name) {
    this.rootView = rootView;
    this.hintImg = hintImg;
    this.iconPlaying = iconPlaying;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAreaChannelOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAreaChannelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. If attachToParent is true the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.layout_item_area_channel_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAreaChannelOneBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves the missing view's id. With hint_img
    // absent, neither icon_playing nor name is searched.
    missingId: {
      id = ViewIds.hint_img;
      View hintImg = rootView.findViewById(id);
      if (hintImg == null) {
        break missingId;
      }

      id = ViewIds.icon_playing;
      ImageView iconPlaying = rootView.findViewById(id);
      if (iconPlaying == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; another root type throws ClassCastException.
      return new LayoutItemAreaChannelOneBinding((FrameLayout) rootView, hintImg, iconPlaying,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
