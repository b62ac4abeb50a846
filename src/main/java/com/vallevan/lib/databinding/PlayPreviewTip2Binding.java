/*
 * Binds the play_preview_tip2 layout: a FrameLayout root holding a drawee view, two DrawTextView
 * widgets, three TvTextView texts, two LinearLayouts and an ImageView. inflate builds the view
 * tree and delegates to bind, which resolves these nine children by id in a fixed order and
 * returns only when every one is present. Callers then read the public fields directly; the
 * binding keeps no other state and does no work after construction.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class PlayPreviewTip2Binding implements ViewBinding {
   @NonNull
   public final SimpleDraweeView bgGuide;
   @NonNull
   public final DrawTextView btnGuideV2;
   @NonNull
   public final DrawTextView confirmView;
   @NonNull
   public final LinearLayout llGuideV2;
   @NonNull
   public final ImageView previewLl;
   @NonNull
   public final TvTextView previewPlayTipLeft;
   @NonNull
   public final TvTextView previewPlayTipRight;
   @NonNull
   public final LinearLayout previewTipRoot;
   /**
    * The FrameLayout passed to bind; unlike the other fields it is exposed only through getRoot.
    */
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TvTextView tvGuideV2;

   private PlayPreviewTip2Binding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView bgGuide, @NonNull DrawTextView btnGuideV2, @NonNull DrawTextView confirmView, @NonNull LinearLayout llGuideV2, @NonNull ImageView previewLl, @NonNull TvTextView previewPlayTipLeft, @NonNull TvTextView previewPlayTipRight, @NonNull LinearLayout previewTipRoot, @NonNull TvTextView tvGuideV2) {
      this.rootView = rootView;
      this.bgGuide = bgGuide;
      this.btnGuideV2 = btnGuideV2;
      this.confirmView = confirmView;
      this.llGuideV2 = llGuideV2;
      this.previewLl = previewLl;
      this.previewPlayTipLeft = previewPlayTipLeft;
      this.previewPlayTipRight = previewPlayTipRight;
      this.previewTipRoot = previewTipRoot;
      this.tvGuideV2 = tvGuideV2;
   }

   @NonNull
   public static PlayPreviewTip2Binding bind(@NonNull View view) {
      // Lookups run in a fixed order and each nests inside the previous success, so a missing view
      // stops the search at that point and the remaining ids are never checked.
      int id = ViewIds.bg_guide;
      // Each cast assumes the layout declares the matching widget class; a view of a different
      // class under this id throws ClassCastException instead of returning null.
      SimpleDraweeView bgGuide = (SimpleDraweeView)ViewBindings.findChildViewById(view, id);
      if (bgGuide != null) {
         id = ViewIds.btn_guide_v2;
         DrawTextView btnGuideV2 = (DrawTextView)ViewBindings.findChildViewById(view, id);
         if (btnGuideV2 != null) {
            id = ViewIds.confirm_view;
            DrawTextView confirmView = (DrawTextView)ViewBindings.findChildViewById(view, id);
            if (confirmView != null) {
               id = ViewIds.ll_guide_v2;
               LinearLayout llGuideV2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if (llGuideV2 != null) {
                  id = ViewIds.preview_ll;
                  ImageView previewLl = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (previewLl != null) {
                     id = ViewIds.preview_play_tip_left;
                     TvTextView previewPlayTipLeft = (TvTextView)ViewBindings.findChildViewById(view, id);
                     if (previewPlayTipLeft != null) {
                        id = ViewIds.preview_play_tip_right;
                        TvTextView previewPlayTipRight = (TvTextView)ViewBindings.findChildViewById(view, id);
                        if (previewPlayTipRight != null) {
                           id = ViewIds.preview_tip_root;
                           LinearLayout previewTipRoot = (LinearLayout)ViewBindings.findChildViewById(view, id);
                           if (previewTipRoot != null) {
                              id = ViewIds.tv_guide_v2;
                              TvTextView tvGuideV2 = (TvTextView)ViewBindings.findChildViewById(view, id);
                              if (tvGuideV2 != null) {
                                 // The root is cast to FrameLayout rather than looked up because
                                 // findChildViewById never matches the root view itself.
                                 return new PlayPreviewTip2Binding((FrameLayout)view, bgGuide, btnGuideV2, confirmView, llGuideV2, previewLl, previewPlayTipLeft, previewPlayTipRight, previewTipRoot, tvGuideV2);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever any lookup returned null; id then holds that lookup's id, so for example
      // a missing preview_tip_root reports ViewIds.preview_tip_root even though the seven earlier
      // views were found.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayPreviewTip2Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PlayPreviewTip2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so the returned view is the layout root rather than
      // parent; parent, if not null, still supplies its layout parameters.
      View view = inflater.inflate(LayoutIds.play_preview_tip2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
