/*
 * Holds typed references to the views of the activity_movie_coupon_half_screen_description layout
 * so callers can reach them without repeated lookups. A caller either inflates the layout through
 * one of the inflate overloads, which pass the new root to bind, or hands an already inflated root
 * straight to bind. bind resolves each required child by ID in a fixed order and then either
 * builds the holder or throws on the first child it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class ActivityMovieCouponHalfScreenDescriptionBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView bgArea;
    @NonNull
    public final TextView couponDescription;
    @NonNull
    public final TextView describeTitle;
    @NonNull
    public final FrameLayout loadingViewContent;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Only bind calls this, and only after every argument has been resolved; loadingViewContent
     * and rootView receive the same FrameLayout object.
     */
    private ActivityMovieCouponHalfScreenDescriptionBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView bgArea, @NonNull TextView couponDescription, @NonNull TextView describeTitle, @NonNull FrameLayout loadingViewContent, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.bgArea = bgArea;
        this.couponDescription = couponDescription;
        this.describeTitle = describeTitle;
        this.loadingViewContent = loadingViewContent;
        this.tvConfirm = tvConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMovieCouponHalfScreenDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMovieCouponHalfScreenDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attaching is left to the explicit addView below, so the inflater returns the layout's
        // own root and not the parent.
        View root = inflater.inflate(R.layout.activity_movie_coupon_half_screen_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMovieCouponHalfScreenDescriptionBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null the exception below can name
        // exactly that view.
        int id = R.id.bg_area;
        SimpleDraweeView bgArea = (SimpleDraweeView) rootView.findViewById(id);
        if (bgArea != null) {
            id = R.id.coupon_description;
            TextView couponDescription = (TextView) rootView.findViewById(id);
            if (couponDescription != null) {
                id = R.id.describe_title;
                TextView describeTitle = (TextView) rootView.findViewById(id);
                if (describeTitle != null) {
                    // The loading container is the bound root itself, so this step needs no lookup
                    // and cannot return null; a root that is not a FrameLayout fails here with a
                    // ClassCastException instead.
                    FrameLayout loadingViewContent = (FrameLayout) rootView;
                    id = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) rootView.findViewById(id);
                    if (tvConfirm != null) {
                        return new ActivityMovieCouponHalfScreenDescriptionBinding((FrameLayout) rootView, bgArea, couponDescription, describeTitle, loadingViewContent, tvConfirm);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if bg_area exists but coupon_description does
        // not, id still holds the coupon_description ID and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
