/*
 * Wraps a layout whose root is a single BoldTextView, exposed both as the root and as ctsTvPage.
 * bind does no id lookups, only a null check and a cast, and both inflate overloads route through
 * it.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.cts.LayoutIds;

public final class FragmentCommonCtsBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Same object as rootView; no child lookup produces it.
   */
  @NonNull
  public final BoldTextView ctsTvPage;

  private FragmentCommonCtsBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView ctsTvPage) {
    this.rootView = rootView;
    this.ctsTvPage = ctsTvPage;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonCtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_common_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonCtsBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup would fail first; a null argument throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoldTextView ctsTvPage = (BoldTextView) rootView;

    // The cast throws ClassCastException if the inflated root is not a BoldTextView.
    return new FragmentCommonCtsBinding((BoldTextView) rootView, ctsTvPage);
  }
}
