/*
 * Wraps one inflated channel row whose root is a RelativeLayout and exposes its six child views as
 * final fields, so callers reach them without repeated lookups. Either inflate method builds the
 * view tree from the layout resource and hands it to bind, which finds each child by id and then
 * calls the private constructor. bind can also be called directly on a view inflated elsewhere. A
 * missing child ends binding with a NullPointerException naming that id, never with a partly
 * filled object.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutItemAreaChannelTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView channelId;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelPlaying;

  @NonNull
  public final View hintImg;

  @NonNull
  public final ImageView iconPlaying;

  @NonNull
  public final LinearLayout rightIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * object's whole life.
   */
  private LayoutItemAreaChannelTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView channelId, @NonNull TextView channelName, @NonNull TextView channelPlaying,
      @NonNull View hintImg, @NonNull ImageView iconPlaying, @NonNull LinearLayout rightIcon) {
    this.rootView = rootView;
    this.channelId = channelId;
    this.channelName = channelName;
    this.channelPlaying = channelPlaying;
    this.hintImg = hintImg;
    this.iconPlaying = iconPlaying;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAreaChannelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAreaChannelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is left to the
    // next step, and when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(LayoutIds.layout_item_area_channel_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAreaChannelTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // which skips the return and reaches the throw below.
    missingId: {
      id = ViewIds.channel_id;
      TextView channelId = rootView.findViewById(id);
      if (channelId == null) {
        break missingId;
      }

      id = ViewIds.channel_name;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = ViewIds.channel_playing;
      TextView channelPlaying = rootView.findViewById(id);
      if (channelPlaying == null) {
        break missingId;
      }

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

      id = ViewIds.right_icon;
      LinearLayout rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      return new LayoutItemAreaChannelTwoBinding((RelativeLayout) rootView, channelId, channelName,
          channelPlaying, hintImg, iconPlaying, rightIcon);
    }
    // For example, if channel_name is absent, id is ViewIds.channel_name here, and the message
    // reads "Missing required view with ID: " followed by that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
