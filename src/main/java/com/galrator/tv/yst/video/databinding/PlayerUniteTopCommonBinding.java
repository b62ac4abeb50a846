/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, and the
 * parent itself serves as the root. inflate adds the layout's views to the parent and then hands
 * the parent to bind. bind looks up fifteen required descendant views by ID in a fixed order and
 * stores them in final fields. If any lookup fails, bind stops at the first missing view and
 * throws with that view's resource name, so no partly filled binding is returned.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerUniteTopCommonBinding implements ViewBinding {
    /**
     * Typed as plain View because bind accepts whatever container it is given; after inflate it is
     * the caller's parent, not a view created by this layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout backMain;
    @NonNull
    public final ImageView backMainIcon;
    @NonNull
    public final TextView backMainText;
    @NonNull
    public final FrameLayout flVipMark;
    @NonNull
    public final ImageView ivIconSearch;
    /**
     * A ViewStub removes itself from the hierarchy when inflated, so after inflation this field
     * still points at the detached stub; the inflated view comes from the stub's inflate return
     * value.
     */
    @NonNull
    public final ViewStub ivPersonVs;
    @NonNull
    public final BiliImageView ivVipMark;
    /**
     * Same ViewStub rule as ivPersonVs: the reference goes stale once the stub has been inflated.
     */
    @NonNull
    public final ViewStub llAllVideoStub;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final UniteCategoryLayout subTitle;
    @NonNull
    public final SVGAImageView svgaBubble;
    /**
     * ConstraintLayout helper that positions other views against the outer edge of the views it
     * references; it draws nothing itself.
     */
    @NonNull
    public final Barrier titleBarrier;
    @NonNull
    public final BoldTextView tvTextSearch;
    @NonNull
    public final BiliImageView videoImageTitle;
    @NonNull
    public final BoldTextView videoTitle;

    /**
     * Private, so instances come only from bind, which passes each argument only after finding it
     * non-null.
     */
    private PlayerUniteTopCommonBinding(@NonNull View rootView, @NonNull LinearLayout backMain,
            @NonNull ImageView backMainIcon, @NonNull TextView backMainText,
            @NonNull FrameLayout flVipMark, @NonNull ImageView ivIconSearch,
            @NonNull ViewStub ivPersonVs, @NonNull BiliImageView ivVipMark,
            @NonNull ViewStub llAllVideoStub, @NonNull LinearLayout searchLayout,
            @NonNull UniteCategoryLayout subTitle, @NonNull SVGAImageView svgaBubble,
            @NonNull Barrier titleBarrier, @NonNull BoldTextView tvTextSearch,
            @NonNull BiliImageView videoImageTitle, @NonNull BoldTextView videoTitle) {
        this.rootView = rootView;
        this.backMain = backMain;
        this.backMainIcon = backMainIcon;
        this.backMainText = backMainText;
        this.flVipMark = flVipMark;
        this.ivIconSearch = ivIconSearch;
        this.ivPersonVs = ivPersonVs;
        this.ivVipMark = ivVipMark;
        this.llAllVideoStub = llAllVideoStub;
        this.searchLayout = searchLayout;
        this.subTitle = subTitle;
        this.svgaBubble = svgaBubble;
        this.titleBarrier = titleBarrier;
        this.tvTextSearch = tvTextSearch;
        this.videoImageTitle = videoImageTitle;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerUniteTopCommonBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and falls through to the error path;
        // finishing it normally returns the binding.
        missingId: {
            // findChildViewById searches only the root's descendants and returns null when
            // rootView is not a ViewGroup; a non-ViewGroup root therefore fails on this first ID.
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

            id = ViewIds.fl_vip_mark;
            FrameLayout flVipMark = ViewBindings.findChildViewById(rootView, id);
            if (flVipMark == null) {
                break missingId;
            }

            id = ViewIds.iv_icon_search;
            ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSearch == null) {
                break missingId;
            }

            id = ViewIds.iv_person_vs;
            ViewStub ivPersonVs = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVs == null) {
                break missingId;
            }

            id = ViewIds.iv_vip_mark;
            BiliImageView ivVipMark = ViewBindings.findChildViewById(rootView, id);
            if (ivVipMark == null) {
                break missingId;
            }

            id = ViewIds.llAllVideoStub;
            ViewStub llAllVideoStub = ViewBindings.findChildViewById(rootView, id);
            if (llAllVideoStub == null) {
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

            id = ViewIds.svgaBubble;
            SVGAImageView svgaBubble = ViewBindings.findChildViewById(rootView, id);
            if (svgaBubble == null) {
                break missingId;
            }

            id = ViewIds.title_barrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = ViewIds.tv_text_search;
            BoldTextView tvTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvTextSearch == null) {
                break missingId;
            }

            id = ViewIds.video_image_title;
            BiliImageView videoImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoImageTitle == null) {
                break missingId;
            }

            id = ViewIds.video_title;
            BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            return new PlayerUniteTopCommonBinding(rootView, backMain, backMainIcon, backMainText,
                    flVipMark, ivIconSearch, ivPersonVs, ivVipMark, llAllVideoStub, searchLayout,
                    subTitle, svgaBubble, titleBarrier, tvTextSearch, videoImageTitle, videoTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // it throws Resources.NotFoundException instead if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerUniteTopCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating; the method has no detached path, because bind is
        // run on parent itself.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.player_unite_top_common, parent);
        return bind(parent);
    }
}
