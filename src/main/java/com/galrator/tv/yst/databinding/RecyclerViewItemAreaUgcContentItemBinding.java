/*
 * Holds the root FrameLayout of recycler_view_item_area_ugc_content_item together with its image,
 * title and badge views, found once so later code can set them directly. Either inflate path ends
 * in bind. The one-argument inflate builds a detached root with no parent. bind turns an absent
 * child into a NullPointerException carrying that child's resource name.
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

public final class RecyclerViewItemAreaUgcContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemAreaUgcContentItemBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemAreaUgcContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAreaUgcContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attachment is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_area_ugc_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAreaUgcContentItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img;
      ScalableImageView img = rootView.findViewById(id);
      if (img == null) {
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

      return new RecyclerViewItemAreaUgcContentItemBinding((FrameLayout) rootView, img, title,
          tvBadge);
    }
    // Lookups run in the order img, title, tv_badge. With img present and title absent, the
    // message ends in the name of R.id.title, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
