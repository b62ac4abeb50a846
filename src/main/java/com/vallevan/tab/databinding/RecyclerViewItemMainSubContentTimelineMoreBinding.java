/*
 * Binds a timeline item made of a FrameLayout root with one ImageView, where the root is exposed a
 * second time as timelineMore. inflate builds the root and bind resolves the image, throwing when
 * that ID is absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemMainSubContentTimelineMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Always the same object as rootView, because bind assigns the root to it instead of looking it
   * up.
   */
  @NonNull
  public final FrameLayout timelineMore;

  private RecyclerViewItemMainSubContentTimelineMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView img, @NonNull FrameLayout timelineMore) {
    this.rootView = rootView;
    this.img = img;
    this.timelineMore = timelineMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentTimelineMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentTimelineMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_timeline_more, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentTimelineMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // No lookup is done for the root's own view, since findChildViewById searches only the
      // root's children. Casting the root supplies it, so it cannot be missing, only of the wrong
      // type.
      FrameLayout timelineMore = (FrameLayout) rootView;

      return new RecyclerViewItemMainSubContentTimelineMoreBinding((FrameLayout) rootView, img,
          timelineMore);
    }
    // id still holds the image ID here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
