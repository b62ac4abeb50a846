/*
 * Gives typed access to the views of one timeline video list item: inflate builds the view tree
 * from its layout resource and passes it to bind, which finds each required child by ID and stores
 * all of them in an immutable holder. bind can also be called on a view already inflated from the
 * same layout. The root and eight child references are fixed at construction, and a missing child
 * makes bind throw rather than return a partial holder.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.TvTextView;

public final class RecyclerViewItemTimelineVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TvTextView duration;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final FrameLayout imgFloat;

  @NonNull
  public final ScalableImageView leftCover;

  @NonNull
  public final TvTextView seasonTitle;

  @NonNull
  public final TvTextView title;

  @NonNull
  public final TvTextView updateDate;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private RecyclerViewItemTimelineVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TvTextView duration,
      @NonNull ScalableImageView img, @NonNull FrameLayout imgFloat,
      @NonNull ScalableImageView leftCover, @NonNull TvTextView seasonTitle,
      @NonNull TvTextView title, @NonNull TvTextView updateDate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.duration = duration;
    this.img = img;
    this.imgFloat = imgFloat;
    this.leftCover = leftCover;
    this.seasonTitle = seasonTitle;
    this.title = title;
    this.updateDate = updateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemTimelineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, and the returned view is
    // attached nowhere until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTimelineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because false is passed; attaching is done below
    // by hand, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes6.recycler_view_item_timeline_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTimelineVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Each lookup overwrites id first, so the error names the earliest missing child in this
      // order: if title and update_date are both absent, title is reported.
      id = IdRes5.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes5.duration;
      TvTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = IdRes5.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes5.img_float;
      FrameLayout imgFloat = ViewBindings.findChildViewById(rootView, id);
      if (imgFloat == null) {
        break missingId;
      }

      id = IdRes5.left_cover;
      ScalableImageView leftCover = ViewBindings.findChildViewById(rootView, id);
      if (leftCover == null) {
        break missingId;
      }

      id = IdRes5.season_title;
      TvTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = IdRes5.title;
      TvTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes5.update_date;
      TvTextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new RecyclerViewItemTimelineVideoBinding((LinearLayout) rootView, contentLayout,
          duration, img, imgFloat, leftCover, seasonTitle, title, updateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
