/*
 * Binds the play_preview_tip layout, whose root is itself a single TvTextView with no children to
 * look up. The root therefore fills both rootView and previewPlayTip, and bind needs no id
 * lookups.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

import com.galrator.tv.yst.widget.TvTextView;

public final class PlayPreviewTipBinding implements ViewBinding {
   @NonNull
   private final TvTextView rootView;
   @NonNull
   public final TvTextView previewPlayTip;

   private PlayPreviewTipBinding(@NonNull TvTextView rootView, @NonNull TvTextView previewPlayTip) {
      this.rootView = rootView;
      this.previewPlayTip = previewPlayTip;
   }

   @NonNull
   public static PlayPreviewTipBinding bind(@NonNull View view) {
      // bind checks for null itself and throws NullPointerException with the message rootView; a
      // root of another class throws ClassCastException on the cast below.
      if (view != null) {
         TvTextView previewPlayTip = (TvTextView)view;
         return new PlayPreviewTipBinding(previewPlayTip, previewPlayTip);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static PlayPreviewTipBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PlayPreviewTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so bind gets the TvTextView itself and not parent.
      View view = inflater.inflate(LayoutIds.play_preview_tip, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public TvTextView getRoot() {
      return this.rootView;
   }
}
