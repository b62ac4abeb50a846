/*
 * Binds a layout holding one avatar CircleImageView that is inflated directly into a caller's
 * parent. inflate hands that parent to bind, which finds the avatar by id or throws naming the id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.CircleImageView;

public final class CircleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView ctsCvAvatar;

  private CircleImageBinding(@NonNull View rootView, @NonNull CircleImageView ctsCvAvatar) {
    this.rootView = rootView;
    this.ctsCvAvatar = ctsCvAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes3.cts_cv_avatar;
      CircleImageView ctsCvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ctsCvAvatar == null) {
        break missingId;
      }

      return new CircleImageBinding(rootView, ctsCvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so the avatar is searched for among parent's children. An
    // earlier child of parent with the same id would be returned first.
    inflater.inflate(LayoutRes3.circle_image, parent);
    return bind(parent);
  }
}
