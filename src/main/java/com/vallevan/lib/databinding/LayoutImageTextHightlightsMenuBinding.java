/*
 * Binds a menu highlight tile with an image, a title, a menu badge and two Lottie animation views,
 * one of them named for the focused state. inflate adds the layout's views directly into the given
 * parent and binds that parent as the root. bind resolves five children in a fixed order, casting
 * each one to its widget type, and throws with the resource name of the first id it cannot find.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.MenuBadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class LayoutImageTextHightlightsMenuBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationPlaying;
    /**
     * Held separately from animationPlaying; the binding only keeps both views, and callers decide
     * which one to show.
     */
    @NonNull
    public final LottieAnimationView animationPlayingFocus;
    @NonNull
    public final ScalableImageView image;
    @NonNull
    public final MenuBadgeView menuBadge;
    @NonNull
    public final TextView title;
    /**
     * Holds the parent passed to inflate, or whatever view bind was given, so the root is the
     * caller's view rather than one this binding created.
     */
    @NonNull
    private final View rootView;

    private LayoutImageTextHightlightsMenuBinding(@NonNull View rootView, @NonNull LottieAnimationView animationPlaying, @NonNull LottieAnimationView animationPlayingFocus, @NonNull ScalableImageView image, @NonNull MenuBadgeView menuBadge, @NonNull TextView title) {
        this.rootView = rootView;
        this.animationPlaying = animationPlaying;
        this.animationPlayingFocus = animationPlayingFocus;
        this.image = image;
        this.menuBadge = menuBadge;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutImageTextHightlightsMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(LayoutIds.layout_image_text_hightlights_menu, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutImageTextHightlightsMenuBinding bind(@NonNull View rootView) {
        // Because the root is the caller's group, lookups search all of its children in order.
        // Another view with the same id placed earlier in that group could be returned instead of
        // the one from this layout.
        int id = IdRes2.animation_playing;
        LottieAnimationView animationPlaying = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationPlaying != null) {
            id = IdRes2.animation_playing_focus;
            LottieAnimationView animationPlayingFocus = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationPlayingFocus != null) {
                id = IdRes2.image;
                ScalableImageView image = (ScalableImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = IdRes2.menu_badge;
                    MenuBadgeView menuBadge = (MenuBadgeView) ViewBindings.findChildViewById(rootView, id);
                    if (menuBadge != null) {
                        id = IdRes2.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new LayoutImageTextHightlightsMenuBinding(rootView, animationPlaying, animationPlayingFocus, image, menuBadge, title);
                        }
                    }
                }
            }
        }
        // For example, if animation_playing is found but animation_playing_focus is absent, id
        // still holds IdRes2.animation_playing_focus and the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
