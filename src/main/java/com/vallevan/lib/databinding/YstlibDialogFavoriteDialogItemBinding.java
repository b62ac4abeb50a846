/*
 * Binds an item layout with a FrameLayout root holding two text views, an image view and a plain
 * view, and it also exposes the root a second time under the field root. bind looks up the four
 * children in turn. Once all are found, it casts the root and builds the binding; the first absent
 * child ends the search with an exception naming its ID. Both inflate overloads lead to bind, so
 * every instance has all five views set.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YstlibDialogFavoriteDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authority;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final BiliImageView ivFolderBadge;

  @NonNull
  public final View privateEye;

  /**
   * This is the same view as rootView and getRoot, because bind assigns it from the cast root
   * rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout root;

  private YstlibDialogFavoriteDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView authority, @NonNull TextView folderName,
      @NonNull BiliImageView ivFolderBadge, @NonNull View privateEye,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.authority = authority;
    this.folderName = folderName;
    this.ivFolderBadge = ivFolderBadge;
    this.privateEye = privateEye;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibDialogFavoriteDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibDialogFavoriteDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here and is never attached by the inflater. Attachment
    // happens in the step below only when requested, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(LayoutRes3.ystlib_dialog_favorite_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibDialogFavoriteDialogItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup sets id before searching, so breaking out leaves the failed ID behind for the
    // message after the block. The order is authority, folder_name, iv_folder_badge, private_eye.
    missingId: {
      id = IdRes3.authority;
      TextView authority = ViewBindings.findChildViewById(rootView, id);
      if (authority == null) {
        break missingId;
      }

      id = IdRes3.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = IdRes3.iv_folder_badge;
      BiliImageView ivFolderBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderBadge == null) {
        break missingId;
      }

      id = IdRes3.private_eye;
      View privateEye = ViewBindings.findChildViewById(rootView, id);
      if (privateEye == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a missing child is reported first even when the
      // root has the wrong type. Otherwise a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new YstlibDialogFavoriteDialogItemBinding((FrameLayout) rootView, authority, folderName,
          ivFolderBadge, privateEye, root);
    }
    // Converts the failed ID into its package:type/entry name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
