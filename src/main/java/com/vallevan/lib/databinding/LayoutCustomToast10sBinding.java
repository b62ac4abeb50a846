/*
 * Binds a toast layout with a FrameLayout root and one required TextView, message. Both inflate
 * overloads inflate the view unattached, add it to the parent when asked, and pass it to bind,
 * which looks up message by id and throws naming that id if it is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutCustomToast10sBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView message;

    private LayoutCustomToast10sBinding(FrameLayout rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomToast10sBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the FrameLayout root rather than the parent. A
        // non-null parent is required when attachToParent is true.
        View root = inflater.inflate(LayoutRes3.layout_custom_toast_10s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomToast10sBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomToast10sBinding bind(@NonNull View rootView) {
        // message is the only required child, so a failure always reports that id.
        int id;
        TextView message = ViewBindings.findChildViewById(rootView, IdRes3.message);
        if (message != null) {
            // The cast requires the layout root to be a FrameLayout.
            return new LayoutCustomToast10sBinding((FrameLayout) rootView, message);
        }
        id = IdRes3.message;
        // The id is converted to its resource name so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
