/*
 * Binds a layout made of a single AppCompatTextView root, exposed both through getRoot and as
 * tvCountDown. Both inflate overloads inflate the view unattached, add it to the parent only when
 * requested, and pass it to bind, which just casts it.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

public final class LayoutCountDownBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView tvCountDown;

    private LayoutCountDownBinding(AppCompatTextView rootView, AppCompatTextView tvCountDown) {
        this.rootView = rootView;
        this.tvCountDown = tvCountDown;
    }

    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the text view itself. The parent gives layout
        // params and must be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutRes3.layout_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCountDownBinding bind(@NonNull View rootView) {
        // A null view raises NullPointerException("rootView"). A view of another class fails the
        // cast.
        if (rootView != null) {
            // Both fields share one reference because the text view is the whole layout.
            return new LayoutCountDownBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
