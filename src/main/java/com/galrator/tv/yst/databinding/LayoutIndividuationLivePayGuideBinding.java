/*
 * Wraps a layout whose root is a single LivePayGuideView with no children to look up. bind casts
 * the root and stores it twice, as the root and as livePayGuideView, so both fields refer to the
 * same object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.unite.LivePayGuideView;

public final class LayoutIndividuationLivePayGuideBinding implements ViewBinding {
  @NonNull
  private final LivePayGuideView rootView;

  @NonNull
  public final LivePayGuideView livePayGuideView;

  private LayoutIndividuationLivePayGuideBinding(@NonNull LivePayGuideView rootView,
      @NonNull LivePayGuideView livePayGuideView) {
    this.rootView = rootView;
    this.livePayGuideView = livePayGuideView;
  }

  @Override
  @NonNull
  public LivePayGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividuationLivePayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividuationLivePayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_individuation_live_pay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividuationLivePayGuideBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only NullPointerException bind can throw, with
    // message "rootView". A root of another class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LivePayGuideView livePayGuideView = (LivePayGuideView) rootView;

    return new LayoutIndividuationLivePayGuideBinding((LivePayGuideView) rootView, livePayGuideView
        );
  }
}
