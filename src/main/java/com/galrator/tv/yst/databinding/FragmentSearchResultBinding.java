/*
 * Binds the views of the search result screen so callers can reach them through typed fields
 * instead of repeated lookups. Callers either inflate the layout with one of the inflate methods
 * or pass an already inflated root to bind, which looks up each required child by ID. The lookups
 * all succeed before the private constructor stores the views in final fields, so a binding never
 * holds a null view. If any lookup fails, bind throws a NullPointerException that names the
 * missing ID. getRoot hands back the FrameLayout at the top of the layout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

/**
 * Holds one reference per view in the layout, and each reference is fixed when the instance is
 * built, so a binding stays tied to the view tree it was bound to.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final BiliImageView adImg;
    @NonNull
    public final TextView adText;
    @NonNull
    public final TextView btnOperateLeft;
    @NonNull
    public final TextView btnOperateRight;
    @NonNull
    public final SimpleDraweeView ivBg;
    @NonNull
    public final SimpleDraweeView ivOperate;
    @NonNull
    public final SimpleDraweeView ivSearchToken;
    @NonNull
    public final ConstraintLayout operateContent;
    /**
     * Kept private and returned through getRoot; it is the same object as searchHostContainer,
     * because bind uses the root for both.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Not found by ID: bind casts the root view itself to FrameLayout and stores it here.
     */
    @NonNull
    public final FrameLayout searchHostContainer;
    @NonNull
    public final RecyclerView tabLayout;
    @NonNull
    public final View viewBottomCover;
    @NonNull
    public final View viewLeftCover;
    @NonNull
    public final ViewPager2 viewpagerContent;

    /**
     * Private, so bind is the only way to get an instance, and it only calls this once every
     * lookup has returned a non-null view.
     */
    private FragmentSearchResultBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView adImg, @NonNull TextView adText, @NonNull TextView btnOperateLeft, @NonNull TextView btnOperateRight, @NonNull SimpleDraweeView ivBg, @NonNull SimpleDraweeView ivOperate, @NonNull SimpleDraweeView ivSearchToken, @NonNull ConstraintLayout operateContent, @NonNull FrameLayout searchHostContainer, @NonNull RecyclerView tabLayout, @NonNull View viewBottomCover, @NonNull View viewLeftCover, @NonNull ViewPager2 viewpagerContent) {
        this.rootView = rootView;
        this.adImg = adImg;
        this.adText = adText;
        this.btnOperateLeft = btnOperateLeft;
        this.btnOperateRight = btnOperateRight;
        this.ivBg = ivBg;
        this.ivOperate = ivOperate;
        this.ivSearchToken = ivSearchToken;
        this.operateContent = operateContent;
        this.searchHostContainer = searchHostContainer;
        this.tabLayout = tabLayout;
        this.viewBottomCover = viewBottomCover;
        this.viewLeftCover = viewLeftCover;
        this.viewpagerContent = viewpagerContent;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so layout
        // attributes on the root of the XML are not applied until the view is added somewhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the new root rather than the parent, which
        // bind needs; when asked, the view is attached by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so a failure can be reported by name; for
        // example, if ad_img is found but ad_text is not, id is R.id.ad_text when control falls
        // out of the nesting.
        int id = R.id.ad_img;
        BiliImageView adImg = (BiliImageView) rootView.findViewById(id);
        if (adImg != null) {
            id = R.id.ad_text;
            TextView adText = (TextView) rootView.findViewById(id);
            if (adText != null) {
                id = R.id.btn_operate_left;
                TextView btnOperateLeft = (TextView) rootView.findViewById(id);
                if (btnOperateLeft != null) {
                    id = R.id.btn_operate_right;
                    TextView btnOperateRight = (TextView) rootView.findViewById(id);
                    if (btnOperateRight != null) {
                        id = R.id.iv_bg;
                        SimpleDraweeView ivBg = (SimpleDraweeView) rootView.findViewById(id);
                        if (ivBg != null) {
                            id = R.id.iv_operate;
                            SimpleDraweeView ivOperate = (SimpleDraweeView) rootView.findViewById(id);
                            if (ivOperate != null) {
                                id = R.id.iv_search_token;
                                SimpleDraweeView ivSearchToken = (SimpleDraweeView) rootView.findViewById(id);
                                if (ivSearchToken != null) {
                                    id = R.id.operate_content;
                                    ConstraintLayout operateContent = (ConstraintLayout) rootView.findViewById(id);
                                    if (operateContent != null) {
                                        // The root must itself be a FrameLayout; any other type
                                        // makes this cast throw ClassCastException before the
                                        // remaining lookups run.
                                        FrameLayout searchHostContainer = (FrameLayout) rootView;
                                        id = R.id.tab_layout;
                                        RecyclerView tabLayout = (RecyclerView) rootView.findViewById(id);
                                        if (tabLayout != null) {
                                            id = R.id.view_bottom_cover;
                                            View viewBottomCover = rootView.findViewById(id);
                                            if (viewBottomCover != null) {
                                                id = R.id.view_left_cover;
                                                View viewLeftCover = rootView.findViewById(id);
                                                if (viewLeftCover != null) {
                                                    id = R.id.viewpager_content;
                                                    ViewPager2 viewpagerContent = (ViewPager2) rootView.findViewById(id);
                                                    if (viewpagerContent != null) {
                                                        // Reached only when all twelve ID lookups have
                                                        // returned views.
                                                        return new FragmentSearchResultBinding((FrameLayout) rootView, adImg, adText, btnOperateLeft, btnOperateRight, ivBg, ivOperate, ivSearchToken, operateContent, searchHostContainer, tabLayout, viewBottomCover, viewLeftCover, viewpagerContent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID saved in id into
        // a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
