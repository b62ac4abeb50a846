/*
 * Holds typed references to the views of the activity_index layout, so callers need no repeated
 * findViewById lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves six children by id and wraps them, together with the root, in one immutable
 * instance. A layout that lacks any of those ids makes bind throw instead of returning a partly
 * filled object, so every public field is non-null once an instance exists.
 */
package com.vallevan.secondary.databinding;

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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TvTextView contentName;

  @NonNull
  public final TextView filterResult;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout indexLayer;

  @NonNull
  public final TvRecyclerView recyclerView;

  /**
   * Private, so bind is the only place that creates instances; each field is final and set once
   * here.
   */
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
    // Shorthand for inflating with no parent and no attach, so no container is available to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because attaching is done by the explicit addView below.
    View root = inflater.inflate(LayoutRes6.activity_index, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = IdRes5.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = IdRes5.content_name;
      TvTextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

      id = IdRes5.filter_result;
      TextView filterResult = ViewBindings.findChildViewById(rootView, id);
      if (filterResult == null) {
        break missingId;
      }

      id = IdRes5.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = IdRes5.index_layer;
      LinearLayout indexLayer = ViewBindings.findChildViewById(rootView, id);
      if (indexLayer == null) {
        break missingId;
      }

      id = IdRes5.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new ActivityIndexBinding((LinearLayout) rootView, arrow, contentName, filterResult,
          fragmentContainer, indexLayer, recyclerView);
    }
    // getResourceName gives the full package:type/entry form of id. For example, if arrow is found
    // but content_name is not, the message ends with the qualified content_name name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
