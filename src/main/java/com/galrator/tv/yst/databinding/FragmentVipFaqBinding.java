/*
 * Binds the VIP FAQ fragment layout, which has a FrameLayout root around a ScrollView and a
 * LinearLayout. inflate creates the layout, then bind checks that both children exist and keeps
 * typed references. A missing child throws a NullPointerException with its resource name.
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

public final class FragmentVipFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same view as rootView; bind casts the root to get it.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout txLayout;

  private FragmentVipFaqBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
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
  public static FragmentVipFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent is, the layout's own root is passed to bind, so the fields always
    // point inside this layout.
    View root = inflater.inflate(R.layout.fragment_vip_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root must be a FrameLayout, or the cast throws before either child is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // tx_layout is found by searching the whole tree under the root, so it does not have to be a
      // direct child of the ScrollView.
      id = R.id.tx_layout;
      LinearLayout txLayout = rootView.findViewById(id);
      if (txLayout == null) {
        break missingId;
      }

      return new FragmentVipFaqBinding((FrameLayout) rootView, frame, scrollView, txLayout);
    }
    // Only reached through a break, where id holds the resource that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
