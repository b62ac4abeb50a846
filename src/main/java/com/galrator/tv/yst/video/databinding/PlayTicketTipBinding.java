/*
 * Binds the play_ticket_tip layout: a ConstraintLayout root holding three images, two tip texts
 * and a plain View. bind checks each child ID in turn and throws a NullPointerException naming the
 * first one not found. The root is not looked up but cast directly and exposed twice, as the
 * private rootView and as newGuide. Both inflate overloads end in bind, which can also wrap a tree
 * inflated by other code.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayTicketTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGuide;

  @NonNull
  public final ImageView confirmView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ConstraintLayout newGuide;

  @NonNull
  public final TextView previewPlayTipLeft;

  @NonNull
  public final TextView previewPlayTipRight;

  /**
   * Kept as a plain View, so any view type under right_line_view satisfies the lookup.
   */
  @NonNull
  public final View rightLineView;

  private PlayTicketTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgGuide,
      @NonNull ImageView confirmView, @NonNull ImageView imgGuide,
      @NonNull ConstraintLayout newGuide, @NonNull TextView previewPlayTipLeft,
      @NonNull TextView previewPlayTipRight, @NonNull View rightLineView) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.confirmView = confirmView;
    this.imgGuide = imgGuide;
    this.newGuide = newGuide;
    this.previewPlayTipLeft = previewPlayTipLeft;
    this.previewPlayTipRight = previewPlayTipRight;
    this.rightLineView = rightLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayTicketTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayTicketTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.play_ticket_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayTicketTipBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the error path below can name whichever lookup failed.
    int id;
    missingId: {
      id = IdRes9.bg_guide;
      // Each result is checked for null before moving on. For example, if bg_guide exists but
      // confirm_view does not, id holds confirm_view at the break and that name appears in the
      // message.
      ImageView bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
        break missingId;
      }

      id = IdRes9.confirm_view;
      ImageView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // Taken from the root rather than searched, because findChildViewById looks only below the
      // view it is given. The cast sits between lookups, so a root that is not a ConstraintLayout
      // fails only after the three image IDs are found.
      ConstraintLayout newGuide = (ConstraintLayout) rootView;

      id = IdRes9.preview_play_tip_left;
      TextView previewPlayTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayTipLeft == null) {
        break missingId;
      }

      id = IdRes9.preview_play_tip_right;
      TextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayTipRight == null) {
        break missingId;
      }

      id = IdRes9.right_line_view;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      return new PlayTicketTipBinding((ConstraintLayout) rootView, bgGuide, confirmView, imgGuide,
          newGuide, previewPlayTipLeft, previewPlayTipRight, rightLineView);
    }
    // getResourceName expands the stored ID into package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
