/*
 * Wraps the menu badge layout, whose LinearLayout root holds an image view, a text view and a view
 * stub, and exposes those three children as public final fields. Both inflate overloads end in
 * bind, and callers can also pass an already inflated root straight to bind. bind looks the
 * children up by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. A binding it returns therefore has every field set.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutMenuBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView badgeImage;

  @NonNull
  public final TextView badgeText;

  /**
   * Typed as the stub itself, so this field keeps pointing at the ViewStub and not at any content
   * it inflates later.
   */
  @NonNull
  public final ViewStub vsLiveBadge;

  private LayoutMenuBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView badgeImage, @NonNull TextView badgeText,
      @NonNull ViewStub vsLiveBadge) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.vsLiveBadge = vsLiveBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the add to the next step; parent may be null when no params are needed.
    View root = inflater.inflate(LayoutRes3.layout_menu_badge, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the missing
    // view's id for the message below.
    missingId: {
      id = IdRes3.badge_image;
      SimpleDraweeView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = IdRes3.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = IdRes3.vs_live_badge;
      ViewStub vsLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (vsLiveBadge == null) {
        break missingId;
      }

      return new LayoutMenuBadgeBinding((LinearLayout) rootView, badgeImage, badgeText,
          vsLiveBadge);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name, for example the badge_text entry when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
