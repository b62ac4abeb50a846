/*
 * Binds recycler_view_item_index_content_landscape_hot, a FrameLayout root with an image, a title
 * and a badge. inflate creates the root, attaches it to parent only when attachToParent is true,
 * and passes it to bind. bind looks up img, title and tv_badge in that order and builds the
 * binding once all three are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemIndexContentLandscapeHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemIndexContentLandscapeHotBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.img = img;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemIndexContentLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemIndexContentLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent's layout params apply while attaching
    // stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.recycler_view_item_index_content_landscape_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemIndexContentLandscapeHotBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // If img is found but title is not, id is left at R.id.title, so the exception names title and
    // tv_badge is never searched.
    missingId: {
      id = R.id.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new RecyclerViewItemIndexContentLandscapeHotBinding((FrameLayout) rootView, img, title,
          tvBadge);
    }
    // Reached only through a break; the normal path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
