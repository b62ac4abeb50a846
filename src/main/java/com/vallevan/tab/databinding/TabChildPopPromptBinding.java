/*
 * Binds a prompt layout: a FrameLayout root with a prompt text view and an arrow image. bind finds
 * both by id after inflate creates the tree, and exposes them as final fields on the returned
 * holder.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabChildPopPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPopPrompt;

  @NonNull
  public final ImageView videoIvArrow;

  private TabChildPopPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPopPrompt,
      @NonNull ImageView videoIvArrow) {
    this.rootView = rootView;
    this.tvPopPrompt = tvPopPrompt;
    this.videoIvArrow = videoIvArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChildPopPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChildPopPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true. The addView call below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_child_pop_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChildPopPromptBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path,
    // with id holding the id that failed.
    missingId: {
      id = IdRes6.tv_pop_prompt;
      TextView tvPopPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPrompt == null) {
        break missingId;
      }

      id = IdRes6.video_iv_arrow;
      ImageView videoIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoIvArrow == null) {
        break missingId;
      }

      return new TabChildPopPromptBinding((FrameLayout) rootView, tvPopPrompt, videoIvArrow);
    }
    // The resource name of the failed id is appended to the message; for example, the
    // tv_pop_prompt entry is used if the first lookup missed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
