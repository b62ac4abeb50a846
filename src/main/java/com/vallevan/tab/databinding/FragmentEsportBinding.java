/*
 * Wraps an inflated eSports screen layout so callers get typed references to its root and sixteen
 * named children instead of repeated ID lookups. Callers either use one of the two inflate
 * methods, both of which end in bind, or pass an existing root straight to bind. bind resolves
 * every child by ID in a fixed order and builds the object only once all of them are found, so a
 * constructed instance never holds a null view. The instance keeps no other state: each field is
 * final and set once by the private constructor.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.main.content.esport.EgSportItemView;

/**
 * View binding for the eSports fragment layout
 */
public final class FragmentEsportBinding implements ViewBinding {
    /**
     * Reached only through getRoot. It is the same object as esportRootLayout, because bind passes
     * the cast root for both arguments.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout bangumiLayout;

    @NonNull
    public final FrameLayout bangumiPlay;

    /**
     * This is not a child lookup. bind fills it with the root view itself, so it and getRoot()
     * always refer to the same LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat esportRootLayout;

    @NonNull
    public final FrameLayout flBannerContent;

    @NonNull
    public final FrameLayout flESportItem1;

    @NonNull
    public final FrameLayout flESportItem2;

    @NonNull
    public final FrameLayout flESportItem3;

    @NonNull
    public final FrameLayout flESportItemMore;

    /**
     * The three game slots are declared as EgSportItemView. If the layout places another view type
     * under one of these IDs, bind fails with a ClassCastException at that assignment, not with
     * the missing-view exception.
     */
    @NonNull
    public final EgSportItemView game1;

    @NonNull
    public final EgSportItemView game2;

    @NonNull
    public final EgSportItemView game3;

    @NonNull
    public final LinearLayout gameMore;

    @NonNull
    public final TextView gameMoreTitle;

    @NonNull
    public final LinearLayout layoutFixture;

    @NonNull
    public final LinearLayout llTopContent;

    @NonNull
    public final TextView tvErrorTips;

    @NonNull
    public final SimpleDraweeView vipHeaderBg;

    private FragmentEsportBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout bangumiLayout,
            @NonNull FrameLayout bangumiPlay, @NonNull LinearLayoutCompat esportRootLayout,
            @NonNull FrameLayout flBannerContent, @NonNull FrameLayout flESportItem1,
            @NonNull FrameLayout flESportItem2, @NonNull FrameLayout flESportItem3,
            @NonNull FrameLayout flESportItemMore, @NonNull EgSportItemView game1, @NonNull EgSportItemView game2,
            @NonNull EgSportItemView game3, @NonNull LinearLayout gameMore, @NonNull TextView gameMoreTitle,
            @NonNull LinearLayout layoutFixture, @NonNull LinearLayout llTopContent, @NonNull TextView tvErrorTips,
            @NonNull SimpleDraweeView vipHeaderBg) {
        this.rootView = rootView;
        this.bangumiLayout = bangumiLayout;
        this.bangumiPlay = bangumiPlay;
        this.esportRootLayout = esportRootLayout;
        this.flBannerContent = flBannerContent;
        this.flESportItem1 = flESportItem1;
        this.flESportItem2 = flESportItem2;
        this.flESportItem3 = flESportItem3;
        this.flESportItemMore = flESportItemMore;
        this.game1 = game1;
        this.game2 = game2;
        this.game3 = game3;
        this.gameMore = gameMore;
        this.gameMoreTitle = gameMoreTitle;
        this.layoutFixture = layoutFixture;
        this.llTopContent = llTopContent;
        this.tvErrorTips = tvErrorTips;
        this.vipHeaderBg = vipHeaderBg;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything. The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params that
        // suit that parent while leaving attachment to the next step. As a result, the returned
        // view is always the layout's own top view and never the parent.
        View root = inflater.inflate(LayoutIds.fragment_esport, parent, false);
        if (attachToParent) {
            // The parent is marked @Nullable, but with attachToParent true and a null parent this
            // call throws a NullPointerException, so any caller that attaches must supply a
            // parent.
            parent.addView(root);
        }
        // Binding runs after any attach, and the child lookups see the same inflated tree either
        // way.
        return bind(root);
    }

    @NonNull
    public static FragmentEsportBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each step stores its ID in id before searching. When a break leaves the block, id
        // therefore still holds the view that was not found, and the code after the block runs
        // only on that path.
        missingId: {
            id = IdRes6.bangumi_layout;
            FrameLayout bangumiLayout = ViewBindings.findChildViewById(rootView, id);
            if (bangumiLayout == null) {
                break missingId;
            }

            id = IdRes6.bangumi_play;
            FrameLayout bangumiPlay = ViewBindings.findChildViewById(rootView, id);
            if (bangumiPlay == null) {
                break missingId;
            }

            // This cast sits between lookups. If the root is not a LinearLayoutCompat, it throws a
            // ClassCastException after bangumi_layout and bangumi_play have already been found.
            LinearLayoutCompat esportRootLayout = (LinearLayoutCompat) rootView;

            id = IdRes6.fl_banner_content;
            FrameLayout flBannerContent = ViewBindings.findChildViewById(rootView, id);
            if (flBannerContent == null) {
                break missingId;
            }

            id = IdRes6.flESportItem1;
            FrameLayout flESportItem1 = ViewBindings.findChildViewById(rootView, id);
            if (flESportItem1 == null) {
                break missingId;
            }

            id = IdRes6.flESportItem2;
            FrameLayout flESportItem2 = ViewBindings.findChildViewById(rootView, id);
            if (flESportItem2 == null) {
                break missingId;
            }

            id = IdRes6.flESportItem3;
            FrameLayout flESportItem3 = ViewBindings.findChildViewById(rootView, id);
            if (flESportItem3 == null) {
                break missingId;
            }

            id = IdRes6.flESportItemMore;
            FrameLayout flESportItemMore = ViewBindings.findChildViewById(rootView, id);
            if (flESportItemMore == null) {
                break missingId;
            }

            id = IdRes6.game_1;
            EgSportItemView game1 = ViewBindings.findChildViewById(rootView, id);
            if (game1 == null) {
                break missingId;
            }

            id = IdRes6.game_2;
            EgSportItemView game2 = ViewBindings.findChildViewById(rootView, id);
            if (game2 == null) {
                break missingId;
            }

            id = IdRes6.game_3;
            EgSportItemView game3 = ViewBindings.findChildViewById(rootView, id);
            if (game3 == null) {
                break missingId;
            }

            id = IdRes6.game_more;
            LinearLayout gameMore = ViewBindings.findChildViewById(rootView, id);
            if (gameMore == null) {
                break missingId;
            }

            id = IdRes6.game_more_title;
            TextView gameMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (gameMoreTitle == null) {
                break missingId;
            }

            id = IdRes6.layout_fixture;
            LinearLayout layoutFixture = ViewBindings.findChildViewById(rootView, id);
            if (layoutFixture == null) {
                break missingId;
            }

            id = IdRes6.llTopContent;
            LinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
            if (llTopContent == null) {
                break missingId;
            }

            id = IdRes6.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }

            id = IdRes6.vip_header_bg;
            SimpleDraweeView vipHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (vipHeaderBg == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The root is cast a second
            // time here for the private rootView field.
            return new FragmentEsportBinding((LinearLayoutCompat) rootView, bangumiLayout, bangumiPlay,
                    esportRootLayout, flBannerContent, flESportItem1, flESportItem2, flESportItem3, flESportItemMore,
                    game1, game2, game3, gameMore, gameMoreTitle, layoutFixture, llTopContent, tvErrorTips,
                    vipHeaderBg);
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the message
        // names the view. If the ID has no resource entry, this call throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked failure at bind time, not as a null field that
        // fails later in use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
