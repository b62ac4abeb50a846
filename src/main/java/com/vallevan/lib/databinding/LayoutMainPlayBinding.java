/*
 * Binds a playback layout inflated directly into a required parent, which becomes the binding
 * root. bind finds fl_play, seekBar and unite_title_cover among the parent's children in that
 * order and throws a NullPointerException naming the first one absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class LayoutMainPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final UniteTitleCoverLayout uniteTitleCover;

  private LayoutMainPlayBinding(@NonNull View rootView, @NonNull FrameLayout flPlay,
      @NonNull SeekBar seekBar, @NonNull UniteTitleCoverLayout uniteTitleCover) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.seekBar = seekBar;
    this.uniteTitleCover = uniteTitleCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check fails fast with the name parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. Because parent is then bound, any child of parent
    // with a matching id can satisfy a lookup, including one added before this call.
    inflater.inflate(LayoutRes3.layout_main_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes3.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = IdRes3.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = IdRes3.unite_title_cover;
      UniteTitleCoverLayout uniteTitleCover = ViewBindings.findChildViewById(rootView, id);
      if (uniteTitleCover == null) {
        break missingId;
      }

      // rootView is kept uncast as a View, so no type check is made on the root itself.
      return new LayoutMainPlayBinding(rootView, flPlay, seekBar, uniteTitleCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
