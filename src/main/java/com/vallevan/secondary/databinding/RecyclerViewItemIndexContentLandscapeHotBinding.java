/*
 * Exposes the image, title and badge of a landscape hot item in an index content list, all
 * children of a FrameLayout root. Inflation goes through bind, which confirms each required child
 * exists before the binding is built. Any caller that gets a binding can therefore use every field
 * without null checks.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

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
    // Without a parent, the inflated root is returned detached, for callers that add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemIndexContentLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout parameters; the view joins the parent solely through
    // the addView below.
    View root = inflater.inflate(LayoutIds.recycler_view_item_index_content_landscape_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemIndexContentLandscapeHotBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out of this block with id left at the view that could
    // not be found. For example, it holds tv_badge when only the badge is absent.
    missingId: {
      id = ViewIds.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      return new RecyclerViewItemIndexContentLandscapeHotBinding((FrameLayout) rootView, img, title,
          tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
