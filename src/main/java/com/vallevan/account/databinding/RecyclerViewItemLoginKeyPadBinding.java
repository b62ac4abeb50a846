/*
 * Binds one keypad item layout: it inflates the item's layout, finds its number TextView and holds
 * the root FrameLayout and that child in final fields. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, then hand off to bind, which throws
 * if the TextView is absent.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemLoginKeyPadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView tvNumber;

    private RecyclerViewItemLoginKeyPadBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentFrame, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        // contentFrame is the same FrameLayout object as rootView, because bind passes the root
        // for both.
        this.contentFrame = contentFrame;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView still applies the parent's layout params,
        // while attachToParent decides attachment; when it is true, parent must be non-null.
        View root = inflater.inflate(R.layout.recycler_view_item_login_key_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemLoginKeyPadBinding bind(@NonNull View rootView) {
        // Leaves the block when a required child view is absent and reports its id below.
        int id;
        missingId: {
            // The cast throws ClassCastException when the root is not a FrameLayout.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            return new RecyclerViewItemLoginKeyPadBinding((FrameLayout) rootView, contentFrame,
                    tvNumber);
        }
        // id here is always R.id.tv_number, the only lookup that breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
