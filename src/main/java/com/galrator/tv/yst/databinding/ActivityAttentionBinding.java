/*
 * Holds typed references to the six views of the activity_attention layout under a LinearLayout
 * root. Either inflate overload inflates the layout and hands the result to bind. bind looks up
 * each child id in a fixed order and builds the instance only when every one is found; otherwise
 * it throws, naming the first absent id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityAttentionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type matches the layout's top-level
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TvTextView contentName;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LoadingImageView loadingView;

  @NonNull
  public final TvRecyclerView recyclerView;

  private ActivityAttentionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TvTextView contentName, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout leftSection, @NonNull LoadingImageView loadingView,
      @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentName = contentName;
    this.fragmentContainer = fragmentContainer;
    this.leftSection = leftSection;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is always the inflated layout
    // root, while parent, when given, still supplies its layout params before the optional
    // addView.
    View root = inflater.inflate(R.layout.activity_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on leaving the block, it names the view that was not
    // found; if arrow is found but content_name is not, the message ends with the resource name of
    // R.id.content_name and the later ids are never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content_name;
      TvTextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityAttentionBinding((LinearLayout) rootView, arrow, contentName,
          fragmentContainer, leftSection, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
