/*
 * Binds the views of the mine-page layout, whose root is a ScrollView, to typed fields so callers
 * avoid repeated lookups. Either inflate overload loads TabLayoutIds.fragment_mine and hands the
 * root to bind. bind resolves each required child by its TabViewIds id and stops at the first
 * missing one through missingId. A finished binding holds the root, three TvRecyclerView lists and
 * two BoldTextView titles, all non-null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.tab.TabLayoutIds;
import com.vallevan.tab.TabViewIds;

/**
 * "我的"页的 ViewBinding，对应 R.layout.fragment_mine；
 * 根节点为 ScrollView，包含 rv_my、rv_pgc、rv_up 三个 TvRecyclerView 以及两个标题 BoldTextView。
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; bind passes the same ScrollView object both here and
     * into svRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TvRecyclerView rvMy;

    @NonNull
    public final TvRecyclerView rvPgc;

    @NonNull
    public final TvRecyclerView rvUp;

    @NonNull
    public final ScrollView svRoot;

    @NonNull
    public final BoldTextView tvPgcTitle;

    @NonNull
    public final BoldTextView tvUpTitle;

    private FragmentMineBinding(@NonNull ScrollView rootView,
                                @NonNull TvRecyclerView rvMy,
                                @NonNull TvRecyclerView rvPgc,
                                @NonNull TvRecyclerView rvUp,
                                @NonNull ScrollView svRoot,
                                @NonNull BoldTextView tvPgcTitle,
                                @NonNull BoldTextView tvUpTitle) {
        this.rootView = rootView;
        this.rvMy = rvMy;
        this.rvPgc = rvPgc;
        this.rvUp = rvUp;
        this.svRoot = svRoot;
        this.tvPgcTitle = tvPgcTitle;
        this.tvUpTitle = tvUpTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the inflated view is returned detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root, and
        // attachment is always false here. Attaching is done by addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(TabLayoutIds.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // id is reused for every lookup so that a failure reports exactly the id that was missing.
        // Lookups run in a fixed order, and the first missing view ends the method with an
        // exception.
        int id;
        id = TabViewIds.rv_my;
        TvRecyclerView rvMy = rootView.findViewById(id);
        if (rvMy == null) {
            return missingId(rootView, id);
        }
        id = TabViewIds.rv_pgc;
        TvRecyclerView rvPgc = rootView.findViewById(id);
        if (rvPgc == null) {
            return missingId(rootView, id);
        }
        id = TabViewIds.rv_up;
        TvRecyclerView rvUp = rootView.findViewById(id);
        if (rvUp == null) {
            return missingId(rootView, id);
        }
        // The root itself is the svRoot view, so this cast needs the layout root to be a
        // ScrollView or it throws ClassCastException. It runs only after the first three lookups
        // succeed, so a missing list is reported before a wrong root type.
        ScrollView svRoot = (ScrollView) rootView;
        id = TabViewIds.tv_pgc_title;
        BoldTextView tvPgcTitle = rootView.findViewById(id);
        if (tvPgcTitle == null) {
            return missingId(rootView, id);
        }
        id = TabViewIds.tv_up_title;
        BoldTextView tvUpTitle = rootView.findViewById(id);
        if (tvUpTitle == null) {
            return missingId(rootView, id);
        }
        return new FragmentMineBinding(svRoot, rvMy, rvPgc, rvUp, svRoot, tvPgcTitle, tvUpTitle);
    }

    @NonNull
    private static FragmentMineBinding missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The method never returns normally; its return type only lets bind write return
        // missingId(...).
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
