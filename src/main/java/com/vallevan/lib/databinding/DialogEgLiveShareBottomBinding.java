/*
 * Binds the dialog_eg_live_share_bottom layout, which has one required child, an EGItemView, under
 * a FrameLayout root. bind uses a labeled block: a failed lookup breaks out to the shared error
 * path, and a successful one returns from inside the block.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.EGItemView;

public final class DialogEgLiveShareBottomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EGItemView egMatch;

    private DialogEgLiveShareBottomBinding(@NonNull FrameLayout rootView,
            @NonNull EGItemView egMatch) {
        this.rootView = rootView;
        this.egMatch = egMatch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEgLiveShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEgLiveShareBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters. attachToParent true requires a
        // non-null parent because addView is called on it.
        View root = inflater.inflate(LayoutIds.dialog_eg_live_share_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEgLiveShareBottomBinding bind(@NonNull View rootView) {
        int id;
        // The label and the String named missingId below live in separate Java namespaces, so
        // reusing the name causes no clash.
        missingId: {
            id = IdRes2.eg_match;
            EGItemView egMatch = ViewBindings.findChildViewById(rootView, id);
            if (egMatch == null) {
                // Skips the return and falls through to the exception, with id still holding
                // eg_match.
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new DialogEgLiveShareBottomBinding((FrameLayout) rootView, egMatch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
