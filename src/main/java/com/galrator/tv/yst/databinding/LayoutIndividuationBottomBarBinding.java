/*
 * Binds a bottom bar laid out in a ConstraintLayout with five FrameLayout containers, images, an
 * avatar and several text views. inflate builds the tree and passes it to bind, which looks up
 * thirteen children in a fixed order. The first absent id stops the lookups and is reported by
 * resource name in a NullPointerException. A returned binding therefore has a non-null view in
 * every field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class LayoutIndividuationBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flJump;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flSubscribe;

  @NonNull
  public final FrameLayout flUpFollow;

  @NonNull
  public final FrameLayout flUpper;

  @NonNull
  public final CircleImageView tabCiAvatar;

  @NonNull
  public final ImageView tabIvFollow;

  @NonNull
  public final ImageView tabIvSubscribe;

  @NonNull
  public final TextView tabRightBtn;

  @NonNull
  public final TextView tabTvFollow;

  @NonNull
  public final TextView tabTvSubscribe;

  @NonNull
  public final TextView tabTvUp;

  @NonNull
  public final TextView tvJump;

  /**
   * Private: bind is the only caller, and reaches it only once all thirteen lookups succeed.
   */
  private LayoutIndividuationBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flJump, @NonNull FrameLayout flRight, @NonNull FrameLayout flSubscribe,
      @NonNull FrameLayout flUpFollow, @NonNull FrameLayout flUpper,
      @NonNull CircleImageView tabCiAvatar, @NonNull ImageView tabIvFollow,
      @NonNull ImageView tabIvSubscribe, @NonNull TextView tabRightBtn,
      @NonNull TextView tabTvFollow, @NonNull TextView tabTvSubscribe, @NonNull TextView tabTvUp,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.flJump = flJump;
    this.flRight = flRight;
    this.flSubscribe = flSubscribe;
    this.flUpFollow = flUpFollow;
    this.flUpper = flUpper;
    this.tabCiAvatar = tabCiAvatar;
    this.tabIvFollow = tabIvFollow;
    this.tabIvSubscribe = tabIvSubscribe;
    this.tabRightBtn = tabRightBtn;
    this.tabTvFollow = tabTvFollow;
    this.tabTvSubscribe = tabTvSubscribe;
    this.tabTvUp = tabTvUp;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached bar. With no parent, the root's layout_ attributes have no parent type to
   * turn into layout params, so the caller sets them when adding the root.
   */
  @NonNull
  public static LayoutIndividuationBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividuationBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params from parent's type while
    // leaving attachment to the addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_individuation_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividuationBottomBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order, and changing that order changes which id is reported when
      // several are missing. With fl_jump and fl_right both absent, only fl_jump is named.
      id = R.id.fl_jump;
      FrameLayout flJump = ViewBindings.findChildViewById(rootView, id);
      if (flJump == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_subscribe;
      FrameLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.fl_up_follow;
      FrameLayout flUpFollow = ViewBindings.findChildViewById(rootView, id);
      if (flUpFollow == null) {
        break missingId;
      }

      id = R.id.fl_upper;
      FrameLayout flUpper = ViewBindings.findChildViewById(rootView, id);
      if (flUpper == null) {
        break missingId;
      }

      // Each lookup is generic, so the cast to the field type happens on assignment. A view with
      // this id that is not a CircleImageView fails with ClassCastException, which bypasses the
      // missing-id message.
      id = R.id.tab_ci_avatar;
      CircleImageView tabCiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tabCiAvatar == null) {
        break missingId;
      }

      id = R.id.tab_iv_follow;
      ImageView tabIvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabIvFollow == null) {
        break missingId;
      }

      id = R.id.tab_iv_subscribe;
      ImageView tabIvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tabIvSubscribe == null) {
        break missingId;
      }

      id = R.id.tab_right_btn;
      TextView tabRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabRightBtn == null) {
        break missingId;
      }

      id = R.id.tab_tv_follow;
      TextView tabTvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabTvFollow == null) {
        break missingId;
      }

      id = R.id.tab_tv_subscribe;
      TextView tabTvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tabTvSubscribe == null) {
        break missingId;
      }

      id = R.id.tab_tv_up;
      TextView tabTvUp = ViewBindings.findChildViewById(rootView, id);
      if (tabTvUp == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutIndividuationBottomBarBinding((ConstraintLayout) rootView, flJump, flRight,
          flSubscribe, flUpFollow, flUpper, tabCiAvatar, tabIvFollow, tabIvSubscribe, tabRightBtn,
          tabTvFollow, tabTvSubscribe, tabTvUp, tvJump);
    }
    // id holds the id that broke out. If only the last lookup fails it is tv_jump, and
    // getResourceName turns it into its package:id/tv_jump form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
