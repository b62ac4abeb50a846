/*
 * Binds the player_menu_second_interaction layout to the ViewGroup it is inflated into. inflate
 * requires a non-null parent, attaches the layout's views to it and then binds against that
 * parent, so getRoot returns the caller's parent. bind looks up a dot image, a LinearLayout and a
 * text in that order, throwing NullPointerException that names the first one missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

public final class PlayerMenuSecondInteractionBinding implements ViewBinding {
   @NonNull
   public final ImageView dot;
   @NonNull
   public final LinearLayout playerMenuSecondLayout;
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView text;

   private PlayerMenuSecondInteractionBinding(@NonNull View rootView, @NonNull ImageView dot, @NonNull LinearLayout playerMenuSecondLayout, @NonNull TextView text) {
      this.rootView = rootView;
      this.dot = dot;
      this.playerMenuSecondLayout = playerMenuSecondLayout;
      this.text = text;
   }

   @NonNull
   public static PlayerMenuSecondInteractionBinding bind(@NonNull View view) {
      int id = ViewIds.dot;
      ImageView dot = (ImageView)ViewBindings.findChildViewById(view, id);
      if (dot != null) {
         id = ViewIds.player_menu_second_layout;
         LinearLayout playerMenuSecondLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if (playerMenuSecondLayout != null) {
            id = ViewIds.text;
            TextView text = (TextView)ViewBindings.findChildViewById(view, id);
            if (text != null) {
               return new PlayerMenuSecondInteractionBinding(view, dot, playerMenuSecondLayout, text);
            }
         }
      }

      // Control reaches here when any lookup returned null, with id set to that lookup; for
      // example a missing text view reports ViewIds.text after dot and player_menu_second_layout
      // were found.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayerMenuSecondInteractionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         // Attaches the inflated views to parent, so the lookups in bind run over parent's whole
         // subtree.
         inflater.inflate(LayoutIds.player_menu_second_interaction, parent);
         return bind(parent);
      } else {
         // Thrown before inflating, so nothing is added to any view when parent is null.
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
