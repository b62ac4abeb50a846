/*
 * Binds a watermark layout rooted at a RelativeLayout with an icon image and a text child. inflate
 * builds the view detached, optionally adds it to parent, then binds it. bind resolves the icon
 * and then the text by id, throwing with the first missing id's name. It casts the root only once
 * both are found.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutUpWatermarkWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BiliImageView waterMarkIcon;

  @NonNull
  public final TextView waterMarkText;

  private LayoutUpWatermarkWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull BiliImageView waterMarkIcon, @NonNull TextView waterMarkText) {
    this.rootView = rootView;
    this.waterMarkIcon = waterMarkIcon;
    this.waterMarkText = waterMarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpWatermarkWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not converted to
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpWatermarkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated RelativeLayout. parent, when given, only sizes
    // it.
    View root = inflater.inflate(LayoutRes10.layout_up_watermark_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpWatermarkWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes9.water_mark_icon;
      BiliImageView waterMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkIcon == null) {
        break missingId;
      }

      // Reached only if the icon exists. A missing text leaves id at water_mark_text for the
      // message below.
      id = IdRes9.water_mark_text;
      TextView waterMarkText = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkText == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step, so a wrong root type surfaces only after both
      // children were found.
      return new LayoutUpWatermarkWidgetBinding((RelativeLayout) rootView, waterMarkIcon,
          waterMarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
