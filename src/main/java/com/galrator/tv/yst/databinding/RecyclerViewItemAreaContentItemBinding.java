/*
 * Wraps the recycler_view_item_area_content_item layout and keeps direct references to its image
 * view and two text views. It can inflate the layout or take a root that is already inflated. Both
 * inflate overloads lead into bind, which looks up each child by id once, so callers can reach the
 * views later without searching again. If a child is absent, bind throws a NullPointerException
 * naming it.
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
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemAreaContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView title;

  private RecyclerViewItemAreaContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView subTitleLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.subTitleLeft = subTitleLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only when asked for, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_view_item_area_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img;
      ScalableImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.sub_title_left;
      TextView subTitleLeft = rootView.findViewById(id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of another type would raise ClassCastException.
      return new RecyclerViewItemAreaContentItemBinding((FrameLayout) rootView, img, subTitleLeft,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
