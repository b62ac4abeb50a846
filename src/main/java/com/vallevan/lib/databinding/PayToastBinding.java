/*
 * Holds a typed reference to the prompt text inside the pay_toast layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind, which requires a child with
 * id tv_prompt and otherwise throws NullPointerException naming that id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

public final class PayToastBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView tvPrompt;

   private PayToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPrompt) {
      this.rootView = rootView;
      this.tvPrompt = tvPrompt;
   }

   @NonNull
   public static PayToastBinding bind(@NonNull View view) {
      int id = ViewIds.tv_prompt;
      TextView tvPrompt = (TextView)ViewBindings.findChildViewById(view, id);
      if (tvPrompt != null) {
         // The root is cast rather than searched for; a root that is not a FrameLayout throws
         // ClassCastException.
         return new PayToastBinding((FrameLayout)view, tvPrompt);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @NonNull
   public static PayToastBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PayToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent, when given, only supplies layout parameters here; attachToParent is applied by the
      // explicit addView below.
      View view = inflater.inflate(LayoutIds.pay_toast, parent, false);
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
