/*
 * Binds a channel item layout: a LinearLayout root with an icon image view and a name text view.
 * inflate creates the tree from the layout resource, bind finds both children by id, and the
 * returned holder exposes them as final fields.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabEsportItemMoreChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivChannelIcon;

  @NonNull
  public final TextView tvChannelName;

  private TabEsportItemMoreChannelBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivChannelIcon, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabEsportItemMoreChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabEsportItemMoreChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater. It only controls the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_esport_item_more_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabEsportItemMoreChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so when both children are missing the error names
      // iv_channel_icon.
      id = IdRes6.iv_channel_icon;
      BiliImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = IdRes6.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed; any other root type throws
      // ClassCastException here.
      return new TabEsportItemMoreChannelBinding((LinearLayout) rootView, ivChannelIcon,
          tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
