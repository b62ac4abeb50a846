package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.vallevan.secondary.R;

/**
 * Typed references to the views of secondary_item_search_child_topic_tiem: the round background,
 * the portrait over it and the name.
 */
public final class SecondaryItemSearchChildTopicTiemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bvBg;

  @NonNull
  public final BiliImageView bvPortrait;

  @NonNull
  public final TextView tvName;

  private SecondaryItemSearchChildTopicTiemBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bvBg, @NonNull BiliImageView bvPortrait, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bvBg = bvBg;
    this.bvPortrait = bvPortrait;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryItemSearchChildTopicTiemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryItemSearchChildTopicTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_item_search_child_topic_tiem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryItemSearchChildTopicTiemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bv_bg;
      BiliImageView bvBg = ViewBindings.findChildViewById(rootView, id);
      if (bvBg == null) {
        break missingId;
      }

      id = R.id.bv_portrait;
      BiliImageView bvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bvPortrait == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SecondaryItemSearchChildTopicTiemBinding((LinearLayout) rootView, bvBg,
          bvPortrait, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
