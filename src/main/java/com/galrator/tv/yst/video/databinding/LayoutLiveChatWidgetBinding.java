/*
 * Binds the layout LayoutRes10.layout_live_chat_widget, a FrameLayout root with a single required
 * AppCompatTextView, tvChatRoom. inflate inflates the layout and may add it to a parent. bind then
 * finds tvChatRoom among the root's descendants and builds the binding, or throws a
 * NullPointerException carrying the id's resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutLiveChatWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvChatRoom;

  private LayoutLiveChatWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvChatRoom) {
    this.rootView = rootView;
    this.tvChatRoom = tvChatRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not turned into LayoutParams
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChatWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.layout_live_chat_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChatWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes9.tvChatRoom;
      AppCompatTextView tvChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoom == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing text view is reported before
      // a root of the wrong type would be.
      return new LayoutLiveChatWidgetBinding((FrameLayout) rootView, tvChatRoom);
    }
    // id can only be IdRes9.tvChatRoom at this point, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
