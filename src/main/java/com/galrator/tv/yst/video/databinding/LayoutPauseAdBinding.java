/*
 * Wraps the pause-ad layout so callers reach its two picture views and its back text through typed
 * fields instead of repeated id lookups. Callers either inflate the layout, which then delegates
 * to bind, or call bind on a view they already hold. bind resolves each required child and builds
 * the holder, or throws naming the id it failed to find. getRoot hands back the ConstraintLayout
 * top view for placing in a parent or window.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.bilibili.lib.image2.view.BiliImageView;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutPauseAdBinding implements ViewBinding {

    @NonNull
    public final BiliImageView bivPic;

    @NonNull
    public final GifImageView givPic;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBack;

    /**
     * Private, so every instance comes from bind, which has already checked that each child view
     * is present.
     */
    private LayoutPauseAdBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BiliImageView biliImageView, @NonNull GifImageView gifImageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.bivPic = biliImageView;
        this.givPic = gifImageView;
        this.tvBack = textView;
    }

    @NonNull
    public static LayoutPauseAdBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the throw below reports whichever one was
        // missing; for example, if biv_pic and giv_pic resolve but tv_back does not, id still
        // holds tv_back and the message names it.
        int id = IdRes.biv_pic;
        BiliImageView biliImageView = (BiliImageView) ViewBindings.findChildViewById(view, id);
        if (biliImageView != null) {
            id = IdRes.giv_pic;
            GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, id);
            if (gifImageView != null) {
                id = IdRes.tv_back;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root itself is cast only here, so a root that is not a ConstraintLayout
                    // fails with ClassCastException rather than the NullPointerException below.
                    return new LayoutPauseAdBinding((ConstraintLayout) view, biliImageView, gifImageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPauseAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPauseAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // from it but return the inflated layout itself, which bind needs; attaching is then done
        // by hand below. attachToParent true with a null parent fails at addView.
        View inflate = layoutInflater.inflate(LayoutRes.layout_pause_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
