/*
 * Binds the dialog_kid_playlist_help layout by finding a title, a scroll view and a block
 * container under a FrameLayout root and keeping them as final fields. inflate creates the views
 * and hands the root to bind. bind either returns a binding with all three views present or
 * throws, so no binding is built with a missing view.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes;

public final class DialogKidPlaylistHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kidPlaylistHelpBlocks;

  @NonNull
  public final ScrollView kidPlaylistHelpScroll;

  @NonNull
  public final TextView kidPlaylistHelpTitle;

  private DialogKidPlaylistHelpBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout kidPlaylistHelpBlocks, @NonNull ScrollView kidPlaylistHelpScroll,
      @NonNull TextView kidPlaylistHelpTitle) {
    this.rootView = rootView;
    this.kidPlaylistHelpBlocks = kidPlaylistHelpBlocks;
    this.kidPlaylistHelpScroll = kidPlaylistHelpScroll;
    this.kidPlaylistHelpTitle = kidPlaylistHelpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKidPlaylistHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKidPlaylistHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params during inflation, and attaching happens below. So
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutRes.dialog_kid_playlist_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKidPlaylistHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it sought, which
    // skips the return. For example, if blocks and scroll are found but the title is not, the
    // message names kid_playlist_help_title.
    missingId: {
      id = IdRes.kid_playlist_help_blocks;
      LinearLayout kidPlaylistHelpBlocks = ViewBindings.findChildViewById(rootView, id);
      if (kidPlaylistHelpBlocks == null) {
        break missingId;
      }

      id = IdRes.kid_playlist_help_scroll;
      ScrollView kidPlaylistHelpScroll = ViewBindings.findChildViewById(rootView, id);
      if (kidPlaylistHelpScroll == null) {
        break missingId;
      }

      id = IdRes.kid_playlist_help_title;
      TextView kidPlaylistHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (kidPlaylistHelpTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a FrameLayout
      // therefore throws ClassCastException, not the missing-view error.
      return new DialogKidPlaylistHelpBinding((FrameLayout) rootView, kidPlaylistHelpBlocks,
          kidPlaylistHelpScroll, kidPlaylistHelpTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
