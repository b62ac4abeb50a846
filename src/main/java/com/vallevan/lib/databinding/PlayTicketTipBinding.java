/*
 * Binds the play_ticket_tip layout, a ConstraintLayout root holding three images, two tip texts
 * and a line view. inflate builds the tree and calls bind, which looks up those six children in
 * order and throws NullPointerException naming the first absent one. The root is stored twice, as
 * rootView and as the public newGuide field, so getRoot and newGuide reach the same
 * ConstraintLayout.
 */
package com.vallevan.lib.databinding;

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

import bl.LayoutIds;
import bl.ViewIds;

public final class PlayTicketTipBinding implements ViewBinding {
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
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Typed as plain View, so the layout may use any view class under this id without a cast
    * failing.
    */
   @NonNull
   public final View rightLineView;

   private PlayTicketTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgGuide, @NonNull ImageView confirmView, @NonNull ImageView imgGuide, @NonNull ConstraintLayout newGuide, @NonNull TextView previewPlayTipLeft, @NonNull TextView previewPlayTipRight, @NonNull View rightLineView) {
      this.rootView = rootView;
      this.bgGuide = bgGuide;
      this.confirmView = confirmView;
      this.imgGuide = imgGuide;
      this.newGuide = newGuide;
      this.previewPlayTipLeft = previewPlayTipLeft;
      this.previewPlayTipRight = previewPlayTipRight;
      this.rightLineView = rightLineView;
   }

   @NonNull
   public static PlayTicketTipBinding bind(@NonNull View view) {
      int id = ViewIds.bg_guide;
      // findChildViewById searches the descendants of view and returns null when the id is absent,
      // which is what routes control to the exception below.
      ImageView bgGuide = (ImageView)ViewBindings.findChildViewById(view, id);
      if (bgGuide != null) {
         id = ViewIds.confirm_view;
         ImageView confirmView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (confirmView != null) {
            id = ViewIds.img_guide;
            ImageView imgGuide = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imgGuide != null) {
               // newGuide is the root itself, so it needs no lookup and cannot be missing; a root
               // of another class throws ClassCastException rather than the missing-view error.
               ConstraintLayout newGuide = (ConstraintLayout)view;
               id = ViewIds.preview_play_tip_left;
               TextView previewPlayTipLeft = (TextView)ViewBindings.findChildViewById(view, id);
               if (previewPlayTipLeft != null) {
                  id = ViewIds.preview_play_tip_right;
                  TextView previewPlayTipRight = (TextView)ViewBindings.findChildViewById(view, id);
                  if (previewPlayTipRight != null) {
                     id = ViewIds.right_line_view;
                     View rightLineView = ViewBindings.findChildViewById(view, id);
                     if (rightLineView != null) {
                        return new PlayTicketTipBinding(newGuide, bgGuide, confirmView, imgGuide, newGuide, previewPlayTipLeft, previewPlayTipRight, rightLineView);
                     }
                  }
               }
            }
         }
      }

      // id names the failing lookup: if right_line_view is absent, the five earlier lookups
      // succeeded and the message reports ViewIds.right_line_view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayTicketTipBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PlayTicketTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached keeps view as the layout root, which bind needs because it casts that
      // view to ConstraintLayout; parent is added to by hand only when attachToParent is true.
      View view = inflater.inflate(LayoutIds.play_ticket_tip, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
