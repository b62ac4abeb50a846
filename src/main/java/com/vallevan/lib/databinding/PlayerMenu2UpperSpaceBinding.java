/*
 * Gives typed access to nine child views of the player_menu2_upper_space layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up the children by id in a
 * fixed order and stops at the first one missing, throwing NullPointerException with that id's
 * resource name. The constructor is private and only stores what bind found, so once a binding
 * exists, every public field refers to a view that was present at bind time. The root cast happens
 * last, after all lookups succeed.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class PlayerMenu2UpperSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final LinearLayout avatarLay;

  @NonNull
  public final TextView ctsContributeAmount;

  @NonNull
  public final TextView ctsFansAmount;

  @NonNull
  public final LinearLayout upFollow1;

  @NonNull
  public final LinearLayout upFollowContainer;

  @NonNull
  public final ImageView upFollowImg1;

  @NonNull
  public final TextView upFollowTx1;

  @NonNull
  public final BoldTextView uper1;

  /**
   * Parameter order must match the argument order in bind's return. Types alone would not catch
   * swapping two of the TextViews or two of the LinearLayouts.
   */
  private PlayerMenu2UpperSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar1, @NonNull LinearLayout avatarLay,
      @NonNull TextView ctsContributeAmount, @NonNull TextView ctsFansAmount,
      @NonNull LinearLayout upFollow1, @NonNull LinearLayout upFollowContainer,
      @NonNull ImageView upFollowImg1, @NonNull TextView upFollowTx1, @NonNull BoldTextView uper1) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatarLay = avatarLay;
    this.ctsContributeAmount = ctsContributeAmount;
    this.ctsFansAmount = ctsFansAmount;
    this.upFollow1 = upFollow1;
    this.upFollowContainer = upFollowContainer;
    this.upFollowImg1 = upFollowImg1;
    this.upFollowTx1 = upFollowTx1;
    this.uper1 = uper1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenu2UpperSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenu2UpperSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching is done by addView below. If attachToParent is
    // true, parent must be non-null or a NullPointerException follows.
    View root = inflater.inflate(LayoutIds.player_menu2_upper_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenu2UpperSpaceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the throw it holds the id of the view that was not found.
    int id;
    // Lookups run in the order avatar1, avatar_lay, cts_contribute_amount, cts_fans_amount,
    // up_follow1, up_follow_container, up_follow_img1, up_follow_tx1, uper1. The first null breaks
    // out, and the rest are not searched. For example, if only up_follow1 and uper1 are absent,
    // the break happens at up_follow1, and that is the id reported.
    missingId: {
      id = ViewIds.avatar1;
      // findViewById searches the root and every descendant, so these views may be nested inside
      // one another.
      CircleImageView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = ViewIds.avatar_lay;
      LinearLayout avatarLay = rootView.findViewById(id);
      if (avatarLay == null) {
        break missingId;
      }

      id = ViewIds.cts_contribute_amount;
      TextView ctsContributeAmount = rootView.findViewById(id);
      if (ctsContributeAmount == null) {
        break missingId;
      }

      id = ViewIds.cts_fans_amount;
      TextView ctsFansAmount = rootView.findViewById(id);
      if (ctsFansAmount == null) {
        break missingId;
      }

      id = ViewIds.up_follow1;
      LinearLayout upFollow1 = rootView.findViewById(id);
      if (upFollow1 == null) {
        break missingId;
      }

      id = ViewIds.up_follow_container;
      LinearLayout upFollowContainer = rootView.findViewById(id);
      if (upFollowContainer == null) {
        break missingId;
      }

      id = ViewIds.up_follow_img1;
      ImageView upFollowImg1 = rootView.findViewById(id);
      if (upFollowImg1 == null) {
        break missingId;
      }

      id = ViewIds.up_follow_tx1;
      TextView upFollowTx1 = rootView.findViewById(id);
      if (upFollowTx1 == null) {
        break missingId;
      }

      id = ViewIds.uper1;
      BoldTextView uper1 = rootView.findViewById(id);
      if (uper1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed. A root of another type
      // throws ClassCastException only when no view is missing.
      return new PlayerMenu2UpperSpaceBinding((ConstraintLayout) rootView, avatar1, avatarLay,
          ctsContributeAmount, ctsFansAmount, upFollow1, upFollowContainer, upFollowImg1,
          upFollowTx1, uper1);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
