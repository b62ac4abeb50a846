/*
 * Binds the recycler_view_item_text layout. Its FrameLayout root is also exposed as the text field
 * and holds two SimpleDraweeView images, a channel title and a name TextView. Both inflate
 * overloads end in bind, which checks the four children in order and builds the binding only when
 * all are present. Otherwise it throws with the missing view's resource name.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerViewItemTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView channelSvBg;

  @NonNull
  public final SimpleDraweeView channelSvImg;

  @NonNull
  public final TextView channelSvTitle;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView, taken from the root rather than looked up as a child.
   */
  @NonNull
  public final FrameLayout text;

  private RecyclerViewItemTextBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView channelSvBg, @NonNull SimpleDraweeView channelSvImg,
      @NonNull TextView channelSvTitle, @NonNull TextView name, @NonNull FrameLayout text) {
    this.rootView = rootView;
    this.channelSvBg = channelSvBg;
    this.channelSvImg = channelSvImg;
    this.channelSvTitle = channelSvTitle;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for LayoutParams. Attaching is left to the addView below, so bind
    // sees the item root.
    View root = inflater.inflate(LayoutRes3.recycler_view_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is channel_sv_bg, channel_sv_img, channel_sv_title, then name. id records the
      // current one, so a break reports exactly the first missing child.
      id = IdRes3.channel_sv_bg;
      SimpleDraweeView channelSvBg = ViewBindings.findChildViewById(rootView, id);
      if (channelSvBg == null) {
        break missingId;
      }

      id = IdRes3.channel_sv_img;
      SimpleDraweeView channelSvImg = ViewBindings.findChildViewById(rootView, id);
      if (channelSvImg == null) {
        break missingId;
      }

      id = IdRes3.channel_sv_title;
      TextView channelSvTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelSvTitle == null) {
        break missingId;
      }

      id = IdRes3.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Taken only after all lookups succeed, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      FrameLayout text = (FrameLayout) rootView;

      return new RecyclerViewItemTextBinding((FrameLayout) rootView, channelSvBg, channelSvImg,
          channelSvTitle, name, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
