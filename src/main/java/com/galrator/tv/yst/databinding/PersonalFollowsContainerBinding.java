/*
 * Binds a ConstraintLayout that holds three circular image views for followed entries. The views
 * are exposed as first, second and third. Both inflate methods end in bind, which finds the three
 * views in that order. The first one missing stops the binding with an exception naming its
 * resource id, so callers can rely on all three fields being non-null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class PersonalFollowsContainerBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView followFirst;

  @NonNull
  public final CircleImageView followSecond;

  @NonNull
  public final CircleImageView followThird;

  private PersonalFollowsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView followFirst, @NonNull CircleImageView followSecond,
      @NonNull CircleImageView followThird) {
    this.rootView = rootView;
    this.followFirst = followFirst;
    this.followSecond = followSecond;
    this.followThird = followThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFollowsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFollowsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root, not the parent, goes to bind. A
    // requested attach needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_follows_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFollowsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first, second, third. For example, if follow_second is absent, follow_third is
    // never searched and the exception names follow_second.
    missingId: {
      id = R.id.follow_first;
      CircleImageView followFirst = ViewBindings.findChildViewById(rootView, id);
      if (followFirst == null) {
        break missingId;
      }

      id = R.id.follow_second;
      CircleImageView followSecond = ViewBindings.findChildViewById(rootView, id);
      if (followSecond == null) {
        break missingId;
      }

      id = R.id.follow_third;
      CircleImageView followThird = ViewBindings.findChildViewById(rootView, id);
      if (followThird == null) {
        break missingId;
      }

      // The root cast comes only after all three views are found. A wrongly typed root thus gives
      // a ClassCastException, not a missing-view message.
      return new PersonalFollowsContainerBinding((ConstraintLayout) rootView, followFirst,
          followSecond, followThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
