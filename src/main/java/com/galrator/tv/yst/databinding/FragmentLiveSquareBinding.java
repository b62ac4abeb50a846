/*
 * Binds fragment_live_square, a layout rooted in a FrameLayout, to eight typed child views: two
 * TvRecyclerView lists, a MainPlayView, two TextViews, a LinearLayout, a ConstraintLayout and a
 * Space. inflate builds the tree and delegates to bind. bind looks up each child by id beneath the
 * root in the order the fields are declared and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. No public field holds the root, so it is reachable only
 * through getRoot.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentLiveSquareBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Space leftSpace;

    @NonNull
    public final LinearLayout llCardList;

    /**
     * mCardListRv and mGroupRv share the TvRecyclerView type and are told apart only by id, so
     * swapped ids in the layout would bind each field to the other's view without any error.
     */
    @NonNull
    public final TvRecyclerView mCardListRv;

    @NonNull
    public final TvRecyclerView mGroupRv;

    @NonNull
    public final MainPlayView mainPlayView;

    @NonNull
    public final TextView pageTitleTv;

    @NonNull
    public final ConstraintLayout topLayer;

    @NonNull
    public final TextView tvCardRvTitle;

    /**
     * Private, so every instance comes from bind with all nine references present.
     */
    private FragmentLiveSquareBinding(@NonNull FrameLayout rootView, @NonNull Space leftSpace,
            @NonNull LinearLayout llCardList, @NonNull TvRecyclerView mCardListRv,
            @NonNull TvRecyclerView mGroupRv, @NonNull MainPlayView mainPlayView, @NonNull TextView pageTitleTv,
            @NonNull ConstraintLayout topLayer, @NonNull TextView tvCardRvTitle) {
        this.rootView = rootView;
        this.leftSpace = leftSpace;
        this.llCardList = llCardList;
        this.mCardListRv = mCardListRv;
        this.mGroupRv = mGroupRv;
        this.mainPlayView = mainPlayView;
        this.pageTitleTv = pageTitleTv;
        this.topLayer = topLayer;
        this.tvCardRvTitle = tvCardRvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from the parent when one is given; a true attachToParent with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_live_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveSquareBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // Lookups run in declaration order. If both leftSpace and topLayer are missing, the
            // break happens at leftSpace and only its name appears in the message.
            id = R.id.leftSpace;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = R.id.llCardList;
            LinearLayout llCardList = ViewBindings.findChildViewById(rootView, id);
            if (llCardList == null) {
                break missingId;
            }

            id = R.id.mCardListRv;
            TvRecyclerView mCardListRv = ViewBindings.findChildViewById(rootView, id);
            if (mCardListRv == null) {
                break missingId;
            }

            id = R.id.mGroupRv;
            TvRecyclerView mGroupRv = ViewBindings.findChildViewById(rootView, id);
            if (mGroupRv == null) {
                break missingId;
            }

            id = R.id.mainPlayView;
            MainPlayView mainPlayView = ViewBindings.findChildViewById(rootView, id);
            if (mainPlayView == null) {
                break missingId;
            }

            id = R.id.pageTitleTv;
            TextView pageTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleTv == null) {
                break missingId;
            }

            id = R.id.topLayer;
            ConstraintLayout topLayer = ViewBindings.findChildViewById(rootView, id);
            if (topLayer == null) {
                break missingId;
            }

            id = R.id.tvCardRvTitle;
            TextView tvCardRvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardRvTitle == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all eight lookups succeed, so a wrong root
            // type surfaces here as ClassCastException.
            return new FragmentLiveSquareBinding((FrameLayout) rootView, leftSpace, llCardList, mCardListRv,
                    mGroupRv, mainPlayView, pageTitleTv, topLayer, tvCardRvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
