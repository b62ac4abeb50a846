/*
 * Binds the viewstub_eg_live_detail_multisite layout: a LinearLayout root holding a
 * TvRecyclerView. Only multi_site_recycler is looked up by id. multiSiteRoot and getRoot both
 * return the root LinearLayout. Both inflate overloads inflate the layout and pass the result to
 * bind, which throws an error naming multi_site_recycler if that view is missing.
 */
package com.galrator.tv.yst.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ViewstubEgLiveDetailMultisiteBinding implements ViewBinding {
    @NonNull
    public final TvRecyclerView multiSiteRecycler;

    /**
     * The same object as rootView; it is filled from the root in bind, not from a separate lookup.
     */
    @NonNull
    public final LinearLayout multiSiteRoot;

    @NonNull
    private final LinearLayout rootView;

    private ViewstubEgLiveDetailMultisiteBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView multiSiteRecycler, @NonNull LinearLayout multiSiteRoot) {
        this.rootView = rootView;
        this.multiSiteRecycler = multiSiteRecycler;
        this.multiSiteRoot = multiSiteRoot;
    }

    @NonNull
    public static ViewstubEgLiveDetailMultisiteBinding bind(@NonNull View rootView) {
        // This is the only lookup, so a failure always reports multi_site_recycler.
        int id = R.id.multi_site_recycler;
        TvRecyclerView tvRecyclerView = (TvRecyclerView) rootView.findViewById(id);
        if (tvRecyclerView != null) {
            // Cast only after the recycler is found; a root that is not a LinearLayout throws
            // ClassCastException, not the missing-view error.
            LinearLayout linearLayout = (LinearLayout) rootView;
            // The root is passed twice, once as rootView and once as multiSiteRoot.
            return new ViewstubEgLiveDetailMultisiteBinding(linearLayout, tvRecyclerView, linearLayout);
        }
        Resources resources = rootView.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewstubEgLiveDetailMultisiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubEgLiveDetailMultisiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here only supplies layout params; attaching is done below so that bind
        // receives the item root and not the parent.
        View view = inflater.inflate(R.layout.viewstub_eg_live_detail_multisite, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
