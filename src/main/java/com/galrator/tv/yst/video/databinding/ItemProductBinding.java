/*
 * Holds typed references to the views of the item_product layout: a ConstraintLayout root and
 * thirteen required child views. Callers either inflate the layout with one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by ID and fails at once if any is absent. Every field is final and set only from bind's
 * results, so code holding a binding can read its views without null checks.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemProductBinding implements ViewBinding {

    /**
     * The layout root itself, kept private and exposed only through getRoot; it is typed as
     * ConstraintLayout because bind casts the root view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BoldTextView btnBuy;
    /**
     * Changing this Group's visibility changes every view it references in the layout at once.
     */
    @NonNull
    public final Group groupPrice;

    @NonNull
    public final BiliImageView ivProduct;

    @NonNull
    public final View line;

    @NonNull
    public final LottieAnimationView lottieStatus;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvGoodNo;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final BoldTextView tvPriceOld;

    @NonNull
    public final TextView tvPricePrompt1;

    @NonNull
    public final TextView tvPricePrompt2;

    @NonNull
    public final BoldTextView tvProductTitle;

    @NonNull
    public final TextView tvTag;

    /**
     * Private so that instances come only from bind, which passes each argument only after that
     * view was found in the layout.
     */
    private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView btnBuy, @NonNull Group groupPrice, @NonNull BiliImageView ivProduct, @NonNull View line, @NonNull LottieAnimationView lottieStatus, @NonNull TextView tvFlag, @NonNull TextView tvGoodNo, @NonNull TextView tvPrice, @NonNull BoldTextView tvPriceOld, @NonNull TextView tvPricePrompt1, @NonNull TextView tvPricePrompt2, @NonNull BoldTextView tvProductTitle, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.groupPrice = groupPrice;
        this.ivProduct = ivProduct;
        this.line = line;
        this.lottieStatus = lottieStatus;
        this.tvFlag = tvFlag;
        this.tvGoodNo = tvGoodNo;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvPricePrompt1 = tvPricePrompt1;
        this.tvPricePrompt2 = tvPricePrompt2;
        this.tvProductTitle = tvProductTitle;
        this.tvTag = tvTag;
    }

    /**
     * Returns the view that was passed to bind, so for the inflate overloads it is the newly
     * inflated layout, never the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {

        // id always holds the ID of the lookup tried most recently, so when a lookup returns null
        // and the nested ifs fall through, id names exactly the missing view.
        int id;
        id = R.id.btn_buy;
        // findChildViewById searches the views below rootView and never matches rootView itself; a
        // null result means no descendant carries that ID.
        BoldTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy != null) {
            id = R.id.group_price;
            Group groupPrice = ViewBindings.findChildViewById(rootView, id);
            if (groupPrice != null) {
                id = R.id.iv_product;
                BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
                if (ivProduct != null) {
                    id = R.id.line;
                    View line = ViewBindings.findChildViewById(rootView, id);
                    if (line != null) {
                        id = R.id.lottie_status;
                        LottieAnimationView lottieStatus = ViewBindings.findChildViewById(rootView, id);
                        if (lottieStatus != null) {
                            id = R.id.tv_flag;
                            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
                            if (tvFlag != null) {
                                id = R.id.tv_good_no;
                                TextView tvGoodNo = ViewBindings.findChildViewById(rootView, id);
                                if (tvGoodNo != null) {
                                    id = R.id.tv_price;
                                    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrice != null) {
                                        id = R.id.tv_price_old;
                                        BoldTextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPriceOld != null) {
                                            id = R.id.tv_price_prompt1;
                                            TextView tvPricePrompt1 = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPricePrompt1 != null) {
                                                id = R.id.tv_price_prompt2;
                                                TextView tvPricePrompt2 = ViewBindings.findChildViewById(rootView, id);
                                                if (tvPricePrompt2 != null) {
                                                    id = R.id.tv_product_title;
                                                    BoldTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvProductTitle != null) {
                                                        id = R.id.tv_tag;
                                                        TextView tvTag = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTag != null) {
                                                            // The cast requires the layout root to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException here, after all thirteen
                                                            // lookups have succeeded.
                                                            return new ItemProductBinding((ConstraintLayout) rootView, btnBuy,
                                                                    groupPrice, ivProduct, line, lottieStatus, tvFlag,
                                                                    tvGoodNo, tvPrice, tvPriceOld, tvPricePrompt1,
                                                                    tvPricePrompt2, tvProductTitle, tvTag);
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
        // Reached only when a lookup failed. getResourceName turns the integer ID into a
        // package:type/entry name, so a missing tv_flag, for example, gives a message ending in
        // id/tv_flag instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container, and nothing
        // is attached.
        return  inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated with attachToRoot false, so the inflater does not attach the view and returns
        // the layout root itself, not the parent; attaching is done separately below.
        View view = inflater.inflate(R.layout.item_product, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is then called
        // on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
