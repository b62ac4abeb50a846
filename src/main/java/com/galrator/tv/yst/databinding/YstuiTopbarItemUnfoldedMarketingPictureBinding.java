/*
 * Finds and holds the two child views of the ystui_topbar_item_unfolded_marketing_picture layout,
 * whose root is a FrameLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up bivBubble and then svgaBubble by id, and wraps them with the root in a new
 * instance. If either view is absent, bind throws instead. Every field is final, so each binding
 * stays tied to the one view tree it was built from.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.R;

public final class YstuiTopbarItemUnfoldedMarketingPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivBubble;

  @NonNull
  public final SVGAImageView svgaBubble;

  private YstuiTopbarItemUnfoldedMarketingPictureBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivBubble, @NonNull SVGAImageView svgaBubble) {
    this.rootView = rootView;
    this.bivBubble = bivBubble;
    this.svgaBubble = svgaBubble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent provide layout params without attaching the
    // view. Attaching happens only in the step below, so attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ystui_topbar_item_unfolded_marketing_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bivBubble;
      BiliImageView bivBubble = ViewBindings.findChildViewById(rootView, id);
      if (bivBubble == null) {
        break missingId;
      }

      id = R.id.svgaBubble;
      SVGAImageView svgaBubble = ViewBindings.findChildViewById(rootView, id);
      if (svgaBubble == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new YstuiTopbarItemUnfoldedMarketingPictureBinding((FrameLayout) rootView, bivBubble,
          svgaBubble);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry. For
    // example, if svgaBubble is absent, the message ends with the name for R.id.svgaBubble instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
