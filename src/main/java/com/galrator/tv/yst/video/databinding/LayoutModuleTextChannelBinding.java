/*
 * Binds a layout whose root is a single TextView, exposed both through getRoot and as
 * channelTitle. inflate builds layout_module_text_channel and calls bind, which null-checks and
 * casts the root without searching for children.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.video.VideoLayoutIds;

public final class LayoutModuleTextChannelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view itself rather than a child, so text set here shows on the view
   * returned by getRoot.
   */
  @NonNull
  public final TextView channelTitle;

  private LayoutModuleTextChannelBinding(@NonNull TextView rootView,
      @NonNull TextView channelTitle) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleTextChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleTextChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoLayoutIds.layout_module_text_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleTextChannelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. The null check above makes a
    // null root fail with its own message instead of producing null fields.
    TextView channelTitle = (TextView) rootView;

    return new LayoutModuleTextChannelBinding((TextView) rootView, channelTitle);
  }
}
