/*
 * Binds the recycler_view_item_timeline_video layout, a LinearLayout root holding an inner content
 * LinearLayout, two ScalableImageViews, a FrameLayout and four TvTextViews. Callers either inflate
 * the layout through inflate, which then calls bind, or call bind on an existing tree. bind
 * resolves the eight children by id in a fixed order and builds the binding only when all eight
 * are present. A missing child fails the whole bind with a NullPointerException naming it, and a
 * child of the wrong class fails its cast.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.TvTextView;

public final class RecyclerViewItemTimelineVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child looked up by content_layout, distinct from the LinearLayout root that getRoot returns.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTimelineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attachToParent alone
    // decides the addView below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.recycler_view_item_timeline_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTimelineVideoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The lookups run content_layout, duration, img, img_float, left_cover, season_title, title,
    // update_date. For example, if img_float is absent, the first three succeed, the block exits
    // there and the message names img_float, even if later views are missing too.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TvTextView duration = (TvTextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.img;
      ScalableImageView img = (ScalableImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_float;
      FrameLayout imgFloat = (FrameLayout) rootView.findViewById(id);
      if (imgFloat == null) {
        break missingId;
      }

      id = R.id.left_cover;
      ScalableImageView leftCover = (ScalableImageView) rootView.findViewById(id);
      if (leftCover == null) {
        break missingId;
      }

      id = R.id.season_title;
      TvTextView seasonTitle = (TvTextView) rootView.findViewById(id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TvTextView title = (TvTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_date;
      TvTextView updateDate = (TvTextView) rootView.findViewById(id);
      if (updateDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other top element would throw ClassCastException
      // here rather than the missing-view exception.
      return new RecyclerViewItemTimelineVideoBinding((LinearLayout) rootView, contentLayout,
          duration, img, imgFloat, leftCover, seasonTitle, title, updateDate);
    }
    // Only the id of the failed lookup reaches this point, and its resource name forms the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
