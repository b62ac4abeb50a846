/*
 * Holds typed references to the six views of the activity_index layout under a LinearLayout root.
 * inflate inflates the layout, optionally adds it to a parent, and delegates to bind. bind
 * searches for each child id in sequence and returns a binding only when all are present; the
 * first absent id becomes the exception message.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TvTextView contentName;

  /**
   * A plain TextView, unlike contentName. The lookup in bind is an unchecked generic cast, so a
   * view of an unrelated class under filter_result fails with ClassCastException at that
   * assignment.
   */
  @NonNull
  public final TextView filterResult;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout indexLayer;

  @NonNull
  public final TvRecyclerView recyclerView;

  private ActivityIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TvTextView contentName, @NonNull TextView filterResult,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout indexLayer,
      @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentName = contentName;
    this.filterResult = filterResult;
    this.fragmentContainer = fragmentContainer;
    this.indexLayer = indexLayer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are discarded; attachToParent is
    // false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the code after the block knows which view was
    // missing. With arrow, content_name and filter_result present but fragment_container absent,
    // the message names fragment_container, and index_layer and recycler_view are skipped.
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

      id = R.id.filter_result;
      TextView filterResult = ViewBindings.findChildViewById(rootView, id);
      if (filterResult == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.index_layer;
      LinearLayout indexLayer = ViewBindings.findChildViewById(rootView, id);
      if (indexLayer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All six children are non-null at this point; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivityIndexBinding((LinearLayout) rootView, arrow, contentName, filterResult,
          fragmentContainer, indexLayer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
