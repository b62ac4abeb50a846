/*
 * Binds the ConstraintLayout root of player_unite_key_tip_single_line_layout and its six required
 * children: two text views, three images and a plain view. inflate loads the layout and calls
 * bind. bind looks the children up in order and takes the root itself as newGuide, so any returned
 * binding has every field non-null.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class PlayerUniteKeyTipSingleLineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGuide;

  @NonNull
  public final ImageView imgGuide;

  /**
   * This field names the same ConstraintLayout object as rootView, because bind assigns both from
   * the root.
   */
  @NonNull
  public final ConstraintLayout newGuide;

  @NonNull
  public final View rightLineView;

  @NonNull
  public final ImageView topImgGuide;

  @NonNull
  public final TextView topTextGuide;

  @NonNull
  public final TextView topTextGuideLatter;

  private PlayerUniteKeyTipSingleLineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGuide, @NonNull ImageView imgGuide, @NonNull ConstraintLayout newGuide,
      @NonNull View rightLineView, @NonNull ImageView topImgGuide, @NonNull TextView topTextGuide,
      @NonNull TextView topTextGuideLatter) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.imgGuide = imgGuide;
    this.newGuide = newGuide;
    this.rightLineView = rightLineView;
    this.topImgGuide = topImgGuide;
    this.topTextGuide = topTextGuide;
    this.topTextGuideLatter = topTextGuideLatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteKeyTipSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteKeyTipSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.player_unite_key_tip_single_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteKeyTipSingleLineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The last id written before a break is the first view found missing, and the exception below
    // reports that id.
    missingId: {
      id = ViewIds.bg_guide;
      ImageView bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
        break missingId;
      }

      id = ViewIds.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so there is no null check here. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, after bg_guide and
      // img_guide were found but before the remaining lookups run.
      ConstraintLayout newGuide = (ConstraintLayout) rootView;

      id = ViewIds.right_line_view;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      id = ViewIds.top_img_guide;
      ImageView topImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (topImgGuide == null) {
        break missingId;
      }

      id = ViewIds.top_text_guide;
      TextView topTextGuide = ViewBindings.findChildViewById(rootView, id);
      if (topTextGuide == null) {
        break missingId;
      }

      id = ViewIds.top_text_guide_latter;
      TextView topTextGuideLatter = ViewBindings.findChildViewById(rootView, id);
      if (topTextGuideLatter == null) {
        break missingId;
      }

      // Both newGuide and the cast rootView arguments refer to the root.
      return new PlayerUniteKeyTipSingleLineLayoutBinding((ConstraintLayout) rootView, bgGuide,
          imgGuide, newGuide, rightLineView, topImgGuide, topTextGuide, topTextGuideLatter);
    }
    // This point is reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
