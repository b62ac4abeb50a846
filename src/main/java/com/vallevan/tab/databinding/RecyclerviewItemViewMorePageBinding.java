/*
 * Exposes the view-more item layout, a RelativeLayout root holding one required TextView, as a
 * typed binding. Both inflate overloads end in bind. bind locates the TextView by
 * TabViewIds.expand_btn and throws a NullPointerException naming the id if it is missing, before
 * casting the root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.tab.TabLayoutIds;
import com.vallevan.tab.TabViewIds;

/**
 * ViewBinding for {@code R.layout.recyclerview_item_view_more_page}.
 */
public final class RecyclerviewItemViewMorePageBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView expandBtn;

    private RecyclerviewItemViewMorePageBinding(@NonNull RelativeLayout rootView,
                                                @NonNull TextView expandBtn) {
        this.rootView = rootView;
        this.expandBtn = expandBtn;
    }

    /**
     * Inflates {@code R.layout.recyclerview_item_view_more_page} into a new
     * {@link RecyclerviewItemViewMorePageBinding}.
     */
    @NonNull
    public static RecyclerviewItemViewMorePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the view is created detached and ready for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewItemViewMorePageBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Attachment is never delegated to the inflater. When attachToParent is true, addView
        // below performs it and so needs parent to be non-null.
        View root = inflater.inflate(TabLayoutIds.recyclerview_item_view_more_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the {@code recyclerview_item_view_more_page} layout passed in {@code rootView}.
     */
    @NonNull
    public static RecyclerviewItemViewMorePageBinding bind(@NonNull View rootView) {
        int id = TabViewIds.expand_btn;
        TextView expandBtn = rootView.findViewById(id);
        if (expandBtn == null) {
            String missingIdName = rootView.getResources().getResourceName(id);
            // Fails fast with the id's resource name rather than returning a binding with a null
            // field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        // The cast needs the layout root to be a RelativeLayout; getRoot returns this same object.
        return new RecyclerviewItemViewMorePageBinding((RelativeLayout) rootView, expandBtn);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
