/*
 * Binds four required children of the player_menu_second_pgc_v2 layout: a Lottie animation, a
 * LinearLayout, a MenuBadgeView and a TextView. The layout is inflated straight into a
 * caller-supplied parent, and that parent becomes the binding root. The binding therefore
 * describes views that sit inside an existing container. bind checks the children in a fixed order
 * and throws on the first one missing, naming it by resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.video.R;
import com.galrator.tv.yst.widget.MenuBadgeView;

public final class PlayerMenuSecondPgcV2Binding implements ViewBinding {


    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView animationPlaying;

    @NonNull
    public final LinearLayout epgLinearlayout;

    @NonNull
    public final MenuBadgeView playBadge;

    @NonNull
    public final TextView text;

    /**
     * Only bind calls this, and only after every child has been found, so each public field is
     * non-null.
     */
    private PlayerMenuSecondPgcV2Binding(@NonNull View root, @NonNull LottieAnimationView animationPlaying,
                                         @NonNull LinearLayout epgLinearlayout, @NonNull MenuBadgeView playBadge,
                                         @NonNull TextView text) {
        this.rootView = root;
        this.animationPlaying = animationPlaying;
        this.epgLinearlayout = epgLinearlayout;
        this.playBadge = playBadge;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerMenuSecondPgcV2Binding bind(@NonNull View root) {

        // id is reassigned before each lookup, so each failing branch records the name of the ID
        // that just failed; a missing play_badge, for example, yields a message ending in
        // id/play_badge.
        String missingId;
        int id = R.id.animation_playing;
        LottieAnimationView animationPlaying = ViewBindings.findChildViewById(root, id);
        if (animationPlaying == null) {
            missingId = root.getResources().getResourceName(id);
        } else {
            id = R.id.epg_linearlayout;
            LinearLayout epgLinearlayout = ViewBindings.findChildViewById(root, id);
            if (epgLinearlayout != null) {
                id = R.id.play_badge;
                MenuBadgeView playBadge = ViewBindings.findChildViewById(root, id);
                if (playBadge != null) {
                    id = R.id.text;
                    TextView text = ViewBindings.findChildViewById(root, id);
                    if (text != null) {
                        return new PlayerMenuSecondPgcV2Binding(root, animationPlaying, epgLinearlayout, playBadge,
                            text);
                    }
                    // Reached when text is absent; id still equals R.id.text at this point.
                    missingId = root.getResources().getResourceName(id);
                } else {
                    missingId = root.getResources().getResourceName(id);
                }
            } else {
                missingId = root.getResources().getResourceName(id);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerMenuSecondPgcV2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The content is attached to parent, and bind then searches parent's descendants;
        // findChildViewById never matches parent itself.
        inflater.inflate(R.layout.player_menu_second_pgc_v2, parent);
        return bind(parent);
    }
}
