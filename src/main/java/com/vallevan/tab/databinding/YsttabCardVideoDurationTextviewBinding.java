/*
 * Wraps a layout whose root is itself a single TextView, so the binding has no child lookups and
 * its only view is the root returned by getRoot.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class YsttabCardVideoDurationTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YsttabCardVideoDurationTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabCardVideoDurationTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabCardVideoDurationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_card_video_duration_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabCardVideoDurationTextviewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only failure this method can detect, and it
    // reports it as a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a TextView, and any other view type throws
    // ClassCastException. The rank cover binding passes its included view straight to this method.
    return new YsttabCardVideoDurationTextviewBinding((TextView) rootView);
  }
}
