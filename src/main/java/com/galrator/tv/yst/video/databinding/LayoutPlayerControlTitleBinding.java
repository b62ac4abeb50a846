/*
 * Holds typed references to the player control title row: a liveAlias image, a subTitle category
 * layout, the videoTitle text and a vsScore stub. inflate creates the LinearLayout from
 * layout_player_control_title and passes it to bind. bind may also be called on an already
 * inflated view; it looks up four children in a fixed order and stops at the first absent one. The
 * vsScore stub is bound as a stub, so whatever it holds appears only after a caller inflates it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class LayoutPlayerControlTitleBinding implements ViewBinding {

    @NonNull
    public final ImageView liveAlias;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UniteCategoryLayout subTitle;

    @NonNull
    public final TextView videoTitle;

    /**
     * Kept as the ViewStub itself; once a caller inflates it, the stub removes itself from the
     * hierarchy, and this final field keeps pointing at the detached stub.
     */
    @NonNull
    public final ViewStub vsScore;

    /**
     * Argument order maps to fields: imageView becomes liveAlias, uniteCategoryLayout subTitle,
     * textView videoTitle and viewStub vsScore.
     */
    private LayoutPlayerControlTitleBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull UniteCategoryLayout uniteCategoryLayout, @NonNull TextView textView, @NonNull ViewStub viewStub) {
        this.rootView = linearLayout;
        this.liveAlias = imageView;
        this.subTitle = uniteCategoryLayout;
        this.videoTitle = textView;
        this.vsScore = viewStub;
    }

    @NonNull
    public static LayoutPlayerControlTitleBinding bind(@NonNull View view) {
        // Lookups run live_alias, sub_title, video_title, vs_score, and id always holds the one
        // last tried; if both sub_title and video_title are missing, the message names sub_title
        // because the search stops there.
        int id = IdRes.live_alias;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = IdRes.sub_title;
            UniteCategoryLayout uniteCategoryLayout = (UniteCategoryLayout) ViewBindings.findChildViewById(view, id);
            if (uniteCategoryLayout != null) {
                id = IdRes.video_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = IdRes.vs_score;
                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                    if (viewStub != null) {
                        // The root is cast to LinearLayout only after all four children are found,
                        // so a wrong root type surfaces as ClassCastException here.
                        return new LayoutPlayerControlTitleBinding((LinearLayout) view, imageView, uniteCategoryLayout, textView, viewStub);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPlayerControlTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPlayerControlTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params, so the returned view is the row itself. It is
        // added to the parent only when attachToParent is set, which then requires a non-null
        // parent.
        View inflate = layoutInflater.inflate(LayoutRes.layout_player_control_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
