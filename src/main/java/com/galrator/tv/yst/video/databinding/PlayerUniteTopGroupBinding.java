/*
 * Holds typed references to the ten required descendant views of a layout whose root must be a
 * ConstraintLayout. Callers either use inflate, which creates the layout, optionally attaches it
 * to a parent and then binds it, or call bind directly on a root that is already inflated. bind
 * resolves each ID in turn. It either returns a complete binding or throws naming the first ID it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.video.ui.unite.UniteUpperLayout;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerUniteTopGroupBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts its argument to that class; any other root type
     * throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout backMain;
    @NonNull
    public final ImageView backMainIcon;
    @NonNull
    public final TextView backMainText;
    @NonNull
    public final ImageView ivIconSearch;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final UniteCategoryLayout subTitle;
    @NonNull
    public final BoldTextView tvTextSearch;
    @NonNull
    public final UniteUpperLayout upperLayout;
    @NonNull
    public final BoldTextView videoTitle;
    /**
     * A ViewStub leaves the hierarchy when inflated, so this field should not be used to reach the
     * inflated content afterwards.
     */
    @NonNull
    public final ViewStub vsScore;

    private PlayerUniteTopGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backMain, @NonNull ImageView backMainIcon,
            @NonNull TextView backMainText, @NonNull ImageView ivIconSearch,
            @NonNull LinearLayout searchLayout, @NonNull UniteCategoryLayout subTitle,
            @NonNull BoldTextView tvTextSearch, @NonNull UniteUpperLayout upperLayout,
            @NonNull BoldTextView videoTitle, @NonNull ViewStub vsScore) {
        this.rootView = rootView;
        this.backMain = backMain;
        this.backMainIcon = backMainIcon;
        this.backMainText = backMainText;
        this.ivIconSearch = ivIconSearch;
        this.searchLayout = searchLayout;
        this.subTitle = subTitle;
        this.tvTextSearch = tvTextSearch;
        this.upperLayout = upperLayout;
        this.videoTitle = videoTitle;
        this.vsScore = vsScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerUniteTopGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerUniteTopGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.player_unite_top_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, not parent, so getRoot returns this layout's own
        // ConstraintLayout.
        return bind(root);
    }

    @NonNull
    public static PlayerUniteTopGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.back_main;
            LinearLayout backMain = ViewBindings.findChildViewById(rootView, id);
            if (backMain == null) {
                break missingId;
            }

            id = ViewIds.back_main_icon;
            ImageView backMainIcon = ViewBindings.findChildViewById(rootView, id);
            if (backMainIcon == null) {
                break missingId;
            }

            id = ViewIds.back_main_text;
            TextView backMainText = ViewBindings.findChildViewById(rootView, id);
            if (backMainText == null) {
                break missingId;
            }

            id = ViewIds.iv_icon_search;
            ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSearch == null) {
                break missingId;
            }

            id = ViewIds.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = ViewIds.sub_title;
            UniteCategoryLayout subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_text_search;
            BoldTextView tvTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvTextSearch == null) {
                break missingId;
            }

            id = ViewIds.upper_layout;
            UniteUpperLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
            if (upperLayout == null) {
                break missingId;
            }

            id = ViewIds.video_title;
            BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            id = ViewIds.vs_score;
            ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
            if (vsScore == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing child is
            // reported before a wrong root type would be.
            return new PlayerUniteTopGroupBinding((ConstraintLayout) rootView, backMain,
                    backMainIcon, backMainText, ivIconSearch, searchLayout, subTitle,
                    tvTextSearch, upperLayout, videoTitle, vsScore);
        }
        // Reached only through a break; id holds the last ID tried, which is the one that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
