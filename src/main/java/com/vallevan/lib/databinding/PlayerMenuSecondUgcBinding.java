/*
 * Binds the player_menu_second_ugc layout to the ViewGroup it is inflated into, exposing two
 * Lottie animation views and a text. inflate requires parent, attaches the layout's views to it
 * and binds against that parent, which getRoot then returns. bind checks the three ids in order
 * and throws NullPointerException naming the first one it cannot find.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public final class PlayerMenuSecondUgcBinding implements ViewBinding {
   @NonNull
   public final LottieAnimationView animationPlaying;
   @NonNull
   public final LottieAnimationView animationPlayingFocus;
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView text;

   private PlayerMenuSecondUgcBinding(@NonNull View rootView, @NonNull LottieAnimationView animationPlaying, @NonNull LottieAnimationView animationPlayingFocus, @NonNull TextView text) {
      this.rootView = rootView;
      this.animationPlaying = animationPlaying;
      this.animationPlayingFocus = animationPlayingFocus;
      this.text = text;
   }

   @NonNull
   public static PlayerMenuSecondUgcBinding bind(@NonNull View view) {
      int id = ViewIds.animation_playing;
      LottieAnimationView animationPlaying = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
      if (animationPlaying != null) {
         id = ViewIds.animation_playing_focus;
         LottieAnimationView animationPlayingFocus = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
         if (animationPlayingFocus != null) {
            id = ViewIds.text;
            TextView text = (TextView)ViewBindings.findChildViewById(view, id);
            if (text != null) {
               // view is stored uncast as the root, so bind accepts any View that contains the
               // three ids.
               return new PlayerMenuSecondUgcBinding(view, animationPlaying, animationPlayingFocus, text);
            }
         }
      }

      // For example, if animation_playing_focus is missing, animation_playing was found, id was
      // last set to animation_playing_focus, and the message reports that name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PlayerMenuSecondUgcBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         inflater.inflate(LayoutIds.player_menu_second_ugc, parent);
         return bind(parent);
      } else {
         // A null parent fails here with the message parent, before any inflation.
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
