/*
 * Holds the views of the recycler_view_item_personal_setting layout: a FrameLayout root with an
 * image, a text and a prompt text. Both inflate overloads build the tree and then call bind, and
 * bind also accepts a root inflated elsewhere. bind looks up each child by id and throws at the
 * first one that is absent, so any binding it returns has every field set.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class RecyclerViewItemPersonalSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BiliImageView img;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private RecyclerViewItemPersonalSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull BiliImageView img, @NonNull TextView text,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.text = text;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_item_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPersonalSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // content is the root itself, cast first, so a root that is not a FrameLayout fails here
      // with a ClassCastException before any id is checked.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.img;
      BiliImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new RecyclerViewItemPersonalSettingBinding((FrameLayout) rootView, content, img, text,
          tvPrompt);
    }
    // Example: if img is found but text is not, id still holds R.id.text, so the message names
    // that id and tv_prompt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
