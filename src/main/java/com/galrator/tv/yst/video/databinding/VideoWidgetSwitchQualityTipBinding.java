/*
 * Binds the video_widget_switch_quality_tip layout, a LinearLayout root holding a BiliImageView
 * and a TextView. Both inflate overloads create the root detached, add it to parent only when
 * asked, and hand it to bind, which requires both children and then casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * A view binding class for the layout <code>video_widget_switch_quality_tip.xml</code>
 */
public final class VideoWidgetSwitchQualityTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivIcon;

  @NonNull
  public final TextView tvText;

  private VideoWidgetSwitchQualityTipBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bivIcon = bivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWidgetSwitchQualityTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWidgetSwitchQualityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step, so
    // attachToParent true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes10.video_widget_switch_quality_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWidgetSwitchQualityTipBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      // biv_icon is checked before tv_text, so when both are absent the error names biv_icon.
      id = IdRes9.biv_icon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once its children were found.
      return new VideoWidgetSwitchQualityTipBinding((LinearLayout) rootView, bivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
