/*
 * Gives typed access to an empty-state tip item: a ConstraintLayout root holding one image and six
 * text views. Both inflate overloads end in bind. bind looks up all seven children in the order
 * the fields are declared and builds a binding only when every one is found, so callers can use
 * any field without null checks.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabMyFollowNothingFollowTipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivNothing;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginSingle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSingle;

  @NonNull
  public final TextView tvTitleSingleWithoutLogin;

  private TabMyFollowNothingFollowTipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivNothing, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginSingle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSingle, @NonNull TextView tvTitleSingleWithoutLogin) {
    this.rootView = rootView;
    this.bivNothing = bivNothing;
    this.tvLogin = tvLogin;
    this.tvLoginSingle = tvLoginSingle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleSingle = tvTitleSingle;
    this.tvTitleSingleWithoutLogin = tvTitleSingleWithoutLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyFollowNothingFollowTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyFollowNothingFollowTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only so that the layout params come from it, and
    // attaching is done separately by the addView below. A parent must therefore be supplied
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_my_follow_nothing_follow_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMyFollowNothingFollowTipItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after the labeled block exits. If six
    // lookups succeed and tv_title_single_without_login is missing, id still holds that last value
    // when the break happens, so the exception names that view.
    int id;
    missingId: {
      id = IdRes6.biv_nothing;
      BiliImageView bivNothing = ViewBindings.findChildViewById(rootView, id);
      if (bivNothing == null) {
        break missingId;
      }

      id = IdRes6.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = IdRes6.tv_login_single;
      TextView tvLoginSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSingle == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title_single;
      TextView tvTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSingle == null) {
        break missingId;
      }

      id = IdRes6.tv_title_single_without_login;
      TextView tvTitleSingleWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSingleWithoutLogin == null) {
        break missingId;
      }

      return new TabMyFollowNothingFollowTipItemBinding((ConstraintLayout) rootView, bivNothing,
          tvLogin, tvLoginSingle, tvSubtitle, tvTitle, tvTitleSingle, tvTitleSingleWithoutLogin);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message. The exception type is NullPointerException even though nothing null is dereferenced
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
