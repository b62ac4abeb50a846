/*
 * Binds a layout with a LinearLayout root and three TextViews: channelName, currentPlaying and
 * nextPlaying. inflate creates the tree and calls bind. bind finds each TextView by id in that
 * order and constructs the holder only when all three exist; otherwise it throws with the name of
 * the first one missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutCarouselControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView currentPlaying;

  @NonNull
  public final TextView nextPlaying;

  private LayoutCarouselControllerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelName, @NonNull TextView currentPlaying, @NonNull TextView nextPlaying) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.currentPlaying = currentPlaying;
    this.nextPlaying = nextPlaying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens through parent.addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_carousel_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselControllerBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last id searched. If currentPlaying is absent, nextPlaying is
    // not looked up and the current_playing name is reported.
    missingId: {
      id = ViewIds.channel_name;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = ViewIds.current_playing;
      TextView currentPlaying = rootView.findViewById(id);
      if (currentPlaying == null) {
        break missingId;
      }

      id = ViewIds.next_playing;
      TextView nextPlaying = rootView.findViewById(id);
      if (nextPlaying == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new LayoutCarouselControllerBinding((LinearLayout) rootView, channelName,
          currentPlaying, nextPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
