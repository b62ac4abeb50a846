/*
 * Holds typed references to the views of a top bar layout so callers need no repeated id lookups.
 * The static inflate methods build the layout from LayoutIds.commonMainDetailTopBar and pass the
 * new root to bind. bind looks up each child by its ViewIds entry, casts it to its declared widget
 * type and hands all of them to the private constructor. Binding is all or nothing: if any one id
 * is absent, bind throws and no object is made, so every public field is non-null once an instance
 * exists. Callers then reach the tree through getRoot and the fields; the binding keeps no other
 * state.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete class; the
 * root type here is LinearLayout, matching the cast bind applies to the view it is given.
 */
public final class CommonMainDetailTopBarBinding implements ViewBinding {
    /**
     * Unlike the public fields, this is the view handed to bind itself, not a child found by id,
     * and it is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * A ViewStub placeholder; once ViewStub.inflate swaps it out of the hierarchy, this field
     * still points at the detached stub, so callers must keep the view that inflate returns.
     */
    @NonNull
    public final ViewStub adminSettingStub;
    @NonNull
    public final LinearLayout buyVipRegain;
    @NonNull
    public final TextView buyVipText;
    /**
     * Typed as plain View, so bind stores the lookup result without a cast; vYst below follows the
     * same rule.
     */
    @NonNull
    public final View dividingLine;
    @NonNull
    public final LinearLayout emojiPrefix;
    @NonNull
    public final LinearLayout emojiSuffix;
    @NonNull
    public final FrameLayout flMineContainer;
    @NonNull
    public final SimpleDraweeView imageCouponBanner;
    @NonNull
    public final SimpleDraweeView ivBigVipBadge;
    @NonNull
    public final ImageView ivRedDot;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final TextView ivSearchText;
    @NonNull
    public final LinearLayout layoutPersonal;
    @NonNull
    public final LinearLayout llBubbleContainer;
    @NonNull
    public final LottieAnimationView lottiePurchuseVIPView;
    @NonNull
    public final TextView personalText;
    @NonNull
    public final LinearLayout searchIcon;
    @NonNull
    public final SimpleDraweeView svBuyVip;
    @NonNull
    public final BiliImageView svPortrait;
    @NonNull
    public final SVGAImageView svgaCouponBanner;
    /**
     * Same stub rule as adminSettingStub: after inflating, use the returned view, not this field.
     */
    @NonNull
    public final ViewStub teenagerOutStub;
    @NonNull
    public final TextView time;
    @NonNull
    public final View vYst;
    @NonNull
    public final FrameLayout viewCoupon;

    /**
     * Only bind calls this, passing views by position. Many parameters share a type (seven
     * LinearLayouts, four TextViews, three SimpleDraweeViews), so the compiler cannot catch two
     * swapped arguments; adding or moving a view means keeping this list and the call in bind in
     * the same order.
     */
    private CommonMainDetailTopBarBinding(@NonNull LinearLayout linearLayout, @NonNull ViewStub viewStub, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull View view, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull FrameLayout frameLayout, @NonNull SimpleDraweeView simpleDraweeView, @NonNull SimpleDraweeView simpleDraweeView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView3, @NonNull LinearLayout linearLayout7, @NonNull SimpleDraweeView simpleDraweeView3, @NonNull BiliImageView biliImageView, @NonNull SVGAImageView sVGAImageView, @NonNull ViewStub viewStub2, @NonNull TextView textView4, @NonNull View view2, @NonNull FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.adminSettingStub = viewStub;
        this.buyVipRegain = linearLayout2;
        this.buyVipText = textView;
        this.dividingLine = view;
        this.emojiPrefix = linearLayout3;
        this.emojiSuffix = linearLayout4;
        this.flMineContainer = frameLayout;
        this.imageCouponBanner = simpleDraweeView;
        this.ivBigVipBadge = simpleDraweeView2;
        this.ivRedDot = imageView;
        this.ivSearch = imageView2;
        this.ivSearchText = textView2;
        this.layoutPersonal = linearLayout5;
        this.llBubbleContainer = linearLayout6;
        this.lottiePurchuseVIPView = lottieAnimationView;
        this.personalText = textView3;
        this.searchIcon = linearLayout7;
        this.svBuyVip = simpleDraweeView3;
        this.svPortrait = biliImageView;
        this.svgaCouponBanner = sVGAImageView;
        this.teenagerOutStub = viewStub2;
        this.time = textView4;
        this.vYst = view2;
        this.viewCoupon = frameLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonMainDetailTopBarBinding bind(@NonNull View view) {
        // Declared up front because these two are assigned inside if conditions rather than on
        // their own lines.
        View findChildViewById;
        View findChildViewById2;
        // i2 is overwritten before each lookup, so at any moment it holds the id being searched
        // for, and the final throw can name exactly the first view that was missing.
        int i2 = ViewIds.adminSettingStub;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
        // returns null when the id is absent. If the id matches a view of another class, the cast
        // throws ClassCastException instead of the NullPointerException below.
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i2);
        if (viewStub != null) {
            i2 = ViewIds.buyVipRegain;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i2);
            if (linearLayout != null) {
                i2 = ViewIds.buyVipText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
                // The && short-circuits: when buyVipText is missing, the assignment i2 =
                // ViewIds.dividingLine never runs, so i2 still equals ViewIds.buyVipText and the
                // error names buyVipText rather than dividingLine.
                if (textView != null && (findChildViewById = ViewBindings.findChildViewById(view, i2 = ViewIds.dividingLine)) != null) {
                    i2 = ViewIds.emojiPrefix;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                    if (linearLayout2 != null) {
                        i2 = ViewIds.emojiSuffix;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                        if (linearLayout3 != null) {
                            i2 = ViewIds.flMineContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i2);
                            if (frameLayout != null) {
                                i2 = ViewIds.imageCouponBanner;
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i2);
                                if (simpleDraweeView != null) {
                                    i2 = ViewIds.ivBigVipBadge;
                                    SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) ViewBindings.findChildViewById(view, i2);
                                    if (simpleDraweeView2 != null) {
                                        i2 = ViewIds.ivRedDot;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i2);
                                        if (imageView != null) {
                                            i2 = ViewIds.ivSearch;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i2);
                                            if (imageView2 != null) {
                                                i2 = ViewIds.ivSearchText;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                if (textView2 != null) {
                                                    i2 = ViewIds.layoutPersonal;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                                                    if (linearLayout4 != null) {
                                                        i2 = ViewIds.llBubbleContainer;
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                                                        if (linearLayout5 != null) {
                                                            i2 = ViewIds.lottiePurchuseVIPView;
                                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i2);
                                                            if (lottieAnimationView != null) {
                                                                i2 = ViewIds.personalText;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                if (textView3 != null) {
                                                                    i2 = ViewIds.searchIcon;
                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                                                                    if (linearLayout6 != null) {
                                                                        i2 = ViewIds.svBuyVip;
                                                                        SimpleDraweeView simpleDraweeView3 = (SimpleDraweeView) ViewBindings.findChildViewById(view, i2);
                                                                        if (simpleDraweeView3 != null) {
                                                                            i2 = ViewIds.svPortrait;
                                                                            BiliImageView biliImageView = (BiliImageView) ViewBindings.findChildViewById(view, i2);
                                                                            if (biliImageView != null) {
                                                                                i2 = ViewIds.svgaCouponBanner;
                                                                                SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, i2);
                                                                                if (sVGAImageView != null) {
                                                                                    i2 = ViewIds.teenagerOutStub;
                                                                                    ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i2);
                                                                                    if (viewStub2 != null) {
                                                                                        i2 = ViewIds.time;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                        // Same short-circuit pattern: i2 becomes
                                                                                        // ViewIds.vYst only after time was found, keeping
                                                                                        // the reported id accurate.
                                                                                        if (textView4 != null && (findChildViewById2 = ViewBindings.findChildViewById(view, i2 = ViewIds.vYst)) != null) {
                                                                                            i2 = ViewIds.viewCoupon;
                                                                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i2);
                                                                                            if (frameLayout2 != null) {
                                                                                                // The root is cast to LinearLayout without a check,
                                                                                                // so bind requires the passed view to be a
                                                                                                // LinearLayout, as the layout inflated below is.
                                                                                                return new CommonMainDetailTopBarBinding((LinearLayout) view, viewStub, linearLayout, textView, findChildViewById, linearLayout2, linearLayout3, frameLayout, simpleDraweeView, simpleDraweeView2, imageView, imageView2, textView2, linearLayout4, linearLayout5, lottieAnimationView, textView3, linearLayout6, simpleDraweeView3, biliImageView, sVGAImageView, viewStub2, textView4, findChildViewById2, frameLayout2);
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
        // Reached only from a failed lookup; getResourceName turns the numeric id into its
        // package:type/entry name, so the message identifies the missing view by its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static CommonMainDetailTopBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflater creates no LayoutParams for the root, so its layout_
        // attributes take effect only once the caller adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommonMainDetailTopBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; viewGroup is used only to create LayoutParams for the
        // root, and attaching is done by hand below. When z is true, viewGroup must not be null,
        // because addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.commonMainDetailTopBar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so when z is true and a required view is missing,
        // the exception is thrown with the inflated tree already added to viewGroup.
        return bind(inflate);
    }
}
