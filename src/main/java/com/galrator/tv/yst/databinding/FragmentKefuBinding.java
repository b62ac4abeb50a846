/*
 * Holds typed references to the five child views of the R.layout.fragment_kefu layout under a
 * ConstraintLayout root. Both inflate overloads build the tree from that layout and pass it to
 * bind. bind looks up each id in a fixed order and either builds the holder or throws naming the
 * first id it cannot find, so no instance ever has a null field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class FragmentKefuBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BiliImageView ivCustomerQrcode;

    @NonNull
    public final LinearLayout llQrContainer;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvQrText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only by bind once all five views have been found.
     */
    private FragmentKefuBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView ivCustomerQrcode,
            @NonNull LinearLayout llQrContainer, @NonNull TextView tvDeviceInfo, @NonNull TextView tvQrText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCustomerQrcode = ivCustomerQrcode;
        this.llQrContainer = llQrContainer;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvQrText = tvQrText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent means the tree is inflated detached and its root's layout_ attributes have no
     * container to apply to.
     */
    @NonNull
    public static FragmentKefuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; parent only provides layout params, and the addView below
        // attaches when requested.
        View root = inflater.inflate(R.layout.fragment_kefu, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragmentKefuBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still set to the failing value, so control skips the
        // return and reaches the exception.
        missingId: {
            id = R.id.iv_customer_qrcode;
            BiliImageView ivCustomerQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerQrcode == null) {
                break missingId;
            }

            id = R.id.llQrContainer;
            LinearLayout llQrContainer = ViewBindings.findChildViewById(rootView, id);
            if (llQrContainer == null) {
                break missingId;
            }

            id = R.id.tvDeviceInfo;
            TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInfo == null) {
                break missingId;
            }

            id = R.id.tv_qr_text;
            TextView tvQrText = ViewBindings.findChildViewById(rootView, id);
            if (tvQrText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentKefuBinding((ConstraintLayout) rootView, ivCustomerQrcode, llQrContainer,
                    tvDeviceInfo, tvQrText, tvTitle);
        }
        // Example: if the first four lookups succeed and tvTitle is absent, id is R.id.tvTitle and
        // the message names it as package:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
