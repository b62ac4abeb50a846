/*
 * Binds a loading or empty-state layout whose LinearLayout root also serves as imageContent. bind
 * resolves six children in a fixed order (the error image, the loading ViewStub, two subtitle
 * texts, the nothing image, ok_view and the text) and throws a NullPointerException naming the
 * first id not found. The root is cast twice, once for imageContent and once for rootView, both
 * yielding the same object.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivError;

  @NonNull
  public final LinearLayout imageContent;

  /**
   * The field keeps the ViewStub reference itself, so whatever view replaces the stub after it
   * inflates is not reachable through this field.
   */
  @NonNull
  public final ViewStub loading;

  @NonNull
  public final TvTextView loadingViewSubtitle;

  @NonNull
  public final TvTextView loadingViewSubtitle1;

  @NonNull
  public final ImageView nothing;

  @NonNull
  public final LinearLayout okView;

  @NonNull
  public final TvTextView text;

  private LayoutLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivError, @NonNull LinearLayout imageContent,
      @NonNull ViewStub loading, @NonNull TvTextView loadingViewSubtitle,
      @NonNull TvTextView loadingViewSubtitle1, @NonNull ImageView nothing,
      @NonNull LinearLayout okView, @NonNull TvTextView text) {
    this.rootView = rootView;
    this.bivError = bivError;
    this.imageContent = imageContent;
    this.loading = loading;
    this.loadingViewSubtitle = loadingViewSubtitle;
    this.loadingViewSubtitle1 = loadingViewSubtitle1;
    this.nothing = nothing;
    this.okView = okView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every lookup succeeded. Any break skips the constructor
    // and falls to the error path with id still set; for example, a missing nothing view is
    // reported only after both subtitles were found.
    missingId: {
      id = IdRes3.biv_error;
      BiliImageView bivError = ViewBindings.findChildViewById(rootView, id);
      if (bivError == null) {
        break missingId;
      }

      // imageContent is the root itself, not a lookup, so id is not updated here. A root that is
      // not a LinearLayout throws ClassCastException at this cast, after biv_error has already
      // been found.
      LinearLayout imageContent = (LinearLayout) rootView;

      id = IdRes3.loading;
      ViewStub loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = IdRes3.loading_view_subtitle;
      TvTextView loadingViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewSubtitle == null) {
        break missingId;
      }

      id = IdRes3.loading_view_subtitle1;
      TvTextView loadingViewSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewSubtitle1 == null) {
        break missingId;
      }

      id = IdRes3.nothing;
      ImageView nothing = ViewBindings.findChildViewById(rootView, id);
      if (nothing == null) {
        break missingId;
      }

      id = IdRes3.ok_view;
      LinearLayout okView = ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = IdRes3.text;
      TvTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutLoadingViewBinding((LinearLayout) rootView, bivError, imageContent, loading,
          loadingViewSubtitle, loadingViewSubtitle1, nothing, okView, text);
    }
    // Converts the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
