/*
 * Binds the recycler_view_item_my_info_follow_header layout to typed fields. inflate creates the
 * views from the resource and passes the root to bind. bind fetches the icon and my_bangumi_head
 * children by id and wraps them, with the root, in an immutable holder. The root object is exposed
 * twice, as rootView through getRoot and as the public content field.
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

public final class RecyclerViewItemMyInfoFollowHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView myBangumiHead;

  private RecyclerViewItemMyInfoFollowHeaderBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemMyInfoFollowHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout parameters from the layout resource are then not
    // generated for any container until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMyInfoFollowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the inflated root is always
    // what bind receives. A true flag requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.recycler_view_item_my_info_follow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMyInfoFollowHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before the child lookups. A root of another type therefore fails with
      // ClassCastException before any missing-view check, and content is the same instance as
      // rootView.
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
      return new RecyclerViewItemMyInfoFollowHeaderBinding((FrameLayout) rootView, content, icon,
          myBangumiHead);
    }
    // Only a failed lookup reaches this point, and id names the first child found missing. If icon
    // is absent, my_bangumi_head is never searched and the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
