/*
 * Binds the view_live_dm layout, a LinearLayout root with a BiliImageView and an
 * AppCompatTextView. inflate creates the root without attaching it, adds it to parent on request,
 * and passes it to bind. bind fails with a NullPointerException naming the first missing child.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * A view binding class for the layout <code>view_live_dm.xml</code>
 */
public final class ViewLiveDmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivDMEmoticon;

  @NonNull
  public final AppCompatTextView tvDMName;

  private ViewLiveDmBinding(@NonNull LinearLayout rootView, @NonNull BiliImageView ivDMEmoticon,
      @NonNull AppCompatTextView tvDMName) {
    this.rootView = rootView;
    this.ivDMEmoticon = ivDMEmoticon;
    this.tvDMName = tvDMName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false takes layout params from parent while leaving the choice to
    // attach to this method.
    View root = inflater.inflate(LayoutRes10.view_live_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveDmBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      // Looked up first, so when neither child exists the message names ivDMEmoticon, not
      // tvDMName.
      id = IdRes9.ivDMEmoticon;
      BiliImageView ivDMEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivDMEmoticon == null) {
        break missingId;
      }

      id = IdRes9.tvDMName;
      AppCompatTextView tvDMName = ViewBindings.findChildViewById(rootView, id);
      if (tvDMName == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast to LinearLayout throws ClassCastException
      // if the layout's root is another type.
      return new ViewLiveDmBinding((LinearLayout) rootView, ivDMEmoticon, tvDMName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
