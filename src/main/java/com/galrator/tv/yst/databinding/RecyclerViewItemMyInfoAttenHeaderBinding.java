/*
 * Binds the recycler_view_item_my_info_atten_header layout to typed fields. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up the icon and
 * my_bangumi_head children by id and stores them, together with the root, in one immutable holder.
 * The root view fills both rootView and content.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemMyInfoAttenHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView myBangumiHead;

  private RecyclerViewItemMyInfoAttenHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView icon, @NonNull TextView myBangumiHead) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.myBangumiHead = myBangumiHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMyInfoAttenHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout's own root layout parameters have no container to be resolved
    // against, so callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMyInfoAttenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the inflated root is returned rather than the
    // parent. Attaching is done by hand, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.recycler_view_item_my_info_atten_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMyInfoAttenHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error. content and rootView end up as the
      // same object.
      FrameLayout content = (FrameLayout) rootView;
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.my_bangumi_head;
      TextView myBangumiHead = rootView.findViewById(id);
      if (myBangumiHead == null) {
        break missingId;
      }
      return new RecyclerViewItemMyInfoAttenHeaderBinding((FrameLayout) rootView, content, icon,
          myBangumiHead);
    }
    // Reached only through a break, when id holds the first lookup that returned null. For
    // example, if icon is found but my_bangumi_head is not, the message names my_bangumi_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
