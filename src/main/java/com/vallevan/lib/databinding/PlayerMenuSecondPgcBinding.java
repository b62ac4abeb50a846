/*
 * Binds the player_menu_second_pgc layout to the ViewGroup it is inflated into, exposing two
 * Lottie animation views, a LinearLayout, a MenuBadgeView and a text. inflate rejects a null
 * parent, attaches the layout's views to it and binds against parent, so parent becomes the root
 * returned by getRoot. bind resolves the five children in declaration order, and the first absent
 * one ends the lookup with a NullPointerException naming its id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.MenuBadgeView;

public final class PlayerMenuSecondPgcBinding implements ViewBinding {
   @NonNull
   public final LottieAnimationView animationPlaying;
   @NonNull
   public final LottieAnimationView animationPlayingFocus;
   @NonNull
   public final LinearLayout epgLinearlayout;
   @NonNull
   public final MenuBadgeView playBadge;
   /**
    * Holds the view given to bind; after inflate this is the caller's parent, not a view from this
    * layout.
    */
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView text;

   private PlayerMenuSecondPgcBinding(@NonNull View rootView, @NonNull LottieAnimationView animationPlaying, @NonNull LottieAnimationView animationPlayingFocus, @NonNull LinearLayout epgLinearlayout, @NonNull MenuBadgeView playBadge, @NonNull TextView text) {
      this.rootView = rootView;
      this.animationPlaying = animationPlaying;
      this.animationPlayingFocus = animationPlayingFocus;
      this.epgLinearlayout = epgLinearlayout;
      this.playBadge = playBadge;
      this.text = text;
   }

   @NonNull
   public static PlayerMenuSecondPgcBinding bind(@NonNull View view) {
      int id = ViewIds.animation_playing;
      // findChildViewById searches the children of view, so the Lottie views are found anywhere in
      // parent's subtree; absence yields null.
      LottieAnimationView animationPlaying = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
      if (animationPlaying != null) {
         id = ViewIds.animation_playing_focus;
         LottieAnimationView animationPlayingFocus = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
         if (animationPlayingFocus != null) {
            id = ViewIds.epg_linearlayout;
            LinearLayout epgLinearlayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (epgLinearlayout != null) {
               id = ViewIds.play_badge;
               MenuBadgeView playBadge = (MenuBadgeView)ViewBindings.findChildViewById(view, id);
               if (playBadge != null) {
                  id = ViewIds.text;
                  TextView text = (TextView)ViewBindings.findChildViewById(view, id);
                  if (text != null) {
                     return new PlayerMenuSecondPgcBinding(view, animationPlaying, animationPlayingFocus, epgLinearlayout, playBadge, text);
                  }
               }
            }
         }
      }

      // id is reassigned before each lookup, so it names the failure: with epg_linearlayout
      // absent, the two animation lookups succeed and the message reports
      // ViewIds.epg_linearlayout.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayerMenuSecondPgcBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         // Attaches to parent, so parent is what bind searches and what this binding keeps as its
         // root.
         inflater.inflate(LayoutIds.player_menu_second_pgc, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
