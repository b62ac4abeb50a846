/*
 * Binds the child introduction dialog layout, whose root is a ConstraintLayout, to seven child
 * views found by id. These are the text views cancel, start, tv_1 and tv_ok, plus an ImageView, a
 * BiliImageView and a LinearLayout. inflate builds dialog_child_introduce without attaching and
 * defers to bind. bind checks each child in a fixed order and returns a binding only when all
 * seven exist; otherwise it throws with the first missing id.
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

public final class DialogChildIntroduceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BiliImageView ivProduct;

    @NonNull
    public final LinearLayout linearIndicator;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvOk;

    /**
     * Four parameters are TextViews, so their order must stay in step with the call in bind. A
     * swap compiles but mixes up cancel, start, tv1 and tvOk.
     */
    private DialogChildIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancel, @NonNull ImageView image, @NonNull BiliImageView ivProduct,
            @NonNull LinearLayout linearIndicator, @NonNull TextView start, @NonNull TextView tv1,
            @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.image = image;
        this.ivProduct = ivProduct;
        this.linearIndicator = linearIndicator;
        this.start = start;
        this.tv1 = tv1;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is ConstraintLayout rather than FrameLayout, matching the class the root
        // is cast to in bind.
        return rootView;
    }

    @NonNull
    public static DialogChildIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChildIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding by hand means bind receives the inflated root; letting the
        // inflater attach would return parent instead. A null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.dialog_child_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChildIntroduceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checked in order cancel, image, iv_product, linear_indicator, start, tv_1, tv_ok. If
        // image and tv_ok are both missing, the message names image.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_product;
            BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.linear_indicator;
            LinearLayout linearIndicator = ViewBindings.findChildViewById(rootView, id);
            if (linearIndicator == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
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

            // The root is cast only now, so a root that isn't a ConstraintLayout throws
            // ClassCastException even after every child was found.
            return new DialogChildIntroduceBinding((ConstraintLayout) rootView, cancel, image,
                    ivProduct, linearIndicator, start, tv1, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
