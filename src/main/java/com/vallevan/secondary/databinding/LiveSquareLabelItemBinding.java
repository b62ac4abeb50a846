/*
 * Builds and holds the views of one label item. inflate creates the LinearLayout tree from the
 * layout resource and passes it to bind. bind looks up the indicator view and the marquee title by
 * id and stores them, with the root, in final fields that callers read directly.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.MarqueeTextView;

/**
 * 直播广场标签项
 */
public final class LiveSquareLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final MarqueeTextView tvName;

  private LiveSquareLabelItemBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSquareLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSquareLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container while leaving
    // attachment to the check below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes6.live_square_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSquareLabelItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = IdRes5.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdRes5.tvName;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LiveSquareLabelItemBinding((LinearLayout) rootView, indicator, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
