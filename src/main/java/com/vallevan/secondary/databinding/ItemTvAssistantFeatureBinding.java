/*
 * Binds a LinearLayout tile holding an icon image plus title and subtitle texts. It gives typed
 * access once inflate has built the tree and bind has found each child by id. Lookups stop at the
 * first absent child, and that id's resource name goes into the thrown NullPointerException. The
 * holder's fields are final, so a fresh bind is needed for every new view tree.
 */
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

import app.core.ViewIds;
import app.core.Layouts;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemTvAssistantFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only image child; the other two children are plain text views.
   */
  @NonNull
  public final BiliImageView tvAssistantFeatureIcon;

  @NonNull
  public final TextView tvAssistantFeatureSubtitle;

  @NonNull
  public final TextView tvAssistantFeatureTitle;

  private ItemTvAssistantFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView tvAssistantFeatureIcon,
      @NonNull TextView tvAssistantFeatureSubtitle, @NonNull TextView tvAssistantFeatureTitle) {
    this.rootView = rootView;
    this.tvAssistantFeatureIcon = tvAssistantFeatureIcon;
    this.tvAssistantFeatureSubtitle = tvAssistantFeatureSubtitle;
    this.tvAssistantFeatureTitle = tvAssistantFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvAssistantFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // This detached inflate uses no parent, so nothing is attached, and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvAssistantFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens explicitly below.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(Layouts.item_tv_assistant_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvAssistantFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, subtitle, then title, and that is the order in which a missing child is
      // reported.
      id = ViewIds.tv_assistant_feature_icon;
      BiliImageView tvAssistantFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeatureIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_feature_subtitle;
      TextView tvAssistantFeatureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeatureSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_feature_title;
      TextView tvAssistantFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeatureTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemTvAssistantFeatureBinding((LinearLayout) rootView, tvAssistantFeatureIcon,
          tvAssistantFeatureSubtitle, tvAssistantFeatureTitle);
    }
    // id holds the failed lookup's id, for example tv_assistant_feature_subtitle when only the
    // icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
