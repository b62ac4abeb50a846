/*
 * Holds typed references to six views of one inflated layout, plus its ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind looks up
 * the six ids in a fixed order and constructs the binding only if all are found; otherwise it
 * throws an exception naming the first missing id. The single-argument inflate passes no parent,
 * so the root is not attached to anything.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.VideoDetailLoadingIds;
import com.vallevan.lib.VideoDetailLoadingLayouts;

public final class LibVideoDetailLoadingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingDetailCard1;

  @NonNull
  public final View loadingDetailCard2;

  @NonNull
  public final View loadingDetailCard3;

  @NonNull
  public final View loadingDetailCard4;

  @NonNull
  public final View loadingDetailCard5;

  @NonNull
  public final View loadingDetailCard6;

  private LibVideoDetailLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingDetailCard1, @NonNull View loadingDetailCard2,
      @NonNull View loadingDetailCard3, @NonNull View loadingDetailCard4,
      @NonNull View loadingDetailCard5, @NonNull View loadingDetailCard6) {
    this.rootView = rootView;
    this.loadingDetailCard1 = loadingDetailCard1;
    this.loadingDetailCard2 = loadingDetailCard2;
    this.loadingDetailCard3 = loadingDetailCard3;
    this.loadingDetailCard4 = loadingDetailCard4;
    this.loadingDetailCard5 = loadingDetailCard5;
    this.loadingDetailCard6 = loadingDetailCard6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVideoDetailLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVideoDetailLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. Adding it afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(VideoDetailLoadingLayouts.lib_video_detail_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVideoDetailLoadingBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so a break leaves the failing id behind. For
    // example, with card1 and card2 present but card3 absent, the block exits with id equal to
    // loading_detail_card3. Cards 4 to 6 are never searched.
    int id;
    missingId: {
      id = VideoDetailLoadingIds.loading_detail_card1;
      View loadingDetailCard1 = rootView.findViewById(id);
      if (loadingDetailCard1 == null) {
        break missingId;
      }

      id = VideoDetailLoadingIds.loading_detail_card2;
      View loadingDetailCard2 = rootView.findViewById(id);
      if (loadingDetailCard2 == null) {
        break missingId;
      }

      id = VideoDetailLoadingIds.loading_detail_card3;
      View loadingDetailCard3 = rootView.findViewById(id);
      if (loadingDetailCard3 == null) {
        break missingId;
      }

      id = VideoDetailLoadingIds.loading_detail_card4;
      View loadingDetailCard4 = rootView.findViewById(id);
      if (loadingDetailCard4 == null) {
        break missingId;
      }

      id = VideoDetailLoadingIds.loading_detail_card5;
      View loadingDetailCard5 = rootView.findViewById(id);
      if (loadingDetailCard5 == null) {
        break missingId;
      }

      id = VideoDetailLoadingIds.loading_detail_card6;
      View loadingDetailCard6 = rootView.findViewById(id);
      if (loadingDetailCard6 == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, so calling bind on some other view fails here.
      return new LibVideoDetailLoadingBinding((ConstraintLayout) rootView, loadingDetailCard1,
          loadingDetailCard2, loadingDetailCard3, loadingDetailCard4, loadingDetailCard5,
          loadingDetailCard6);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
