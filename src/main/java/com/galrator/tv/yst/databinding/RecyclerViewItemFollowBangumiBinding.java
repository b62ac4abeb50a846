/*
 * Gives typed access to the five child views of recycler_view_item_follow_bangumi: the image, the
 * progress and watch texts, the title and the badge. Callers get an instance from inflate, or from
 * bind on an existing root. The final fields stay tied to those view objects for the binding's
 * lifetime, so a reused root needs no second lookup. A missing child stops construction with a
 * NullPointerException naming it.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemFollowBangumiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final TextView watch;

  private RecyclerViewItemFollowBangumiBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView progress, @NonNull TextView title,
      @NonNull BadgeView tvBadge, @NonNull TextView watch) {
    this.rootView = rootView;
    this.img = img;
    this.progress = progress;
    this.title = title;
    this.tvBadge = tvBadge;
    this.watch = watch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets its layout params. Attaching is left to
    // the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_view_item_follow_bangumi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides the message when several views are absent: with both progress and watch
    // missing, progress is the one named.
    missingId: {
      id = R.id.img;
      ScalableImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.watch;
      TextView watch = rootView.findViewById(id);
      if (watch == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, after every child is known to exist.
      return new RecyclerViewItemFollowBangumiBinding((FrameLayout) rootView, img, progress, title,
          tvBadge, watch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
