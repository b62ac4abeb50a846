/*
 * Binds the layout_detail_part_title layout, a FrameLayout root wrapping a SelectedBoldTextView.
 * inflate builds the tree and passes its root to bind, which looks up uiPartTitle and throws
 * NullPointerException naming that id if it is missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.SelectedBoldTextView;

public final class LayoutDetailPartTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectedBoldTextView uiPartTitle;

  private LayoutDetailPartTitleBinding(@NonNull FrameLayout rootView,
      @NonNull SelectedBoldTextView uiPartTitle) {
    this.rootView = rootView;
    this.uiPartTitle = uiPartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPartTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no container, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the root is added by addView below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_part_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPartTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ui_part_title;
      SelectedBoldTextView uiPartTitle = rootView.findViewById(id);
      if (uiPartTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutDetailPartTitleBinding((FrameLayout) rootView, uiPartTitle);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
