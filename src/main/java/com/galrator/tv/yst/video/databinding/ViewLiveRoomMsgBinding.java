/*
 * Binds the view_live_room_msg layout, whose root is a single AppCompatTextView exposed both
 * through getRoot and as tvLiveRoom. No child lookup happens, so bind cannot fail on a missing ID,
 * only on a null or wrongly typed root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

/**
 * A view binding class for the layout <code>view_live_room_msg.xml</code>
 */
public final class ViewLiveRoomMsgBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLiveRoom;

  private ViewLiveRoomMsgBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLiveRoom) {
    this.rootView = rootView;
    this.tvLiveRoom = tvLiveRoom;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.view_live_room_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomMsgBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and build a binding holding null; here
    // it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvLiveRoom = (AppCompatTextView) rootView;

    return new ViewLiveRoomMsgBinding((AppCompatTextView) rootView, tvLiveRoom);
  }
}
