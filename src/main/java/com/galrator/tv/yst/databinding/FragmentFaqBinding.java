/*
 * View binding for the fragment_faq layout: a FrameLayout root holding a ScrollView and a
 * LinearLayout. inflate builds the tree and hands it to bind. In bind, frame is the root itself,
 * while scrollView and txLayout are found by id; a missing one raises a NullPointerException with
 * its resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout txLayout;

  private FragmentFaqBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ScrollView scrollView, @NonNull LinearLayout txLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.scrollView = scrollView;
    this.txLayout = txLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; the root is attached only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with a
      // ClassCastException before any id is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // If scroll_view is found but tx_layout is not, id still holds tx_layout at the break, so
      // the message names tx_layout.
      id = R.id.tx_layout;
      LinearLayout txLayout = rootView.findViewById(id);
      if (txLayout == null) {
        break missingId;
      }

      return new FragmentFaqBinding((FrameLayout) rootView, frame, scrollView, txLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
