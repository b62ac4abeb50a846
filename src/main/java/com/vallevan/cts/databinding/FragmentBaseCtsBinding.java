/*
 * Binds the base fragment layout and exposes its children as typed final fields. bind resolves six
 * children in a fixed order: a ConstraintLayout content area, a Lottie play view, two frames, a
 * Fresco cover and a RecyclerView. It reuses the root as loadingViewContent. Both inflate
 * overloads end in bind, so the same missing-view and root-type rules apply whichever entry point
 * a caller uses.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class FragmentBaseCtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cslContent;

  @NonNull
  public final LottieAnimationView ctsLvPlay;

  @NonNull
  public final FrameLayout ctsVFrame;

  @NonNull
  public final FrameLayout ctsVideoPlay;

  @NonNull
  public final SimpleDraweeView ivContentCover;

  /**
   * Not a separate child: bind stores the root FrameLayout here, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBaseCtsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cslContent, @NonNull LottieAnimationView ctsLvPlay,
      @NonNull FrameLayout ctsVFrame, @NonNull FrameLayout ctsVideoPlay,
      @NonNull SimpleDraweeView ivContentCover, @NonNull FrameLayout loadingViewContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cslContent = cslContent;
    this.ctsLvPlay = ctsLvPlay;
    this.ctsVFrame = ctsVFrame;
    this.ctsVideoPlay = ctsVideoPlay;
    this.ivContentCover = ivContentCover;
    this.loadingViewContent = loadingViewContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCtsBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id naming the view that failed; falling
    // out of the block is the only way to reach the throw below.
    missingId: {
      id = ViewIds.csl_content;
      ConstraintLayout cslContent = (ConstraintLayout) rootView.findViewById(id);
      if (cslContent == null) {
        break missingId;
      }

      id = ViewIds.cts_lv_play;
      LottieAnimationView ctsLvPlay = (LottieAnimationView) rootView.findViewById(id);
      if (ctsLvPlay == null) {
        break missingId;
      }

      id = ViewIds.cts_v_frame;
      FrameLayout ctsVFrame = (FrameLayout) rootView.findViewById(id);
      if (ctsVFrame == null) {
        break missingId;
      }

      id = ViewIds.cts_video_play;
      FrameLayout ctsVideoPlay = (FrameLayout) rootView.findViewById(id);
      if (ctsVideoPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_content_cover;
      SimpleDraweeView ivContentCover = (SimpleDraweeView) rootView.findViewById(id);
      if (ivContentCover == null) {
        break missingId;
      }

      // Sits between lookups but is not one itself: it only casts the root, so it never triggers
      // the break.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts fail with ClassCastException if the
      // inflated root is not a FrameLayout.
      return new FragmentBaseCtsBinding((FrameLayout) rootView, cslContent, ctsLvPlay, ctsVFrame,
          ctsVideoPlay, ivContentCover, loadingViewContent, recyclerView);
    }
    // For example, if every view before recycler_view was found, id still equals
    // ViewIds.recycler_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBaseCtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params; the caller decides where to add the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_base_cts, parent, false);
    // Attachment is manual because the inflater was told not to attach, so true with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
