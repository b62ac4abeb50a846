/*
 * Wraps the activity_teenger_time_verify layout in typed fields: a FrameLayout root that holds
 * three TextViews, each looked up by ID. Both inflate overloads inflate the layout and then hand
 * it to bind, and callers may also call bind themselves on a root inflated elsewhere. bind checks
 * the views in a fixed order and throws at the first one it cannot find, so a binding that is
 * returned never holds a null view, and its fields are final.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityTeengerTimeVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityTeenagerTimeVerifyCancel;

  @NonNull
  public final TextView activityTeenagerTimeVerifySure;

  @NonNull
  public final TextView activityTeenagerTimeVerifyTitle;

  private ActivityTeengerTimeVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityTeenagerTimeVerifyCancel,
      @NonNull TextView activityTeenagerTimeVerifySure,
      @NonNull TextView activityTeenagerTimeVerifyTitle) {
    this.rootView = rootView;
    this.activityTeenagerTimeVerifyCancel = activityTeenagerTimeVerifyCancel;
    this.activityTeenagerTimeVerifySure = activityTeenagerTimeVerifySure;
    this.activityTeenagerTimeVerifyTitle = activityTeenagerTimeVerifyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeengerTimeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeengerTimeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent is still
    // passed so that the root gets layout params built from it, and any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_teenger_time_verify, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so a
      // parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeengerTimeVerifyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view that was not found.
    int id;
    missingId: {
      id = R.id.activity_teenager_time_verify_cancel;
      TextView activityTeenagerTimeVerifyCancel = rootView.findViewById(id);
      if (activityTeenagerTimeVerifyCancel == null) {
        break missingId;
      }

      id = R.id.activity_teenager_time_verify_sure;
      TextView activityTeenagerTimeVerifySure = rootView.findViewById(id);
      if (activityTeenagerTimeVerifySure == null) {
        break missingId;
      }

      id = R.id.activity_teenager_time_verify_title;
      TextView activityTeenagerTimeVerifyTitle = rootView.findViewById(id);
      if (activityTeenagerTimeVerifyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new ActivityTeengerTimeVerifyBinding((FrameLayout) rootView,
          activityTeenagerTimeVerifyCancel, activityTeenagerTimeVerifySure,
          activityTeenagerTimeVerifyTitle);
    }
    // Only reached by a break out of the labeled block. getResourceName turns the numeric ID into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
