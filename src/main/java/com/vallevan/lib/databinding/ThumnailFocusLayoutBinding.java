/*
 * Binds the thumbnail focus layout: a LinearLayout root holding a TextView and a RoundImageView.
 * inflate loads the layout and passes its root to bind, which finds both children by ID, in the
 * order focus_time then thumnail_focus, and fails on the first one missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.player.thumnail.RoundImageView;
import com.vallevan.lib.ThumbnailFocusIds;
import com.vallevan.lib.ThumbnailFocusLayouts;

public final class ThumnailFocusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView focusTime;

  @NonNull
  public final RoundImageView thumnailFocus;

  private ThumnailFocusLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView focusTime,
      @NonNull RoundImageView thumnailFocus) {
    this.rootView = rootView;
    this.focusTime = focusTime;
    this.thumnailFocus = thumnailFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumnailFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumnailFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params during inflation; passing null with attachToParent
    // true fails at addView.
    View root = inflater.inflate(ThumbnailFocusLayouts.thumnail_focus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumnailFocusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ThumbnailFocusIds.focus_time;
      TextView focusTime = rootView.findViewById(id);
      if (focusTime == null) {
        break missingId;
      }

      id = ThumbnailFocusIds.thumnail_focus;
      RoundImageView thumnailFocus = rootView.findViewById(id);
      if (thumnailFocus == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new ThumnailFocusLayoutBinding((LinearLayout) rootView, focusTime, thumnailFocus);
    }
    // getResourceName converts the numeric ID of the missing view into its resource name so the
    // exception names it; for example, it ends in focus_time if the TextView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
