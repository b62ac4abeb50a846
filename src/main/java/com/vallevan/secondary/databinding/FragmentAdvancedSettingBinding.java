/*
 * Binds a layout whose FrameLayout root holds a ScrollView, two text views, and two switch rows,
 * each made of a container, a dot image and a label. The inflate overloads produce the root view
 * and hand it to bind. bind resolves nine children by id in a fixed order and either returns a
 * fully populated binding or throws on the first absent one. The root itself is also exposed as
 * advanceSettingFrame, so that field and getRoot return the same object.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class FragmentAdvancedSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind sets it to the root rather than looking it up, so no child with
   * the frame's id is needed.
   */
  @NonNull
  public final FrameLayout advanceSettingFrame;

  @NonNull
  public final ScrollView advanceSettingScrollView;

  @NonNull
  public final TextView advanceSettingSubtitle;

  @NonNull
  public final TextView advanceSettingText;

  /**
   * The close and open rows each pair a container with its own dot and label; bind requires all
   * six of these views.
   */
  @NonNull
  public final LinearLayout advancedSwitchClose;

  @NonNull
  public final ImageView advancedSwitchCloseDot;

  @NonNull
  public final TextView advancedSwitchCloseText;

  @NonNull
  public final LinearLayout advancedSwitchOpen;

  @NonNull
  public final ImageView advancedSwitchOpenDot;

  @NonNull
  public final TextView advancedSwitchOpenText;

  /**
   * Private, so instances only come from bind, which passes the root twice: once as rootView and
   * once as advanceSettingFrame.
   */
  private FragmentAdvancedSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout advanceSettingFrame, @NonNull ScrollView advanceSettingScrollView,
      @NonNull TextView advanceSettingSubtitle, @NonNull TextView advanceSettingText,
      @NonNull LinearLayout advancedSwitchClose, @NonNull ImageView advancedSwitchCloseDot,
      @NonNull TextView advancedSwitchCloseText, @NonNull LinearLayout advancedSwitchOpen,
      @NonNull ImageView advancedSwitchOpenDot, @NonNull TextView advancedSwitchOpenText) {
    this.rootView = rootView;
    this.advanceSettingFrame = advanceSettingFrame;
    this.advanceSettingScrollView = advanceSettingScrollView;
    this.advanceSettingSubtitle = advanceSettingSubtitle;
    this.advanceSettingText = advanceSettingText;
    this.advancedSwitchClose = advancedSwitchClose;
    this.advancedSwitchCloseDot = advancedSwitchCloseDot;
    this.advancedSwitchCloseText = advancedSwitchCloseText;
    this.advancedSwitchOpen = advancedSwitchOpen;
    this.advancedSwitchOpenDot = advancedSwitchOpenDot;
    this.advancedSwitchOpenText = advancedSwitchOpenText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root free of any container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to compute layout params; attaching is done by addView
    // below so one path serves both cases, and a null parent with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.fragment_advanced_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, so it cannot be missing and is not checked; a root that is
      // not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout advanceSettingFrame = (FrameLayout) rootView;

      id = ViewIds.advance_setting_scroll_view;
      ScrollView advanceSettingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (advanceSettingScrollView == null) {
        break missingId;
      }

      id = ViewIds.advance_setting_subtitle;
      TextView advanceSettingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (advanceSettingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.advance_setting_text;
      TextView advanceSettingText = ViewBindings.findChildViewById(rootView, id);
      if (advanceSettingText == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_close;
      LinearLayout advancedSwitchClose = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchClose == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_close_dot;
      ImageView advancedSwitchCloseDot = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchCloseDot == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_close_text;
      TextView advancedSwitchCloseText = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchCloseText == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_open;
      LinearLayout advancedSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchOpen == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_open_dot;
      ImageView advancedSwitchOpenDot = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchOpenDot == null) {
        break missingId;
      }

      id = ViewIds.advanced_switch_open_text;
      TextView advancedSwitchOpenText = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitchOpenText == null) {
        break missingId;
      }

      return new FragmentAdvancedSettingBinding((FrameLayout) rootView, advanceSettingFrame,
          advanceSettingScrollView, advanceSettingSubtitle, advanceSettingText,
          advancedSwitchClose, advancedSwitchCloseDot, advancedSwitchCloseText, advancedSwitchOpen,
          advancedSwitchOpenDot, advancedSwitchOpenText);
    }
    // Only reached by a break, with id still set to the lookup that failed, e.g.
    // advanced_switch_open_dot if the open row has no dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
