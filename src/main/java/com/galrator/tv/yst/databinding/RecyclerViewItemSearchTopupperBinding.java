/*
 * Holds direct references to the views of the recycler_view_item_search_topupper layout, so
 * callers can reach them without repeated lookups. Either inflate method builds the view tree from
 * that layout and passes its root to bind. bind can also be called on its own for a tree inflated
 * elsewhere; it finds each child by id, casts it to its declared type and hands them all to the
 * private constructor. All fields are final and set once, so an instance points at the same views
 * for its whole life.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemSearchTopupperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveCount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemSearchTopupperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveCount, @NonNull Guideline guideline, @NonNull CircleImageView img,
      @NonNull TextView name, @NonNull TextView trends, @NonNull ConstraintLayout uiLlHotUp,
      @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.archiveCount = archiveCount;
    this.guideline = guideline;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.uiLlHotUp = uiLlHotUp;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here while attachToRoot is false lets the inflater build layout params
    // from the parent without adding the view yet. Attaching is done separately below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_item_search_topupper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The lookups run in this order, and the first that returns null leaves the block with id
    // still holding that view's id, so only the first missing view is reported. For example, if
    // both name and trends are absent, the message names name. A view of the wrong class fails its
    // cast with ClassCastException instead.
    missingId: {
      id = R.id.archive_count;
      TextView archiveCount = (TextView) rootView.findViewById(id);
      if (archiveCount == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = (CircleImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.trends;
      TextView trends = (TextView) rootView.findViewById(id);
      if (trends == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast here and the one in the return below
      // assume it.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      id = R.id.up_verify;
      ImageView upVerify = (ImageView) rootView.findViewById(id);
      if (upVerify == null) {
        break missingId;
      }

      return new RecyclerViewItemSearchTopupperBinding((ConstraintLayout) rootView, archiveCount,
          guideline, img, name, trends, uiLlHotUp, upVerify);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
