/*
 * Binds a FrameLayout-rooted layout holding a video container, a TvRecyclerView, a label TextView
 * and a UniteTitleCoverLayout. The root FrameLayout itself doubles as the loading container. The
 * inflate overloads inflate the tree detached and delegate to bind. bind looks up four children in
 * order, throws a NullPointerException naming the first missing one, and otherwise returns a
 * binding with all six fields set.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class FragmentBaseCts2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ctsVideoPlay;

  /**
   * Always the same object as the root, so views added here sit beside the other children instead
   * of inside a separate child container.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  private FragmentBaseCts2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ctsVideoPlay, @NonNull FrameLayout loadingViewContent,
      @NonNull TvRecyclerView recyclerView, @NonNull TextView tvAdLabel,
      @NonNull UniteTitleCoverLayout uniteCoverLayout) {
    this.rootView = rootView;
    this.ctsVideoPlay = ctsVideoPlay;
    this.loadingViewContent = loadingViewContent;
    this.recyclerView = recyclerView;
    this.tvAdLabel = tvAdLabel;
    this.uniteCoverLayout = uniteCoverLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCts2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params declared in its layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root, which the casts in bind
    // expect.
    View root = inflater.inflate(LayoutRes2.fragment_base_cts2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCts2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Exits from any break land on the exception with id holding the failed lookup. With
    // cts_video_play present but recycler_view absent, the message names recycler_view.
    missingId: {
      id = IdRes2.cts_video_play;
      FrameLayout ctsVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ctsVideoPlay == null) {
        break missingId;
      }

      // The root view itself serves as the loading content container.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = IdRes2.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes2.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = IdRes2.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as flRoot, so getRoot() ==
      // loadingViewContent.
      return new FragmentBaseCts2Binding((FrameLayout) rootView, ctsVideoPlay, flRoot, recyclerView,
          tvAdLabel, uniteCoverLayout);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
