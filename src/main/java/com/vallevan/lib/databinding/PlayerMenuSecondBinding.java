/*
 * Binds the player_menu_second layout, taking as its root the caller-supplied parent that the
 * layout is inflated into. inflate requires parent, attaches the layout's views to it and then
 * binds against parent, so getRoot returns that parent. bind finds a dot image, a BadgeView and a
 * text by id and throws NullPointerException naming the first one absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondBinding implements ViewBinding {
   @NonNull
   public final ImageView dot;
   @NonNull
   public final BadgeView playBadge;
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView text;

   private PlayerMenuSecondBinding(@NonNull View rootView, @NonNull ImageView dot, @NonNull BadgeView playBadge, @NonNull TextView text) {
      this.rootView = rootView;
      this.dot = dot;
      this.playBadge = playBadge;
      this.text = text;
   }

   @NonNull
   public static PlayerMenuSecondBinding bind(@NonNull View view) {
      int id = ViewIds.dot;
      ImageView dot = (ImageView)ViewBindings.findChildViewById(view, id);
      if (dot != null) {
         id = ViewIds.play_badge;
         BadgeView playBadge = (BadgeView)ViewBindings.findChildViewById(view, id);
         if (playBadge != null) {
            id = ViewIds.text;
            TextView text = (TextView)ViewBindings.findChildViewById(view, id);
            if (text != null) {
               // view is stored as given, with no cast, so any View that contains the three ids is
               // accepted as the root.
               return new PlayerMenuSecondBinding(view, dot, playBadge, text);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayerMenuSecondBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         // The two-argument inflate attaches the inflated views to parent, and bind is then run on
         // parent, which becomes this binding's root.
         inflater.inflate(LayoutIds.player_menu_second, parent);
         return bind(parent);
      } else {
         // parent is checked explicitly despite @NonNull, failing with the message parent before
         // any inflation.
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
