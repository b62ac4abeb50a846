/*
 * Binds a followed-account item on the my-info page: a FrameLayout root with a CircleImageView,
 * name and trends text views, and a verify ImageView. inflate builds the view and delegates to
 * bind, which looks up all four children by ID in a set order. A complete set yields the holder.
 * Otherwise a NullPointerException names the first ID not found, so a layout missing both name and
 * up_verify reports name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemMainMyInfoAttentionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView img;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView trends;

    @NonNull
    public final ImageView upVerify;

    private RecyclerViewItemMainMyInfoAttentionBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView img, @NonNull TextView name, @NonNull TextView trends,
            @NonNull ImageView upVerify) {
        this.rootView = rootView;
        this.img = img;
        this.name = name;
        this.trends = trends;
        this.upVerify = upVerify;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoAttentionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoAttentionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. With attachToParent true, the view is added by
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_view_item_main_my_info_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoAttentionBinding bind(@NonNull View rootView) {
        int id;
        // Before each findViewById the ID goes into id, so the throw after the block reports the
        // view that stopped the chain.
        missingId: {
            id = R.id.img;
            CircleImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.trends;
            TextView trends = rootView.findViewById(id);
            if (trends == null) {
                break missingId;
            }

            id = R.id.up_verify;
            ImageView upVerify = rootView.findViewById(id);
            if (upVerify == null) {
                break missingId;
            }

            // The constructor receives the children in lookup order. The root cast throws
            // ClassCastException for a non-FrameLayout root.
            return new RecyclerViewItemMainMyInfoAttentionBinding((FrameLayout) rootView, img, name,
                    trends, upVerify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
