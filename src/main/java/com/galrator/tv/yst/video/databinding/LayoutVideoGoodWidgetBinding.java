/*
 * Builds a typed handle over the good-widget layout, which combines an entrance LinearLayout with
 * an included good-info subtree. bind first finds the good_info root view and delegates to
 * LayoutVideoGoodInfoBinding.bind to populate that nested binding. It then finds ll_good_entrance
 * and builds the instance, throwing for the first id it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutVideoGoodWidgetBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final LayoutVideoGoodInfoBinding goodInfo;
   @NonNull
   public final LinearLayout llGoodEntrance;

   private LayoutVideoGoodWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutVideoGoodInfoBinding goodInfo, @NonNull LinearLayout llGoodEntrance) {
      this.rootView = rootView;
      this.goodInfo = goodInfo;
      this.llGoodEntrance = llGoodEntrance;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutVideoGoodWidgetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutVideoGoodWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes10.layout_video_good_widget, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutVideoGoodWidgetBinding bind(@NonNull View rootView) {
      // id of the view being looked up; reported when it is missing
      int id;
      missingId: {
         id = IdRes9.good_info;
         // The included subtree's root must exist under this id before its children can be bound.
         View goodInfoView = ViewBindings.findChildViewById(rootView, id);
         if (goodInfoView == null) {
            break missingId;
         }
         // If a child inside the included layout is missing, the nested bind throws its own
         // NullPointerException, naming that inner id. The loop here never sees the failure, so
         // ll_good_entrance is never looked up in that case.
         LayoutVideoGoodInfoBinding goodInfo = LayoutVideoGoodInfoBinding.bind(goodInfoView);

         id = IdRes9.ll_good_entrance;
         LinearLayout llGoodEntrance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llGoodEntrance == null) {
            break missingId;
         }

         // The root must be a ConstraintLayout; any other class throws ClassCastException at this
         // cast.
         return new LayoutVideoGoodWidgetBinding((ConstraintLayout) rootView, goodInfo, llGoodEntrance);
      }
      // This point is reached only when good_info or ll_good_entrance was not found, and id holds
      // whichever one failed.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
