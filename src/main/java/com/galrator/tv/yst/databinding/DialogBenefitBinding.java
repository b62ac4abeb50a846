/*
 * Binds the benefit dialog layout to fifteen typed fields: the FrameLayout root and fourteen
 * children, among them two BiliImageViews, two ConstraintLayouts, a LoadingImageView and a
 * TvRecyclerView. Both inflate methods inflate dialog_benefit unattached, optionally add it to the
 * parent, and pass the root to bind. bind looks up every child in a fixed order, then either
 * builds the binding through the private constructor or throws naming the first id it could not
 * find. Callers read the public final fields directly and get the root through getRoot.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class DialogBenefitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BiliImageView bivTopbarBg;

    @NonNull
    public final BiliImageView bivTopbarIcon;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clDialog;

    /**
     * fakeView is held as plain View, so its lookup accepts any view class.
     */
    @NonNull
    public final View fakeView;

    @NonNull
    public final FrameLayout flRvPrizesContainer;

    @NonNull
    public final LinearLayout llTextContainer;

    @NonNull
    public final LoadingImageView loadingView;

    @NonNull
    public final TvRecyclerView rvPrizes;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvBtnRedeem;

    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order here must match the call in bind. tv1, tv2, tvBottomTip, tvBtnRedeem and
     * tvTitle share a type, so swapping two of them compiles yet binds the wrong views.
     */
    private DialogBenefitBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView bivTopbarBg,
            @NonNull BiliImageView bivTopbarIcon, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clDialog, @NonNull View fakeView,
            @NonNull FrameLayout flRvPrizesContainer, @NonNull LinearLayout llTextContainer,
            @NonNull LoadingImageView loadingView, @NonNull TvRecyclerView rvPrizes,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvBottomTip,
            @NonNull TextView tvBtnRedeem, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bivTopbarBg = bivTopbarBg;
        this.bivTopbarIcon = bivTopbarIcon;
        this.clContent = clContent;
        this.clDialog = clDialog;
        this.fakeView = fakeView;
        this.flRvPrizesContainer = flRvPrizesContainer;
        this.llTextContainer = llTextContainer;
        this.loadingView = loadingView;
        this.rvPrizes = rvPrizes;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvBottomTip = tvBottomTip;
        this.tvBtnRedeem = tvBtnRedeem;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The root is stored as FrameLayout because bind casts it, so a layout with another root
        // class would fail in bind, not here.
        return rootView;
    }

    @NonNull
    public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for callers with no parent: layout parameters of the root are not generated
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, because attaching there would make
        // inflate return parent instead of the layout's own root, and bind would then get the
        // wrong view. A null parent with true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBenefitBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order matters for the error. With tv_2 and tv_title both absent, tv_2 is checked
        // first, so the message names tv_2 and tv_title is never looked up.
        missingId: {
            id = R.id.biv_topbar_bg;
            BiliImageView bivTopbarBg = ViewBindings.findChildViewById(rootView, id);
            if (bivTopbarBg == null) {
                break missingId;
            }

            id = R.id.biv_topbar_icon;
            BiliImageView bivTopbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (bivTopbarIcon == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_dialog;
            ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
            if (clDialog == null) {
                break missingId;
            }

            id = R.id.fake_view;
            View fakeView = ViewBindings.findChildViewById(rootView, id);
            if (fakeView == null) {
                break missingId;
            }

            id = R.id.fl_rv_prizes_container;
            FrameLayout flRvPrizesContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRvPrizesContainer == null) {
                break missingId;
            }

            id = R.id.ll_text_container;
            LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTextContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // The lookup is generic, so a view with this id whose class is not LoadingImageView
            // throws ClassCastException at this assignment instead of breaking out.
            LoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv_prizes;
            TvRecyclerView rvPrizes = ViewBindings.findChildViewById(rootView, id);
            if (rvPrizes == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_bottom_tip;
            TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTip == null) {
                break missingId;
            }

            id = R.id.tv_btn_redeem;
            TextView tvBtnRedeem = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRedeem == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all fourteen lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new DialogBenefitBinding((FrameLayout) rootView, bivTopbarBg, bivTopbarIcon,
                    clContent, clDialog, fakeView, flRvPrizesContainer, llTextContainer, loadingView,
                    rvPrizes, tv1, tv2, tvBottomTip, tvBtnRedeem, tvTitle);
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
