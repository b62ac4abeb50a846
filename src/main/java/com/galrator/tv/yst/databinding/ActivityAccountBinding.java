/*
 * Binds the activity_account layout's views to typed fields. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up the children by ID and builds an instance
 * through the private constructor. Because every path ends in bind, a missing view fails the same
 * way whether the tree was inflated here or elsewhere.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final View vPlaceholder;

    @NonNull
    public final FrameLayout vRoot;

    private ActivityAccountBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull View vPlaceholder, @NonNull FrameLayout vRoot) {
        this.rootView = rootView;
        this.rv = rv;
        this.vPlaceholder = vPlaceholder;
        this.vRoot = vRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to build LayoutParams from, so the root's layout_
        // attributes are ignored until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because attaching makes it return the parent
        // instead of the layout root. Attaching is done by hand below, so bind always gets the
        // root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // id always holds the ID being looked up, so breaking out leaves it naming the first view
        // not found. rv is checked before v_placeholder.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.v_placeholder;
            View vPlaceholder = rootView.findViewById(id);
            if (vPlaceholder == null) {
                break missingId;
            }

            // vRoot is the root itself, cast rather than looked up. A root that is not a
            // FrameLayout throws ClassCastException here, not the missing-view exception.
            FrameLayout vRoot = (FrameLayout) rootView;

            return new ActivityAccountBinding((FrameLayout) rootView, rv, vPlaceholder,
                    vRoot);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
