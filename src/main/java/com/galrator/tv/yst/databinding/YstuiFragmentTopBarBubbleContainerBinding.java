/*
 * Binds the top bar bubble container fragment layout: a ConstraintLayout root containing a
 * Placeholder, a TvRecyclerView of bubbles and a TopRightItemSwitcher. The two inflate overloads
 * produce the tree and pass it to bind, which checks the three children in order; a binding exists
 * only when all are present, so its public fields can be used without null checks.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.topbar.view.ui.widget.TopRightItemSwitcher;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YstuiFragmentTopBarBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final TvRecyclerView rvTopBubbles;

  @NonNull
  public final TopRightItemSwitcher switcherTopRight;

  private YstuiFragmentTopBarBubbleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Placeholder placeholder, @NonNull TvRecyclerView rvTopBubbles,
      @NonNull TopRightItemSwitcher switcherTopRight) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.rvTopBubbles = rvTopBubbles;
    this.switcherTopRight = switcherTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentTopBarBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is created without any parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentTopBarBubbleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout parameters and the
    // branch below adds the view.
    View root = inflater.inflate(R.layout.ystui_fragment_top_bar_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentTopBarBubbleContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is placeholder, rvTopBubbles, switcherTopRight; the first null breaks out,
      // leaving id set to that view's id for the error.
      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rvTopBubbles;
      TvRecyclerView rvTopBubbles = ViewBindings.findChildViewById(rootView, id);
      if (rvTopBubbles == null) {
        break missingId;
      }

      id = R.id.switcherTopRight;
      TopRightItemSwitcher switcherTopRight = ViewBindings.findChildViewById(rootView, id);
      if (switcherTopRight == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new YstuiFragmentTopBarBubbleContainerBinding((ConstraintLayout) rootView, placeholder,
          rvTopBubbles, switcherTopRight);
    }
    // Turns the failing id into its resource name and throws a NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
