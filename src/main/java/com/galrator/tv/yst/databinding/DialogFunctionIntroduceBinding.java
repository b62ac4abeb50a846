/*
 * Binds the function introduction dialog layout, a ConstraintLayout root with five children: an
 * ImageView, a BiliImageView, a LinearLayout and two TextViews, tv_1 and tv_ok. The inflate
 * methods inflate dialog_function_introduce unattached, add it to the parent only on request, and
 * pass the root to bind. bind returns a full binding or throws for the first child it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class DialogFunctionIntroduceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BiliImageView ivProduct;

    @NonNull
    public final LinearLayout linearIndicator;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvOk;

    /**
     * tv1 and tvOk share a type, so swapping them here or in the call from bind compiles but binds
     * each field to the other view.
     */
    private DialogFunctionIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull BiliImageView ivProduct,
            @NonNull LinearLayout linearIndicator, @NonNull TextView tv1, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.image = image;
        this.ivProduct = ivProduct;
        this.linearIndicator = linearIndicator;
        this.tv1 = tv1;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFunctionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the root rather than parent reaches bind. attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_function_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFunctionIntroduceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks run in the order image, iv_product, linear_indicator, tv_1, tv_ok. With
        // iv_product and tv_1 both absent, the exception names iv_product.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_product;
            // The generic lookup is cast to BiliImageView on assignment, so a view of another
            // class with this id throws ClassCastException rather than counting as missing.
            BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.linear_indicator;
            LinearLayout linearIndicator = ViewBindings.findChildViewById(rootView, id);
            if (linearIndicator == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            return new DialogFunctionIntroduceBinding((ConstraintLayout) rootView, image, ivProduct,
                    linearIndicator, tv1, tvOk);
        }
        // getResourceName maps the id to its full resource name, and this line is reached only
        // through a break above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
