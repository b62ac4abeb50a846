/*
 * Binds the video_continuous_controls_widget_layout_style_3 resource to typed fields under a
 * ConstraintLayout root. The root holds three BiliImageView images, four TextView labels and two
 * LinearLayout groups. inflate builds the layout and passes its root to bind. bind looks up the
 * nine children in a fixed order and builds the binding only when every one is present. The first
 * absent child ends the search, and its resource name goes into a NullPointerException. Six of the
 * nine IDs are the same IdRes9 constants the style 2 binding uses; the left photo, content and
 * title are the ones added here.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VideoContinuousControlsWidgetLayoutStyle3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same IdRes9 constant as the style 2 binding's left icon, so code handling both styles can rely
   * on this ID.
   */
  @NonNull
  public final BiliImageView bivContinuousControlsLeftButtonIcon;

  /**
   * Exists only in this style; bind requires it, so a layout without
   * biv_continuous_controls_left_photo fails to bind.
   */
  @NonNull
  public final BiliImageView bivContinuousControlsLeftPhoto;

  @NonNull
  public final BiliImageView bivContinuousControlsRightButtonIcon;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final LinearLayout moreCollection;

  @NonNull
  public final LinearLayout playNext;

  @NonNull
  public final TextView rightButtonText;

  /**
   * Together with tvContinuousControlsTitle, also found only in this style. Both are checked last,
   * after the children shared with style 2.
   */
  @NonNull
  public final TextView tvContinuousControlsContent;

  @NonNull
  public final TextView tvContinuousControlsTitle;

  private VideoContinuousControlsWidgetLayoutStyle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivContinuousControlsLeftButtonIcon,
      @NonNull BiliImageView bivContinuousControlsLeftPhoto,
      @NonNull BiliImageView bivContinuousControlsRightButtonIcon,
      @NonNull TextView leftButtonText, @NonNull LinearLayout moreCollection,
      @NonNull LinearLayout playNext, @NonNull TextView rightButtonText,
      @NonNull TextView tvContinuousControlsContent,
      @NonNull TextView tvContinuousControlsTitle) {
    this.rootView = rootView;
    this.bivContinuousControlsLeftButtonIcon = bivContinuousControlsLeftButtonIcon;
    this.bivContinuousControlsLeftPhoto = bivContinuousControlsLeftPhoto;
    this.bivContinuousControlsRightButtonIcon = bivContinuousControlsRightButtonIcon;
    this.leftButtonText = leftButtonText;
    this.moreCollection = moreCollection;
    this.playNext = playNext;
    this.rightButtonText = rightButtonText;
    this.tvContinuousControlsContent = tvContinuousControlsContent;
    this.tvContinuousControlsTitle = tvContinuousControlsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set. For example, if the first seven children
    // are found but tv_continuous_controls_content is not, id holds
    // IdRes9.tv_continuous_controls_content and the message names that resource.
    // tv_continuous_controls_title is then never looked up.
    missingId: {
      id = IdRes9.biv_continuous_controls_left_button_icon;
      // The result is cast to the variable's type. A view with this ID but a different class
      // throws ClassCastException instead of the missing-view error.
      BiliImageView bivContinuousControlsLeftButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivContinuousControlsLeftButtonIcon == null) {
        break missingId;
      }

      id = IdRes9.biv_continuous_controls_left_photo;
      BiliImageView bivContinuousControlsLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bivContinuousControlsLeftPhoto == null) {
        break missingId;
      }

      id = IdRes9.biv_continuous_controls_right_button_icon;
      BiliImageView bivContinuousControlsRightButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivContinuousControlsRightButtonIcon == null) {
        break missingId;
      }

      id = IdRes9.left_button_text;
      TextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = IdRes9.more_collection;
      LinearLayout moreCollection = ViewBindings.findChildViewById(rootView, id);
      if (moreCollection == null) {
        break missingId;
      }

      id = IdRes9.play_next;
      LinearLayout playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = IdRes9.right_button_text;
      TextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      id = IdRes9.tv_continuous_controls_content;
      TextView tvContinuousControlsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousControlsContent == null) {
        break missingId;
      }

      id = IdRes9.tv_continuous_controls_title;
      TextView tvContinuousControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousControlsTitle == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new VideoContinuousControlsWidgetLayoutStyle3Binding((ConstraintLayout) rootView,
          bivContinuousControlsLeftButtonIcon, bivContinuousControlsLeftPhoto,
          bivContinuousControlsRightButtonIcon, leftButtonText, moreCollection, playNext,
          rightButtonText, tvContinuousControlsContent, tvContinuousControlsTitle);
    }
    // Reached only through a break. getResourceName maps the numeric ID to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false so parent only supplies layout parameters. The add below
    // happens on request and then needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_continuous_controls_widget_layout_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
