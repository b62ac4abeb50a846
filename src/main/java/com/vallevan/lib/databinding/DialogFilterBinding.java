/*
 * Binds the filter dialog layout: a GridLayout container and a TvTextView title inside a
 * FrameLayout root. The inflate overloads inflate the layout and hand its root to bind. bind looks
 * up the container first and then the title, and builds the binding only if both exist. Any
 * missing view ends in an exception that names its ID.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.TvTextView;

public final class DialogFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GridLayout filterDialogContainer;

    @NonNull
    public final TvTextView title;

    private DialogFilterBinding(@NonNull FrameLayout rootView,
            @NonNull GridLayout filterDialogContainer, @NonNull TvTextView title) {
        this.rootView = rootView;
        this.filterDialogContainer = filterDialogContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView, so bind gets the inflated FrameLayout. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(LayoutIds.dialog_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block, and code after the block runs only on
        // failure. id is the ID of the view that was not found, for example title when only the
        // container exists.
        missingId: {
            id = IdRes2.filter_dialog_container;
            GridLayout filterDialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterDialogContainer == null) {
                break missingId;
            }

            id = IdRes2.title;
            // The lookup's generic result is cast to TvTextView, so a view of another type under
            // this ID throws ClassCastException.
            TvTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new DialogFilterBinding((FrameLayout) rootView, filterDialogContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
