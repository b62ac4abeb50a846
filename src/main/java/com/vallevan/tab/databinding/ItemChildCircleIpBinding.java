/*
 * Gives typed access to the item_child_circle_ip layout: a LinearLayout root holding a circular
 * background image, a portrait image, their FrameLayout container and a name label. Both inflate
 * overloads funnel into bind. bind resolves the four children by id in a fixed order and builds
 * the instance only once all are present. Otherwise it throws an exception carrying the resource
 * name of the first id that came back null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemChildCircleIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView bvBg;

  @NonNull
  public final BiliImageView bvPortrait;

  @NonNull
  public final FrameLayout picContainer;

  @NonNull
  public final TextView tvName;

  private ItemChildCircleIpBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView bvBg,
      @NonNull BiliImageView bvPortrait, @NonNull FrameLayout picContainer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bvBg = bvBg;
    this.bvPortrait = bvPortrait;
    this.picContainer = picContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildCircleIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCircleIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not parent, for bind to use. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_child_circle_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildCircleIpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The order of these four lookups decides which id is reported. For example, with bv_bg and
      // bv_portrait present but pic_container and tv_name missing, the break happens with id set
      // to pic_container, so only that name appears in the message.
      id = ViewIds.bv_bg;
      CircleImageView bvBg = ViewBindings.findChildViewById(rootView, id);
      if (bvBg == null) {
        break missingId;
      }

      id = ViewIds.bv_portrait;
      // A view found under this id but of another class throws ClassCastException here, because
      // the generic result is cast to the declared type.
      BiliImageView bvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bvPortrait == null) {
        break missingId;
      }

      id = ViewIds.pic_container;
      FrameLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemChildCircleIpBinding((LinearLayout) rootView, bvBg, bvPortrait, picContainer,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
