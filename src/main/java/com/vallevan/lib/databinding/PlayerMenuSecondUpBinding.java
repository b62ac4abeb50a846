/*
 * Wraps a layout that inflate places straight into a parent the caller supplies, then resolves
 * eight named children of that parent into final fields so callers can skip repeated lookups. bind
 * walks the ids in a fixed order and stops at the first one it cannot find, turning it into an
 * exception that names the resource. Because inflate hands the parent itself to bind, the
 * binding's root is the parent and not a view created from the layout.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class PlayerMenuSecondUpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView followText;

  @NonNull
  public final CircleImageView menuSecondAvatar;

  @NonNull
  public final ImageView upFollowImg;

  @NonNull
  public final LinearLayout upFollowLayout;

  @NonNull
  public final LinearLayout upMainLayout;

  @NonNull
  public final TextView upMame;

  @NonNull
  public final ImageView upVerify;

  @NonNull
  public final TextView videoCount;

  private PlayerMenuSecondUpBinding(@NonNull View rootView, @NonNull TextView followText,
      @NonNull CircleImageView menuSecondAvatar, @NonNull ImageView upFollowImg,
      @NonNull LinearLayout upFollowLayout, @NonNull LinearLayout upMainLayout,
      @NonNull TextView upMame, @NonNull ImageView upVerify, @NonNull TextView videoCount) {
    this.rootView = rootView;
    this.followText = followText;
    this.menuSecondAvatar = menuSecondAvatar;
    this.upFollowImg = upFollowImg;
    this.upFollowLayout = upFollowLayout;
    this.upMainLayout = upMainLayout;
    this.upMame = upMame;
    this.upVerify = upVerify;
    this.videoCount = videoCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuSecondUpBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing; for
    // example, if upFollowImg is absent, id stays at IdRes2.upFollowImg and the message names that
    // resource.
    int id;
    // Any missing view breaks out to the error below.
    missingId: {
      id = IdRes2.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = IdRes2.menuSecondAvatar;
      CircleImageView menuSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondAvatar == null) {
        break missingId;
      }

      id = IdRes2.upFollowImg;
      ImageView upFollowImg = ViewBindings.findChildViewById(rootView, id);
      if (upFollowImg == null) {
        break missingId;
      }

      id = IdRes2.upFollowLayout;
      LinearLayout upFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (upFollowLayout == null) {
        break missingId;
      }

      id = IdRes2.upMainLayout;
      LinearLayout upMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (upMainLayout == null) {
        break missingId;
      }

      id = IdRes2.upMame;
      TextView upMame = ViewBindings.findChildViewById(rootView, id);
      if (upMame == null) {
        break missingId;
      }

      id = IdRes2.upVerify;
      ImageView upVerify = ViewBindings.findChildViewById(rootView, id);
      if (upVerify == null) {
        break missingId;
      }

      id = IdRes2.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every field really is non-null, as its
      // annotation says.
      return new PlayerMenuSecondUpBinding(rootView, followText, menuSecondAvatar, upFollowImg,
          upFollowLayout, upMainLayout, upMame, upVerify, videoCount);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerMenuSecondUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is attached straight into parent, and there is no
    // other root to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent when parent is
    // non-null, so the new children end up inside it.
    inflater.inflate(LayoutIds.PLAYER_MENU_SECOND_UP, parent);
    // Binds the parent, because its new children are what the lookups must find.
    return bind(parent);
  }
}
