/*
 * Binds the views of a play layout (a frame, a seek bar and a title cover) to typed fields. bind
 * looks each view up by ID under a given root and throws a NullPointerException naming the first
 * one absent. inflate adds the layout's views straight into a required parent and binds that
 * parent, so getRoot returns the parent itself.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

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
  public static LayoutMainPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the code after the block can name that view.
    missingId: {
      id = ViewIds.fl_play;
      FrameLayout flPlay = (FrameLayout) rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = ViewIds.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.unite_title_cover;
      UniteTitleCoverLayout uniteTitleCover = (UniteTitleCoverLayout) rootView.findViewById(id);
      if (uniteTitleCover == null) {
        break missingId;
      }

      return new LayoutMainPlayBinding(rootView, flPlay, seekBar, uniteTitleCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutMainPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent attaches the inflated views to it, so they are then looked up under parent,
    // which becomes the binding's root.
    inflater.inflate(LayoutIds.layout_main_play, parent);
    return bind(parent);
  }
}
