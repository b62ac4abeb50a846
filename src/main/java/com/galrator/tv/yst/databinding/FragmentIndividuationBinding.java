/*
 * Holds typed references to the views of the R.layout.fragment_individuation layout, including
 * three ViewStub placeholders and a plain View. Both inflate overloads build the tree from that
 * layout and pass it to bind, which resolves eleven children in a fixed order. bind returns a
 * fully populated instance or throws naming the first id that is absent. Because the constructor
 * is private and only bind calls it, all public fields are non-null for the lifetime of a binding.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar;
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.IdvShadeView;
import com.galrator.tv.yst.widget.MainPlayView;

public final class FragmentIndividuationBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stub fields keep the ViewStub objects themselves; once a stub is inflated it takes itself
     * out of the hierarchy, so bind expects a tree whose stubs are still in place.
     */
    @NonNull
    public final ViewStub countDownStub;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final MainPlayView playView;

    @NonNull
    public final BaseRecyclerView rvList;

    @NonNull
    public final ViewStub saleInfoStub;

    @NonNull
    public final SplashFeedTip splashAdTip;

    @NonNull
    public final IdvBottomBar tabBr;

    @NonNull
    public final View vPlaceHolder;

    @NonNull
    public final IdvShadeView vShade;

    @NonNull
    public final ViewStub vsLivePayGuideIndividual;

    /**
     * Reached only from bind, after every lookup has returned a view.
     */
    private FragmentIndividuationBinding(@NonNull FrameLayout rootView, @NonNull ViewStub countDownStub,
            @NonNull FrameLayout flAd, @NonNull FrameLayout flContent, @NonNull MainPlayView playView,
            @NonNull BaseRecyclerView rvList, @NonNull ViewStub saleInfoStub, @NonNull SplashFeedTip splashAdTip,
            @NonNull IdvBottomBar tabBr, @NonNull View vPlaceHolder, @NonNull IdvShadeView vShade,
            @NonNull ViewStub vsLivePayGuideIndividual) {
        this.rootView = rootView;
        this.countDownStub = countDownStub;
        this.flAd = flAd;
        this.flContent = flContent;
        this.playView = playView;
        this.rvList = rvList;
        this.saleInfoStub = saleInfoStub;
        this.splashAdTip = splashAdTip;
        this.tabBr = tabBr;
        this.vPlaceHolder = vPlaceHolder;
        this.vShade = vShade;
        this.vsLivePayGuideIndividual = vsLivePayGuideIndividual;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root is inflated detached and without a container for its layout_
     * attributes.
     */
    @NonNull
    public static FragmentIndividuationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndividuationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so parent only supplies layout params; attaching happens
        // through the addView call below.
        View root = inflater.inflate(R.layout.fragment_individuation, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, otherwise the cast in the return throws ClassCastException
     * even when all ids are found.
     */
    @NonNull
    public static FragmentIndividuationBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup leaves id at the failing value and jumps past the return to the
        // exception; the return is reached only if all eleven lookups succeed.
        missingId: {
            // Order matters for reporting: if both fl_ad and v_shade are missing, only fl_ad is
            // named, because the search stops at the first gap.
            id = R.id.count_down_stub;
            ViewStub countDownStub = ViewBindings.findChildViewById(rootView, id);
            if (countDownStub == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.play_view;
            MainPlayView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.rv_list;
            BaseRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sale_info_stub;
            ViewStub saleInfoStub = ViewBindings.findChildViewById(rootView, id);
            if (saleInfoStub == null) {
                break missingId;
            }

            id = R.id.splash_ad_tip;
            SplashFeedTip splashAdTip = ViewBindings.findChildViewById(rootView, id);
            if (splashAdTip == null) {
                break missingId;
            }

            id = R.id.tab_br;
            IdvBottomBar tabBr = ViewBindings.findChildViewById(rootView, id);
            if (tabBr == null) {
                break missingId;
            }

            id = R.id.v_place_holder;
            View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vPlaceHolder == null) {
                break missingId;
            }

            id = R.id.v_shade;
            IdvShadeView vShade = ViewBindings.findChildViewById(rootView, id);
            if (vShade == null) {
                break missingId;
            }

            id = R.id.vsLivePayGuideIndividual;
            ViewStub vsLivePayGuideIndividual = ViewBindings.findChildViewById(rootView, id);
            if (vsLivePayGuideIndividual == null) {
                break missingId;
            }

            return new FragmentIndividuationBinding((FrameLayout) rootView, countDownStub, flAd, flContent, playView,
                    rvList, saleInfoStub, splashAdTip, tabBr, vPlaceHolder, vShade, vsLivePayGuideIndividual);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, for example
        // package:id/tab_br when tab_br is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets this exception instead of a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
