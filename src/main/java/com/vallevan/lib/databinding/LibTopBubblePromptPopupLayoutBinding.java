/*
 * Holds typed references to the views of a bubble prompt popup layout whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also take a root that is
 * already inflated. bind finds each child by id first, so an instance exists only when all three
 * views were found.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LibTopBubblePromptPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llcBubbleContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewTopArrow;

  private LibTopBubblePromptPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llcBubbleContainer, @NonNull TextView tvMessage,
      @NonNull View viewTopArrow) {
    this.rootView = rootView;
    this.llcBubbleContainer = llcBubbleContainer;
    this.tvMessage = tvMessage;
    this.viewTopArrow = viewTopArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTopBubblePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTopBubblePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. The view is added next only on request, and requesting that with a
    // null parent fails in addView.
    View root = inflater.inflate(LayoutRes3.lib_top_bubble_prompt_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTopBubblePromptPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and the first miss exits the block, so if tvMessage and
    // viewTopArrow are both absent only tvMessage is named.
    missingId: {
      id = IdRes3.llcBubbleContainer;
      LinearLayoutCompat llcBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llcBubbleContainer == null) {
        break missingId;
      }

      id = IdRes3.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = IdRes3.viewTopArrow;
      View viewTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopArrow == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LibTopBubblePromptPopupLayoutBinding((RelativeLayout) rootView, llcBubbleContainer,
          tvMessage, viewTopArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
