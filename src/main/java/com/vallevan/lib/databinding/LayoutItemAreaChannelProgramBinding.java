/*
 * Binds a layout with a LinearLayout root holding an ImageView iconPlaying, a nested LinearLayout
 * playButton and two TextViews, playState and videoName. inflate builds the tree from its resource
 * and delegates to bind. bind resolves the four children by id and throws naming the first one
 * absent. Unlike the root, playButton is looked up by id rather than taken from the root view.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutItemAreaChannelProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPlaying;

  @NonNull
  public final LinearLayout playButton;

  @NonNull
  public final TextView playState;

  @NonNull
  public final TextView videoName;

  private LayoutItemAreaChannelProgramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconPlaying, @NonNull LinearLayout playButton,
      @NonNull TextView playState, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.iconPlaying = iconPlaying;
    this.playButton = playButton;
    this.playState = playState;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAreaChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAreaChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attachment, if requested, is a
    // separate addView call that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_item_area_channel_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAreaChannelProgramBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon_playing, play_button, play_state, video_name. The first null exits the
    // block with id left at that view's id, so a missing play_state is reported even if video_name
    // is also missing.
    missingId: {
      id = ViewIds.icon_playing;
      ImageView iconPlaying = rootView.findViewById(id);
      if (iconPlaying == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      LinearLayout playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.play_state;
      TextView playState = rootView.findViewById(id);
      if (playState == null) {
        break missingId;
      }

      id = ViewIds.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      return new LayoutItemAreaChannelProgramBinding((LinearLayout) rootView, iconPlaying,
          playButton, playState, videoName);
    }
    // getResourceName renders the id as its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
