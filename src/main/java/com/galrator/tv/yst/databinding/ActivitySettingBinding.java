/*
 * Holds typed references to the root LinearLayout of the activity_setting layout and three of its
 * descendants, so callers can reach them without repeated lookups. Callers either use an inflate
 * overload, which builds the tree and passes it to bind, or pass an existing tree straight to
 * bind. bind resolves every required view once and throws if any is absent, so a built instance
 * never holds a null field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activitySettingFragmentContainer;

  @NonNull
  public final TvRecyclerView activitySettingRecyclerView;

  /**
   * Holds the same object as the private rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout activitySettingRootLayout;

  @NonNull
  public final BoldTextView activitySettingTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activitySettingFragmentContainer,
      @NonNull TvRecyclerView activitySettingRecyclerView,
      @NonNull LinearLayout activitySettingRootLayout,
      @NonNull BoldTextView activitySettingTitle) {
    this.rootView = rootView;
    this.activitySettingFragmentContainer = activitySettingFragmentContainer;
    this.activitySettingRecyclerView = activitySettingRecyclerView;
    this.activitySettingRootLayout = activitySettingRootLayout;
    this.activitySettingTitle = activitySettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always attaches false, so the parent only supplies layout params and the call
    // returns the inflated root rather than the parent. Attaching is done by hand below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. Because id is
    // reassigned before each lookup, the message names the first missing view in the order checked
    // here.
    missingId: {
      id = R.id.activity_setting_fragment_container;
      FrameLayout activitySettingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_setting_recycler_view;
      TvRecyclerView activitySettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout activitySettingRootLayout = (LinearLayout) rootView;

      id = R.id.activity_setting_title;
      BoldTextView activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, activitySettingFragmentContainer,
          activitySettingRecyclerView, activitySettingRootLayout, activitySettingTitle);
    }
    // getResourceName yields the full package:type/entry name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
